/*
 * Looks up the views that CSCourseHistoryFragment needs inside a root view, stores each one in the
 * matching fragment field, and attaches click listeners to two of them. unbind reverses both
 * steps. Each lookup uses a required-view helper, so a missing id or a view of the wrong type
 * fails during construction with a message that names the field. unbind may run only once, because
 * a second call finds target null and throws.
 */
package io.dcloud.chongshi.fragment.cscourse;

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

public class CSCourseHistoryFragment_ViewBinding implements Unbinder {
	  /**
	   * The fragment whose fields are filled. A null value here means the bindings are already
	   * cleared.
	   */
	  private CSCourseHistoryFragment target;

	  /**
	   * These two fields keep the empty-state text view and the empty-state button, so unbind can
	   * still remove their click listeners after the fragment's own fields are nulled.
	   */
	  private View view7f0901a9;
	  private View view7f0901a6;

	  public CSCourseHistoryFragment_ViewBinding(final CSCourseHistoryFragment target, View source) {
	    this.target = target;

	    target.courseRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_record_recycler_view, "field 'courseRecordRecyclerView'", RecyclerView.class);
	    target.courseRecordFoot = Utils.findRequiredViewAsType(source, R.id.course_record_foot, "field 'courseRecordFoot'", ClassicsFooter.class);
	    target.courseRecordRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_record_refreshLayout, "field 'courseRecordRefreshLayout'", SmartRefreshLayout.class);
	    target.courseRecordFramelayout = Utils.findRequiredViewAsType(source, R.id.course_record_framelayout, "field 'courseRecordFramelayout'", FrameLayout.class);
	    target.courseRecordEmptyImg = Utils.findRequiredViewAsType(source, R.id.course_record_empty_img, "field 'courseRecordEmptyImg'", ImageView.class);
	    // The view is looked up and cast in two steps because it is both a field and a click
	    // source. The description names both uses, so a failed lookup reports each of them.
	    View view = Utils.findRequiredView(source, R.id.course_record_empty_text, "field 'courseRecordEmptyText' and method 'onViewClicked'");
		target.courseRecordEmptyText = Utils.castView(view, R.id.course_record_empty_text, "field 'courseRecordEmptyText'", TextView.class);
		view7f0901a9 = view;
		// The debouncing listener ignores further taps until a re-enable step posted to the main
		// thread has run, so several quick taps reach the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override
	      public void doClick(View p0) {
	        // Both listeners call the same fragment method with the clicked view, so that method
	        // must tell the text and the button apart by the view it receives.
	        target.onViewClicked(p0);
	      }
	    });
	    view = Utils.findRequiredView(source, R.id.course_record_empty_btn, "field 'courseRecordEmptyBtn' and method 'onViewClicked'");
		target.courseRecordEmptyBtn = Utils.castView(view, R.id.course_record_empty_btn, "field 'courseRecordEmptyBtn'", TextView.class);
		view7f0901a6 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override
	      public void doClick(View p0) {
	        target.onViewClicked(p0);
	      }
	    });
	    target.courseRecordEmptyRl = Utils.findRequiredViewAsType(source, R.id.course_record_empty_rl, "field 'courseRecordEmptyRl'", RelativeLayout.class);
	    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
	    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
	    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
	    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
	    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
	    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
	  }

	  @Override
	  public void unbind() {
	    CSCourseHistoryFragment target = this.target;
	    // Target is cleared just below, so any second call throws here instead of clearing the
	    // fields twice.
	    if (target == null) throw new IllegalStateException("Bindings already cleared.");
	    this.target = null;

	    target.courseRecordRecyclerView = null;
	    target.courseRecordFoot = null;
	    target.courseRecordRefreshLayout = null;
	    target.courseRecordFramelayout = null;
	    target.courseRecordEmptyImg = null;
	    target.courseRecordEmptyText = null;
	    target.courseRecordEmptyBtn = null;
	    target.courseRecordEmptyRl = null;
	    target.rl = null;
	    target.imgNet = null;
	    target.textOne = null;
	    target.textTwo = null;
	    target.retry = null;
	    target.netLin = null;

	    // The saved views are used to drop the listeners, which reference the fragment, once its
	    // fields are nulled.
	    view7f0901a9.setOnClickListener(null);
	    view7f0901a9 = null;
	    view7f0901a6.setOnClickListener(null);
	    view7f0901a6 = null;
	  }
}
