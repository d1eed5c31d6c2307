/*
 * Connects CSPayActivity's annotated fields and click handler to its layout. The constructor looks
 * up each view id in source, casts the view to the field's type and stores it on the target. The
 * five clickable views get a listener that forwards to onViewClicked. Those five views are kept so
 * that unbind can detach their listeners and clear every view reference.
 */
package io.dcloud.chongshi.adapter.csmine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.chongshi.R;

public class CSPayActivity_ViewBinding implements Unbinder {
  private CSPayActivity target;

  private View imBackClickView;
  private View zhifubaoClickView;
  private View submitClickView;
  private View linWxClickView;
  private View linZhiClickView;

  /**
   * With no explicit root, views are looked up from the activity window's decor view, so the
   * layout must already be set when this runs.
   */
  public CSPayActivity_ViewBinding(CSPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CSPayActivity_ViewBinding(final CSPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are looked up and cast in one step, so a view of the wrong
    // class fails here rather than at first use.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.chZhifu = Utils.findRequiredViewAsType(source, R.id.ch_zhifu, "field 'chZhifu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zhifubao, "field 'zhifubao' and method 'onViewClicked'");
    target.zhifubao = Utils.castView(view, R.id.zhifubao, "field 'zhifubao'", ImageView.class);
    zhifubaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_wx, "field 'linWx' and method 'onViewClicked'");
    target.linWx = Utils.castView(view, R.id.lin_wx, "field 'linWx'", LinearLayout.class);
    linWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_zhi, "field 'linZhi' and method 'onViewClicked'");
    target.linZhi = Utils.castView(view, R.id.lin_zhi, "field 'linZhi'", LinearLayout.class);
    linZhiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CSPayActivity target = this.target;
    // A second call to unbind fails here, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.money = null;
    target.chZhifu = null;
    target.zhifubao = null;
    target.submit = null;
    target.linWx = null;
    target.linZhi = null;

    // Listeners are removed as well as references, so views that outlive this binding no longer
    // call back into the activity.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    zhifubaoClickView.setOnClickListener(null);
    zhifubaoClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    linWxClickView.setOnClickListener(null);
    linWxClickView = null;
    linZhiClickView.setOnClickListener(null);
    linZhiClickView = null;
  }
}
