/*
 * Connects CSStuHaveBuyActivity's annotated fields to views in its layout and sends clicks on the
 * back and retry views to onViewClicked. The constructor looks up each required view by id and
 * casts it to the field's type. unbind later nulls those fields and detaches both click listeners,
 * and it may run only once.
 */
package io.dcloud.chongshi.activity.cscourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.view.MultiLineChooseLayout;

public class CSStuHaveBuyActivity_ViewBinding implements Unbinder {
  private CSStuHaveBuyActivity target;

  private View imBackView;
  private View retryView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be in the window
   * or the required lookups fail.
   */
  public CSStuHaveBuyActivity_ViewBinding(CSStuHaveBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CSStuHaveBuyActivity_ViewBinding(final CSStuHaveBuyActivity target, View source) {
    this.target = target;

    View view;
    target.mDong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'mDong'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    // The raw view is kept so that unbind can remove its listener after the field has been
    // cleared.
    imBackView = view;
    // Both clickable views forward to the same onViewClicked, which switches on the view id. The
    // debouncing wrapper drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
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
    target.floow = Utils.findRequiredViewAsType(source, R.id.floow, "field 'floow'", MultiLineChooseLayout.class);
  }

  @Override
  public void unbind() {
    CSStuHaveBuyActivity target = this.target;
    // target serves as the bound flag: the first unbind clears it, so a second call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling textOne here is what makes the activity's onFaile return early afterwards.
    target.mDong = null;
    target.imBack = null;
    target.toolbarTitle = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.floow = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
