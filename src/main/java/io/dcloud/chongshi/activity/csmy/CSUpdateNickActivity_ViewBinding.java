/*
 * Finds the nickname screen's views under a root view, stores them in the activity's fields, and
 * sends clicks on the back button, the right toolbar text and the close icon to the activity's
 * onViewClicked. The constructor does all the binding, and unbind reverses it. Unbind may be
 * called only once per instance, after construction.
 */
package io.dcloud.chongshi.activity.csmy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.chongshi.R;

public class CSUpdateNickActivity_ViewBinding implements Unbinder {
  private CSUpdateNickActivity target;

  /**
   * Kept apart from target.imBack because unbind nulls the activity's fields before it removes the
   * listeners, so it needs its own references.
   */
  private View imBackView;

  private View toolbarRightTestView;

  private View closeView;

  public CSUpdateNickActivity_ViewBinding(CSUpdateNickActivity target) {
    // Searches the whole window's decor view, so the activity must already have its content view
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CSUpdateNickActivity_ViewBinding(final CSUpdateNickActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the tree, and it puts the description
    // string in the error message so the failing field can be found.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CSUpdateNickActivity target = this.target;
    // A second unbind throws instead of failing later on the already-null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.name = null;
    target.close = null;

    // Listeners are removed through the saved view references, because the activity's fields were
    // already cleared above.
    imBackView.setOnClickListener(null);
    imBackView = null;
    toolbarRightTestView.setOnClickListener(null);
    toolbarRightTestView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
