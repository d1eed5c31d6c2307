/*
 * Binds the agreement screen's toolbar views and WebView to fields of the activity, and sends
 * back-button clicks to its no-argument onViewClicked, which closes the screen. Every lookup is
 * required, so an id missing from the layout throws during construction. Only the back button's
 * view is kept, because it is the only one with a listener that unbind() must remove. unbind()
 * sets all six fields to null and may be called only once.
 */
package io.dcloud.chongshi.activity.csmy;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.view.LollipopFixedWebView;

public class CSAgreementActivity_ViewBinding implements Unbinder {
  private CSAgreementActivity target;

  private View view7f0902f1;

  /**
   * Uses the decor view as the search root, so the layout must be set before this binding is
   * created.
   */
  public CSAgreementActivity_ViewBinding(CSAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CSAgreementActivity_ViewBinding(final CSAgreementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f0902f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the cancellation binding, this handler takes no view, because only one clickable
        // view is bound here.
        target.onViewClicked();
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    // The cast throws if the layout declares a different view type at this id.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LollipopFixedWebView.class);
  }

  @Override
  public void unbind() {
    CSAgreementActivity target = this.target;
    // A repeated call fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    // If unbind runs before the activity's onDestroy, this null makes onDestroy's null check skip
    // clearing and destroying the WebView.
    target.webview = null;

    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;
  }
}
