/*
 * Binds CSDownloadCourseListActivity's fields to views in its layout and routes clicks on five of
 * them to onViewClicked. For each clickable id, the constructor finds the view once, casts it into
 * the activity field, keeps it in a private View field and attaches a DebouncingOnClickListener.
 * The other ids are only looked up and cast. unbind nulls the activity fields and then uses the
 * kept views to remove those listeners, so it must be the last use of this object.
 */
package io.dcloud.chongshi.activity.cscourse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.chongshi.R;

public class CSDownloadCourseListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The listeners use the constructor's target parameter, not this field.
   */
  private CSDownloadCourseListActivity target;

  /**
   * Kept so that unbind can detach the im_back listener. The four fields below do the same for
   * toolbar_right_test, collect_course_list_rl_text, collect_course_list_rl_alltext and
   * already_download_empty_btn, in that order.
   */
  private View view7f0902f1;

  private View view7f0906b4;

  private View view7f09013b;

  private View view7f09013a;

  private View view7f090092;

  @UiThread
  public CSDownloadCourseListActivity_ViewBinding(CSDownloadCourseListActivity target) {
    // Searches the activity's whole window, so the ids must already be in its view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CSDownloadCourseListActivity_ViewBinding(CSDownloadCourseListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView keeps the untyped view so it can also get a listener.
    // Both calls throw if the id is missing or the type is wrong, and the message names the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f0902f1 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks. Each listener passes the clicked
    // view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups for views that the activity only reads or updates; they get no listener.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    view7f0906b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectCourseListRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_list_recycler_view, "field 'collectCourseListRecyclerView'", RecyclerView.class);
    target.collectCourseListFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_list_foot, "field 'collectCourseListFoot'", ClassicsFooter.class);
    target.collectCourseListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_list_refreshLayout, "field 'collectCourseListRefreshLayout'", SmartRefreshLayout.class);
    target.collectCourseListFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_list_fragment, "field 'collectCourseListFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.collect_course_list_rl_text, "field 'collectCourseListRlText' and method 'onViewClicked'");
    target.collectCourseListRlText = Utils.castView(view, R.id.collect_course_list_rl_text, "field 'collectCourseListRlText'", TextView.class);
    view7f09013b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_course_list_rl_alltext, "field 'collectCourseListRlAlltext' and method 'onViewClicked'");
    target.collectCourseListRlAlltext = Utils.castView(view, R.id.collect_course_list_rl_alltext, "field 'collectCourseListRlAlltext'", TextView.class);
    view7f09013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable bottom bar whose visibility the activity toggles in edit mode.
    target.collectCourseListRl = Utils.findRequiredViewAsType(source, R.id.collect_course_list_rl, "field 'collectCourseListRl'", RelativeLayout.class);
    target.alreadyDownloadImg = Utils.findRequiredViewAsType(source, R.id.already_download_img, "field 'alreadyDownloadImg'", ImageView.class);
    target.alreadyDownloadEmptyText = Utils.findRequiredViewAsType(source, R.id.already_download_empty_text, "field 'alreadyDownloadEmptyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.already_download_empty_btn, "field 'alreadyDownloadEmptyBtn' and method 'onViewClicked'");
    target.alreadyDownloadEmptyBtn = Utils.castView(view, R.id.already_download_empty_btn, "field 'alreadyDownloadEmptyBtn'", TextView.class);
    view7f090092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Empty-state layout that the activity shows once deletion leaves nothing.
    target.alreadyDownloadRl = Utils.findRequiredViewAsType(source, R.id.already_download_rl, "field 'alreadyDownloadRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CSDownloadCourseListActivity target = this.target;
    // Without this guard, a second call would reach the already-nulled view fields below and fail
    // there.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.collectCourseListRecyclerView = null;
    target.collectCourseListFoot = null;
    target.collectCourseListRefreshLayout = null;
    target.collectCourseListFragment = null;
    target.collectCourseListRlText = null;
    target.collectCourseListRlAlltext = null;
    target.collectCourseListRl = null;
    target.alreadyDownloadImg = null;
    target.alreadyDownloadEmptyText = null;
    target.alreadyDownloadEmptyBtn = null;
    target.alreadyDownloadRl = null;

    // Removing each listener releases the anonymous object that holds the activity; the view
    // references are then dropped as well.
    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;
    view7f0906b4.setOnClickListener(null);
    view7f0906b4 = null;
    view7f09013b.setOnClickListener(null);
    view7f09013b = null;
    view7f09013a.setOnClickListener(null);
    view7f09013a = null;
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
  }
}
