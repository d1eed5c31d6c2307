/*
 * Binds CSHaveBuyActivity's views to its fields and sends taps on im_back and retry to its
 * onViewClicked, which finishes the page or repeats the request. Every lookup is required, so the
 * constructor fails on a missing id or on a view of another type. The two clickable views are kept
 * so unbind can detach their listeners. unbind also nulls the nine bound fields, which is what
 * lets onFaile detect a closed page through a null textOne, and it throws if called twice.
 */
package io.dcloud.chongshi.activity.csdoexeces;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.view.MultiLineChooseLayout;

public class CSHaveBuyActivity_ViewBinding implements Unbinder {
  private CSHaveBuyActivity target;

  private View view7f0902f1;

  private View view7f09058a;

  @UiThread
  public CSHaveBuyActivity_ViewBinding(CSHaveBuyActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CSHaveBuyActivity_ViewBinding(final CSHaveBuyActivity target, View source) {
    this.target = target;

    View view;
    target.mDong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'mDong'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f0902f1 = view;
    // Each listener captures target, so it must be removed in unbind for the activity to be
    // released.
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
    view7f09058a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    // floow is the MultiLineChooseLayout that the activity later fills with project names and
    // listens on for taps.
    target.floow = Utils.findRequiredViewAsType(source, R.id.floow, "field 'floow'", MultiLineChooseLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CSHaveBuyActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDong = null;
    target.imBack = null;
    target.toolbarTitle = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.floow = null;

    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;
    view7f09058a.setOnClickListener(null);
    view7f09058a = null;
  }
}
