/*
 * Wires the account-cancellation screen's views to fields of its activity, and sends clicks on
 * both the back button and the cancel text to one onViewClicked(View) handler. The constructor
 * finds each view by id in the source tree and casts it to the field's type. It keeps the two
 * clickable views so that unbind() can remove their listeners later. unbind() may run only once,
 * and afterwards every bound field is null.
 */
package io.dcloud.chongshi.activity.csmy;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.chongshi.R;

public class CSAccountCancellationActivity_ViewBinding implements Unbinder {
  private CSAccountCancellationActivity target;

  private View view7f0902f1;

  private View view7f090068;

  /**
   * The window's decor view is the search root, so the activity's layout must already be set when
   * this runs.
   */
  public CSAccountCancellationActivity_ViewBinding(CSAccountCancellationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CSAccountCancellationActivity_ViewBinding(final CSAccountCancellationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names the field and method to
    // help locate the problem.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f0902f1 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so that the handler can tell the back button from the
        // cancel text by id.
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_cancel, "field 'account_cancel' and method 'onViewClicked'");
    target.account_cancel = Utils.castView(view, R.id.account_cancel, "field 'account_cancel'", TextView.class);
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CSAccountCancellationActivity target = this.target;
    // A second call fails here, before it can touch listener views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.account_cancel = null;

    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
  }
}
