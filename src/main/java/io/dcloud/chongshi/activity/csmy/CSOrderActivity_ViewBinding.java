/*
 * Connects the order screen's views to fields on CSOrderActivity and routes taps on three of them
 * to its onViewClicked method. The constructor looks up each view by id in the given root and
 * stores it on the activity. It also keeps its own reference to each clickable view, and unbind
 * later reverses both steps. The binding must be made after the activity's layout is set, since
 * every lookup is required, and unbind may run only once.
 */
package io.dcloud.chongshi.activity.csmy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.chongshi.R;

//订单
public class CSOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind call can be detected.
   */
  private CSOrderActivity target;

  private View imBackView;
  private View reNoView;
  private View linPayView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public CSOrderActivity_ViewBinding(CSOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CSOrderActivity_ViewBinding(final CSOrderActivity target, View source) {
    this.target = target;

    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    // findRequiredView throws IllegalStateException naming this field and method if the id is
    // absent. The view is then cast separately so the untyped reference can be kept for removing
    // its listener later.
    View view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.questionPager = Utils.findRequiredViewAsType(source, R.id.question_pager, "field 'questionPager'", ViewPager.class);
    target.noPay = Utils.findRequiredViewAsType(source, R.id.no_pay, "field 'noPay'", TextView.class);
    // Bound as a plain View, so any widget type in the layout is accepted for this id.
    target.noPayView = Utils.findRequiredView(source, R.id.no_pay_view, "field 'noPayView'");
    view = Utils.findRequiredView(source, R.id.re_no, "field 'reNo' and method 'onViewClicked'");
    target.reNo = Utils.castView(view, R.id.re_no, "field 'reNo'", RelativeLayout.class);
    reNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.payView = Utils.findRequiredView(source, R.id.pay_view, "field 'payView'");
    // All three clickable views share one handler, so onViewClicked has to tell them apart by the
    // id of the view it receives.
    view = Utils.findRequiredView(source, R.id.lin_pay, "field 'linPay' and method 'onViewClicked'");
    target.linPay = Utils.castView(view, R.id.lin_pay, "field 'linPay'", LinearLayout.class);
    linPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CSOrderActivity target = this.target;
    // A second call finds target already null and fails here rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_toolbar = null;
    target.img_back = null;
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.questionPager = null;
    target.noPay = null;
    target.noPayView = null;
    target.reNo = null;
    target.pay = null;
    target.payView = null;
    target.linPay = null;

    // Listeners are removed as well because each one captures the activity, which would otherwise
    // stay reachable from these views.
    imBackView.setOnClickListener(null);
    imBackView = null;
    reNoView.setOnClickListener(null);
    reNoView = null;
    linPayView.setOnClickListener(null);
    linPayView = null;
  }
}
