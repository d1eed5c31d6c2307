/*
 * Binds the agreement screen's toolbar views and its WebView into the activity's fields, and sends
 * clicks on the back button and the index text to onViewClicked. The constructor binds everything,
 * and unbind clears the fields and the listeners; it may run only once.
 */
package io.dcloud.chongshi.activity.csmy;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.chongshi.R;

public class CSUserAgreementActivity_ViewBinding implements Unbinder {
  private CSUserAgreementActivity target;

  private View imBackView;

  /**
   * Kept so unbind can detach the index listener after the activity's index field has been set to
   * null.
   */
  private View indexView;

  public CSUserAgreementActivity_ViewBinding(CSUserAgreementActivity target) {
    // Uses the window's decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CSUserAgreementActivity_ViewBinding(final CSUserAgreementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // index has a click listener here, so a tap reaches onViewClicked even though that method has
    // no case for it.
    view = Utils.findRequiredView(source, R.id.index, "field 'index' and method 'onViewClicked'");
    target.index = Utils.castView(view, R.id.index, "field 'index'", TextView.class);
    indexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only need a checked lookup and cast, because no clicks are bound to them.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.xie = Utils.findRequiredViewAsType(source, R.id.xie, "field 'xie'", WebView.class);
  }

  @Override
  public void unbind() {
    CSUserAgreementActivity target = this.target;
    // Unbinding twice throws instead of clearing listeners on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.xie = null;

    // Listeners are detached through the saved views, since the activity's fields are already null
    // at this point.
    imBackView.setOnClickListener(null);
    imBackView = null;
    indexView.setOnClickListener(null);
    indexView = null;
  }
}
