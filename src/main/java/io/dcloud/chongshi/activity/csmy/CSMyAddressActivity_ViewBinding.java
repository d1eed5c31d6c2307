/*
 * Looks up the address screen's views under a root view and stores them in the activity's fields.
 * Clicks on back, the toolbar's right text and submit all go to the activity's onViewClicked
 * through debouncing listeners. The one-argument constructor uses the window's decor view as the
 * root. unbind clears the fields and removes the three listeners, and it may run only once.
 */
package io.dcloud.chongshi.activity.csmy;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.chongshi.R;

/**
 * Binds the address list screen's views and routes back, add and submit clicks to onViewClicked.
 */
public class CSMyAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private CSMyAddressActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are already nulled.
   */
  private View viewImBack;

  private View viewToolbarRightTest;

  private View viewSubmit;

  public CSMyAddressActivity_ViewBinding(CSMyAddressActivity target) {
    // The activity's content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public CSMyAddressActivity_ViewBinding(final CSMyAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType finds and casts in one step, so a view of the wrong class fails here
    // rather than on later use.
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    viewToolbarRightTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyAddress = Utils.findRequiredViewAsType(source, R.id.recy_address, "field 'recyAddress'", RecyclerView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.texttwo = Utils.findRequiredViewAsType(source, R.id.texttwo, "field 'texttwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noAddressRe = Utils.findRequiredViewAsType(source, R.id.no_address_re, "field 'noAddressRe'", RelativeLayout.class);
    target.imAdd = Utils.findRequiredViewAsType(source, R.id.im_add, "field 'imAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    CSMyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.recyAddress = null;
    target.text = null;
    target.texttwo = null;
    target.submit = null;
    target.noAddressRe = null;
    target.imAdd = null;

    // Listeners are removed through the saved views because the target's fields were cleared just
    // above.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewToolbarRightTest.setOnClickListener(null);
    viewToolbarRightTest = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
