/*
 * Connects a CSLoginActivity to its layout. The constructor looks up each widget by resource id
 * under a root view and stores it in the activity's fields. On ten of those widgets it attaches a
 * debounced click listener, and every one of them forwards to the activity's single onViewClicked
 * method. The binding keeps the activity and each clickable view so that unbind can later null
 * every activity field and detach those listeners. Construction must happen after the layout is in
 * place, and unbind may run only once.
 */
package io.dcloud.chongshi.activity.cslogin;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.chongshi.R;

public class CSLoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private CSLoginActivity target;

  /**
   * This field and the nine below hold the clickable views apart from the activity's fields, so
   * unbind can still detach their listeners after those fields are nulled.
   */
  private View viewLoginEliminate;

  private View viewLoginBtn;

  private View viewLoginForgetPassword;

  private View viewCallPhone;

  private View viewLoginPolicy;

  private View viewLoginProtocol;

  private View viewLoginRegister;

  private View viewVerfLogin;

  private View viewPassLogin;

  private View viewGetVerf;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public CSLoginActivity_ViewBinding(CSLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source. A typed lookup also throws if
   * the widget is not of the given class, so a layout change that drops or retypes a widget fails
   * here rather than later.
   */
  public CSLoginActivity_ViewBinding(final CSLoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginEd = Utils.findRequiredViewAsType(source, R.id.login_ed, "field 'loginEd'", EditText.class);
    // Clickable widgets are first found as a plain View and kept in a local for the listener. They
    // are then cast to the field's declared type. The description string names both the field and
    // the method and appears in the error text if the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.login_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
    target.loginEliminate = Utils.castView(view, R.id.login_eliminate, "field 'loginEliminate'", ImageView.class);
    viewLoginEliminate = view;
    // The debouncing listener drops a repeat click that arrives too soon after the last one. It
    // passes the clicked view along so onViewClicked can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Stored as a plain View with no cast, so a widget of any type with this id is accepted.
    target.loginWire = Utils.findRequiredView(source, R.id.login_wire, "field 'loginWire'");
    target.loginCodeDemoEd = Utils.findRequiredViewAsType(source, R.id.login_codeDemo_ed, "field 'loginCodeDemoEd'", EditText.class);
    target.loginWireCodeDemo = Utils.findRequiredView(source, R.id.login_wire_codeDemo, "field 'loginWireCodeDemo'");
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_password, "field 'loginForgetPassword' and method 'onViewClicked'");
    target.loginForgetPassword = Utils.castView(view, R.id.login_forget_password, "field 'loginForgetPassword'", TextView.class);
    viewLoginForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onViewClicked'");
    target.loginRegister = Utils.castView(view, R.id.login_register, "field 'loginRegister'", TextView.class);
    viewLoginRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginRequest = Utils.findRequiredViewAsType(source, R.id.login_request, "field 'loginRequest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_protocol, "field 'loginProtocol' and method 'onViewClicked'");
    target.loginProtocol = Utils.castView(view, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
    viewLoginProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginSum = Utils.findRequiredViewAsType(source, R.id.login_sum, "field 'loginSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_policy, "field 'loginPolicy' and method 'onViewClicked'");
    target.loginPolicy = Utils.castView(view, R.id.login_policy, "field 'loginPolicy'", TextView.class);
    viewLoginPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.verf_login, "field 'verfLogin' and method 'onViewClicked'");
    target.verfLogin = Utils.castView(view, R.id.verf_login, "field 'verfLogin'", TextView.class);
    viewVerfLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_login, "field 'pass_login' and method 'onViewClicked'");
    target.pass_login = Utils.castView(view, R.id.pass_login, "field 'pass_login'", TextView.class);
    viewPassLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_verf, "field 'getVerf' and method 'onViewClicked'");
    target.getVerf = Utils.castView(view, R.id.get_verf, "field 'getVerf'", TextView.class);
    viewGetVerf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three, like the other non-clickable widgets, only get a field assignment and no
    // listener.
    target.test_pass = Utils.findRequiredViewAsType(source, R.id.test_pass, "field 'test_pass'", TextView.class);
    target.chPws = Utils.findRequiredViewAsType(source, R.id.ch_pws, "field 'chPws'", CheckBox.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.call_phone, "field 'call_phone' and method 'onViewClicked'");
    target.call_phone = Utils.castView(view, R.id.call_phone, "field 'call_phone'", TextView.class);
    viewCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CSLoginActivity target = this.target;
    // A second call finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call hits the guard above.
    this.target = null;

    // Nulls every bound field so the activity no longer points at views of the old layout.
    target.loginEd = null;
    target.loginEliminate = null;
    target.loginWire = null;
    target.loginCodeDemoEd = null;
    target.loginWireCodeDemo = null;
    target.loginBtn = null;
    target.loginForgetPassword = null;
    target.loginRegister = null;
    target.loginRequest = null;
    target.loginProtocol = null;
    target.loginSum = null;
    target.loginPolicy = null;
    target.verfLogin = null;
    target.pass_login = null;
    target.getVerf = null;
    target.test_pass = null;
    target.chPws = null;
    target.checkbox = null;
    target.call_phone = null;

    // Each listener captured target, so removing them stops the views from keeping the activity
    // reachable.
    viewLoginEliminate.setOnClickListener(null);
    viewLoginEliminate = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewLoginForgetPassword.setOnClickListener(null);
    viewLoginForgetPassword = null;
    viewLoginRegister.setOnClickListener(null);
    viewLoginRegister = null;
    viewLoginProtocol.setOnClickListener(null);
    viewLoginProtocol = null;
    viewLoginPolicy.setOnClickListener(null);
    viewLoginPolicy = null;
    viewVerfLogin.setOnClickListener(null);
    viewVerfLogin = null;
    viewPassLogin.setOnClickListener(null);
    viewPassLogin = null;
    viewGetVerf.setOnClickListener(null);
    viewGetVerf = null;
    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;
  }
}
