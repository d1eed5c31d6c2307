/*
 * Connects the @BindView fields of CSDownloadCourseActivity to views in its layout for
 * ButterKnife, and clears them again. The one-argument constructor passes the activity's window
 * decor view as the search root. The two-argument constructor looks up each id under that root and
 * stores the typed view in the matching activity field. unbind nulls those same fields. No click
 * listeners are attached here, so unbind only drops view references.
 */
package io.dcloud.chongshi.activity.cscourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import io.dcloud.chongshi.R;

public class CSDownloadCourseActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private CSDownloadCourseActivity target;

  @UiThread
  public CSDownloadCourseActivity_ViewBinding(CSDownloadCourseActivity target) {
    // Searches the whole window, so every required id must already be in the window's view tree
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CSDownloadCourseActivity_ViewBinding(CSDownloadCourseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted string names the field in that error message.
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.downloadCourseTabLayout = Utils.findRequiredViewAsType(source, R.id.download_course_tab_layout, "field 'downloadCourseTabLayout'", TabLayout.class);
    target.downloadCourseRlTab = Utils.findRequiredViewAsType(source, R.id.download_course_rl_tab, "field 'downloadCourseRlTab'", RelativeLayout.class);
    target.downloadCourseQuestionPager = Utils.findRequiredViewAsType(source, R.id.download_course_question_pager, "field 'downloadCourseQuestionPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CSDownloadCourseActivity target = this.target;
    // A second unbind fails fast here instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even if the activity object outlives
    // its layout.
    target.rl_toolbar = null;
    target.img_back = null;
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.downloadCourseTabLayout = null;
    target.downloadCourseRlTab = null;
    target.downloadCourseQuestionPager = null;
  }
}
