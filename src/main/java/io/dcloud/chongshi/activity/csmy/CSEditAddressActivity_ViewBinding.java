/*
 * Binds views in the activity's layout to CSEditAddressActivity's fields by id, and routes clicks
 * on six of them to onViewClicked. The one-argument constructor uses the window's decor view as
 * the root. Each clickable view is kept in its own field so unbind can detach its listener after
 * clearing the activity's fields. The binding must be built after the layout is set, and unbind
 * may run only once.
 */
package io.dcloud.chongshi.activity.csmy;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.view.SettingItemView;

public class CSEditAddressActivity_ViewBinding implements Unbinder {
  private CSEditAddressActivity target;

  private View imBackView;
  private View rlSelectAddressView;
  private View switchAddressView;
  private View tvChooseLocaView;
  private View toolbarRightTestView;
  private View commitView;

  public CSEditAddressActivity_ViewBinding(CSEditAddressActivity target) {
    // Binding from the decor view needs the content view to be set already, or the lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  public CSEditAddressActivity_ViewBinding(final CSEditAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and puts this description in the
    // message.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its reset runs on the main
    // thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.consignee = Utils.findRequiredViewAsType(source, R.id.consignee, "field 'consignee'", TextView.class);
    target.consigneePhone = Utils.findRequiredViewAsType(source, R.id.consignee_phone, "field 'consigneePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_address, "field 'rlSelectAddress' and method 'onViewClicked'");
    target.rlSelectAddress = Utils.castView(view, R.id.rl_select_address, "field 'rlSelectAddress'", RelativeLayout.class);
    rlSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.consigneeDetail = Utils.findRequiredViewAsType(source, R.id.consignee_detail, "field 'consigneeDetail'", TextView.class);
    target.edDetailAddress = Utils.findRequiredViewAsType(source, R.id.ed_detail_address, "field 'edDetailAddress'", EditText.class);
    target.defaults = Utils.findRequiredViewAsType(source, R.id.defaults, "field 'defaults'", TextView.class);
    // onViewClicked has no case for the switch; isdefault is kept by the checked-change listener
    // set in initVCS, which this click listener does not replace.
    view = Utils.findRequiredView(source, R.id.switch_address, "field 'switchAddress' and method 'onViewClicked'");
    target.switchAddress = Utils.castView(view, R.id.switch_address, "field 'switchAddress'", Switch.class);
    switchAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_loca, "field 'tvChooseLoca' and method 'onViewClicked'");
    target.tvChooseLoca = Utils.castView(view, R.id.tv_choose_loca, "field 'tvChooseLoca'", SettingItemView.class);
    tvChooseLocaView = view;
    // onViewClicked's case for this id does nothing, so the picker flow depends on the item
    // listener set in addAddressAreaData.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.consigneeAddress = Utils.findRequiredViewAsType(source, R.id.consignee_address, "field 'consigneeAddress'", TextView.class);
    // Commit clicks reach the validation and the add or update request in onViewClicked.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
  }

  /**
   * Nulls every bound field on the activity and removes the six click listeners.
   */
  @Override
  public void unbind() {
    CSEditAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind finds null and throws.
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.consignee = null;
    target.consigneePhone = null;
    target.rlSelectAddress = null;
    target.consigneeDetail = null;
    target.edDetailAddress = null;
    target.defaults = null;
    target.switchAddress = null;
    target.tvChooseLoca = null;
    target.toolbarRightTest = null;
    target.consigneeAddress = null;
    target.commit = null;
    target.edName = null;
    target.edPhone = null;
    target.edAddress = null;

    // Removing the listeners stops the kept views from holding the activity through the anonymous
    // listeners after unbind.
    imBackView.setOnClickListener(null);
    imBackView = null;
    rlSelectAddressView.setOnClickListener(null);
    rlSelectAddressView = null;
    switchAddressView.setOnClickListener(null);
    switchAddressView = null;
    tvChooseLocaView.setOnClickListener(null);
    tvChooseLocaView = null;
    toolbarRightTestView.setOnClickListener(null);
    toolbarRightTestView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
