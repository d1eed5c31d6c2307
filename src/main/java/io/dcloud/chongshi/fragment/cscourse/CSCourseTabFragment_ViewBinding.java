/*
 * Connects CSCourseTabFragment's bound fields to views found in a root view, and sends clicks on
 * the recycler view and the btn image to its onViewClicked method. Every lookup is required, so a
 * missing id or a wrong view type fails during construction with a message naming the field. The
 * two click sources are saved in their own fields so unbind can detach their listeners after
 * clearing the fragment's fields. A second unbind throws because target is already null.
 */
package io.dcloud.chongshi.fragment.cscourse;

import android.view.View;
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

public class CSCourseTabFragment_ViewBinding implements Unbinder {
  private CSCourseTabFragment target;

  /**
   * The recycler view, saved as a click source. The next field saves the back-to-top image.
   */
  private View view7f090568;

  private View view7f0900d2;

  public CSCourseTabFragment_ViewBinding(final CSCourseTabFragment target, View source) {
    this.target = target;

    // This view is both a field and a click source, so it is found first and then cast, with both
    // uses named for error messages.
    View view = Utils.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView' and method 'onViewClicked'");
    target.mRecyclerView = Utils.castView(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view7f090568 = view;
    // Debounced: further taps are ignored until a re-enable step posted to the main thread has
    // run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image is bound the same way. Its clicks reach the same fragment method, which tells the
    // two apart by view id.
    view = Utils.findRequiredView(source, R.id.btn, "field 'imgbtn' and method 'onViewClicked'");
    target.imgbtn = Utils.castView(view, R.id.btn, "field 'imgbtn'", ImageView.class);
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The other views are bound as fields only. Their listeners, such as the one on retry, are set
    // by the fragment itself.
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'courseImg'", ImageView.class);
    target.courseText = Utils.findRequiredViewAsType(source, R.id.course_text, "field 'courseText'", TextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CSCourseTabFragment target = this.target;
    // Target is nulled just below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.imgbtn = null;
    target.foot = null;
    target.refreshLayout = null;
    target.ll = null;
    target.courseImg = null;
    target.courseText = null;
    target.fl = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // The listeners, which reference the fragment, are detached through the saved views, because
    // the fragment's fields are already null.
    view7f090568.setOnClickListener(null);
    view7f090568 = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
  }
}
