/*
 * Binds the views of the playback-course fragment's layout into that fragment's fields, wires two
 * of them to its click handler, and undoes both on unbind. The constructor looks up every view by
 * id in the given source view and fails on any that is absent. It keeps the two clickable views so
 * that unbind can detach their listeners. Unbind may run only once per binding, and a second call
 * throws.
 */
package io.dcloud.chongshi.fragment.cslivestreaming;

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

public class CSPlaybackCourseFragment_ViewBinding implements Unbinder {

  /**
   * Cleared in unbind, so a null value marks the binding as already released.
   */
  private CSPlaybackCourseFragment target;

  /**
   * Held only so unbind can remove the click listener; the fragment's own field is nulled
   * separately.
   */
  private View textTwoView;
  private View retryView;

  public CSPlaybackCourseFragment_ViewBinding(final CSPlaybackCourseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.collectCourseNullImg = Utils
        .findRequiredViewAsType(source, R.id.collect_course_null_img, "field 'collectCourseNullImg'",
            ImageView.class);
    target.collectCourseNullText = Utils
        .findRequiredViewAsType(source, R.id.collect_course_null_text, "field 'collectCourseNullText'",
            TextView.class);
    target.collectCourseNull = Utils
        .findRequiredViewAsType(source, R.id.collect_course_null, "field 'collectCourseNull'",
            RelativeLayout.class);
    target.collectCourseRecyclerView = Utils
        .findRequiredViewAsType(source, R.id.collect_course_recycler_view,
            "field 'collectCourseRecyclerView'", RecyclerView.class);
    target.collectCourseFoot = Utils
        .findRequiredViewAsType(source, R.id.collect_course_foot, "field 'collectCourseFoot'",
            ClassicsFooter.class);
    target.collectCourseRefreshLayout = Utils
        .findRequiredViewAsType(source, R.id.collect_course_refreshLayout,
            "field 'collectCourseRefreshLayout'", SmartRefreshLayout.class);
    target.collectCourseFragment = Utils
        .findRequiredViewAsType(source, R.id.collect_course_fragment, "field 'collectCourseFragment'",
            FrameLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    View view;
    // The view is looked up untyped first, so the same instance can be cast into the field and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.text_two, "field 'textTwo' and method 'onViewClicked'");
    target.textTwo = Utils.castView(view, R.id.text_two, "field 'textTwo'", TextView.class);
    textTwoView = view;
    // The debouncing listener drops rapid repeat taps. textTwo and retry both call the same
    // onViewClicked, and it receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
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
    CSPlaybackCourseFragment target = this.target;
    // target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectCourseNullImg = null;
    target.collectCourseNullText = null;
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

    // Removing the listeners last stops the views from holding the anonymous listeners and,
    // through them, the fragment.
    textTwoView.setOnClickListener(null);
    textTwoView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
