/*
 * Binds the about screen's views into fields of a CSAboutActivity and routes taps on the back
 * button and the re row to its onViewClicked. The other eight views are only found by id and cast.
 * unbind clears every field and detaches both listeners, and a second unbind throws
 * IllegalStateException.
 */
package io.dcloud.chongshi.activity.csmy;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.chongshi.R;

public class CSAboutActivity_ViewBinding implements Unbinder {
  private CSAboutActivity target;

  private View view7f0902f1;

  private View view7f090546;

  public CSAboutActivity_ViewBinding(CSAboutActivity target) {
    // Takes the decor view as the root, so it may only run after the activity has inflated its
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CSAboutActivity_ViewBinding(final CSAboutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f0902f1 = view;
    // The debouncing listener drops a repeat tap that comes before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so they are bound without keeping a separate reference.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.loginHead = Utils.findRequiredViewAsType(source, R.id.login_head, "field 'loginHead'", ImageView.class);
    target.yuxue = Utils.findRequiredViewAsType(source, R.id.yuxue, "field 'yuxue'", TextView.class);
    target.jiancha = Utils.findRequiredViewAsType(source, R.id.jiancha, "field 'jiancha'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re, "field 're' and method 'onViewClicked'");
    target.re = Utils.castView(view, R.id.re, "field 're'", RelativeLayout.class);
    view7f090546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.str_copyright = Utils.findRequiredViewAsType(source, R.id.str_copyright, "field 'str_copyright'", TextView.class);
  }

  @Override
  public void unbind() {
    CSAboutActivity target = this.target;
    // The target is cleared before any field, so a second unbind is rejected rather than run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.loginHead = null;
    target.yuxue = null;
    target.jiancha = null;
    target.re = null;
    target.str_copyright = null;

    // Only the two clickable views were saved, so only their listeners need detaching.
    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;
    view7f090546.setOnClickListener(null);
    view7f090546 = null;
  }
}
