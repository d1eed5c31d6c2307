/*
 * Fills the reset-password activity's thirteen view fields from the given root. Clicks on seven of
 * them go to target.onViewClicked through debouncing listeners: submit, the code button, both
 * password checkboxes, the clear icon, back and the can't-get-code link. Every click therefore
 * lands in one method that must branch on view id. Each clickable view is kept in its own field so
 * unbind can remove its listener; unbind then nulls every target field, and calling it twice
 * throws IllegalStateException.
 */
package io.dcloud.chongshi.activity.cslogin;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.chongshi.R;

/**
 * Binds the reset-password screen's views and routes its clickable ones to onViewClicked.
 */
public class CSPwsForgetActivity_ViewBinding implements Unbinder {
  private CSPwsForgetActivity target;

  /**
   * This and the other view fields below are read only by unbind, to detach the listener set in
   * the constructor.
   */
  private View viewBtSubmit;

  private View viewTvCheckCode;

  private View viewChPws;

  private View viewSureChPws;

  private View viewLoginEliminate;

  private View viewImBack;

  private View viewLoginCantGetVerificationCode;

  public CSPwsForgetActivity_ViewBinding(CSPwsForgetActivity target) {
    // The window's decor view is the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CSPwsForgetActivity_ViewBinding(final CSPwsForgetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // absent, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'onViewClicked'");
    // castView fails the same way if the found view is not a Button.
    target.btSubmit = Utils.castView(view, R.id.btSubmit, "field 'btSubmit'", Button.class);
    viewBtSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheckCode, "field 'tvCheckCode' and method 'onViewClicked'");
    target.tvCheckCode = Utils.castView(view, R.id.tvCheckCode, "field 'tvCheckCode'", TextView.class);
    viewTvCheckCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.etCheckCode, "field 'etCheckCode'", EditText.class);
    // The checkbox still toggles on click before onViewClicked runs, so the handler sees the new
    // checked state.
    view = Utils.findRequiredView(source, R.id.ch_pws, "field 'chPws' and method 'onViewClicked'");
    target.chPws = Utils.castView(view, R.id.ch_pws, "field 'chPws'", CheckBox.class);
    viewChPws = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sureNewPws = Utils.findRequiredViewAsType(source, R.id.sure_new_pws, "field 'sureNewPws'", EditText.class);
    target.newPws = Utils.findRequiredViewAsType(source, R.id.new_pws, "field 'newPws'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_ch_pws, "field 'sureChPws' and method 'onViewClicked'");
    target.sureChPws = Utils.castView(view, R.id.sure_ch_pws, "field 'sureChPws'", CheckBox.class);
    viewSureChPws = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
    target.loginEliminate = Utils.castView(view, R.id.login_eliminate, "field 'loginEliminate'", ImageView.class);
    viewLoginEliminate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    // The im_back view is stored in the field rl; onViewClicked receives it by id, not by field
    // name.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.im_back, "field 'rl'", RelativeLayout.class);
    viewImBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode' and method 'onViewClicked'");
    target.loginCantGetVerificationCode = Utils.castView(view, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode'", TextView.class);
    viewLoginCantGetVerificationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CSPwsForgetActivity target = this.target;
    // Checked first so a second unbind fails loudly instead of touching a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSubmit = null;
    target.tvCheckCode = null;
    target.etCheckCode = null;
    target.chPws = null;
    target.sureNewPws = null;
    target.newPws = null;
    target.sureChPws = null;
    target.loginEliminate = null;
    target.etAccount = null;
    target.toolbar_title = null;
    target.lin = null;
    target.rl = null;
    target.loginCantGetVerificationCode = null;

    // Listeners are removed so the views no longer reach the activity after unbind.
    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
    viewTvCheckCode.setOnClickListener(null);
    viewTvCheckCode = null;
    viewChPws.setOnClickListener(null);
    viewChPws = null;
    viewSureChPws.setOnClickListener(null);
    viewSureChPws = null;
    viewLoginEliminate.setOnClickListener(null);
    viewLoginEliminate = null;
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewLoginCantGetVerificationCode.setOnClickListener(null);
    viewLoginCantGetVerificationCode = null;
  }
}
