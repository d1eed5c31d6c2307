/*
 * Binds CSDoExActivity's views: the constructor finds each required view by id under source (by
 * default the window's decor view), casts it into the matching target field, and attaches
 * debounced click listeners to retry and im_back, both calling onViewClicked. unbind nulls the
 * fields and detaches both listeners, and it may run only once.
 */
package io.dcloud.chongshi.activity.csdoexeces;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.view.LollipopFixedWebView;

public class CSDoExActivity_ViewBinding implements Unbinder {
  private CSDoExActivity target;

  /**
   * Kept so unbind can remove the click listeners it attached.
   */
  private View view2131297674;

  private View view2131297009;

  public CSDoExActivity_ViewBinding(CSDoExActivity target) {
    // Binding against the decor view means the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CSDoExActivity_ViewBinding(final CSDoExActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LollipopFixedWebView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // findRequiredView fails with a message naming the field and method when the id is absent, so
    // a layout change surfaces here.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view2131297674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.reWebs = Utils.findRequiredViewAsType(source, R.id.re_webs, "field 'reWebs'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view2131297009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CSDoExActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.reWebs = null;
    target.errorLayout = null;
    target.imBack = null;

    // Detaching the listeners drops their references to target, so the view no longer calls into
    // the activity.
    view2131297674.setOnClickListener(null);
    view2131297674 = null;
    view2131297009.setOnClickListener(null);
    view2131297009 = null;
  }
}
