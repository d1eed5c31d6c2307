/*
 * Fills CSPreviousPastActivity's ten view fields from the given root, and fails with an exception
 * naming the field when an id is missing or has the wrong type. The back and retry views both call
 * target.onViewClicked through debouncing listeners, so the activity has to tell them apart by
 * view id. Those two views are also held here so that unbind can detach their listeners. unbind
 * clears every field, and a second call throws IllegalStateException.
 */
package io.dcloud.chongshi.activity.csdoexeces;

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

/**
 * Binds the past/mock paper list screen's views and routes back and retry clicks to onViewClicked.
 */
public class CSPreviousPastActivity_ViewBinding implements Unbinder {
  private CSPreviousPastActivity target;

  /**
   * Kept only so unbind can remove the listener set in the constructor.
   */
  private View viewImBack;

  private View viewRetry;

  public CSPreviousPastActivity_ViewBinding(CSPreviousPastActivity target) {
    // The window's decor view is the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CSPreviousPastActivity_ViewBinding(final CSPreviousPastActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    // ButterKnife's debouncing listener ignores a click that follows another before the main
    // thread posts back, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.dataQuestionBank = Utils.findRequiredViewAsType(source, R.id.data_question_bank, "field 'dataQuestionBank'", RecyclerView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CSPreviousPastActivity target = this.target;
    // Checked first so a second unbind fails loudly instead of touching a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.dataQuestionBank = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.netLin = null;
    target.refreshLayout = null;
    target.foot = null;
    target.retry = null;

    // Removing the listeners stops the views from keeping a reference to the activity through
    // target.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
