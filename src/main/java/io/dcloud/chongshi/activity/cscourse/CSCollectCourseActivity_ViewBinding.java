/*
 * Links CSCollectCourseActivity's fields to views found by id under a root view, and sends clicks
 * on the back, empty-state and retry views to onViewClicked. The view lookups require each id to
 * be present in the layout. unbind reverses the work: it sets every bound field to null and
 * removes the three click listeners. The activity's null checks rely on this to notice that it has
 * been unbound.
 */
package io.dcloud.chongshi.activity.cscourse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.chongshi.R;

public class CSCollectCourseActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a second call to unbind then throws.
   */
  private CSCollectCourseActivity target;

  /**
   * These hold the three clicked views so that unbind can still remove their listeners after it
   * has set the activity's fields to null.
   */
  private View imBackClickable;
  private View collectCourseNullBtnClickable;
  private View retryClickable;

  public CSCollectCourseActivity_ViewBinding(CSCollectCourseActivity target) {
    // Uses the window's decor view as the root, so the whole view tree of the activity is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public CSCollectCourseActivity_ViewBinding(final CSCollectCourseActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and the method, and is used in the error raised when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackClickable = view;
    // The debouncing listener filters out rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds the view and casts it to the field's type in a single step.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.collectCourseNullImg = Utils.findRequiredViewAsType(source, R.id.collect_course_null_img, "field 'collectCourseNullImg'", ImageView.class);
    target.collectCourseNullText = Utils.findRequiredViewAsType(source, R.id.collect_course_null_text, "field 'collectCourseNullText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collect_course_null_btn, "field 'collectCourseNullBtn' and method 'onViewClicked'");
    target.collectCourseNullBtn = Utils.castView(view, R.id.collect_course_null_btn, "field 'collectCourseNullBtn'", TextView.class);
    collectCourseNullBtnClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectCourseNull = Utils.findRequiredViewAsType(source, R.id.collect_course_null, "field 'collectCourseNull'", RelativeLayout.class);
    target.collectCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_recycler_view, "field 'collectCourseRecyclerView'", RecyclerView.class);
    target.collectCourseFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_foot, "field 'collectCourseFoot'", ClassicsFooter.class);
    target.collectCourseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_refreshLayout, "field 'collectCourseRefreshLayout'", SmartRefreshLayout.class);
    target.collectCourseFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_fragment, "field 'collectCourseFragment'", FrameLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CSCollectCourseActivity target = this.target;
    // Makes unbind a one-time operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the activity's checks such as retry == null and textOne == null detect.
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.collectCourseNullImg = null;
    target.collectCourseNullText = null;
    target.collectCourseNullBtn = null;
    target.collectCourseNull = null;
    target.collectCourseRecyclerView = null;
    target.collectCourseFoot = null;
    target.collectCourseRefreshLayout = null;
    target.collectCourseFragment = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Removing the listeners means the views no longer hold the activity through the click
    // callbacks.
    imBackClickable.setOnClickListener(null);
    imBackClickable = null;
    collectCourseNullBtnClickable.setOnClickListener(null);
    collectCourseNullBtnClickable = null;
    retryClickable.setOnClickListener(null);
    retryClickable = null;
  }
}
