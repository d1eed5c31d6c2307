/*
 * Binds the registration screen's views into fields of a CSRegisterActivity and routes clicks on
 * seven of them to its single onViewClicked method. The constructor looks up each view by id under
 * a root view and casts it to the field's type. Clickable views are also kept in private fields so
 * that unbind can detach their listeners. unbind may run only once: it clears the stored target
 * first, and a second call throws IllegalStateException. A required view that is missing or of the
 * wrong type makes the constructor throw.
 */
package io.dcloud.chongshi.activity.cslogin;

import android.view.View;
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

public class CSRegisterActivity_ViewBinding implements Unbinder {
  private CSRegisterActivity target;

  private View view7f0902f1;

  private View view7f090437;

  private View view7f0906ce;

  private View view7f0900cf;

  private View view7f090434;

  private View view7f090440;

  private View view7f09043c;

  public CSRegisterActivity_ViewBinding(CSRegisterActivity target) {
    // Uses the window's decor view as the root, so this constructor only works after the activity
    // has set its content view; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CSRegisterActivity_ViewBinding(final CSRegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the id is missing, naming
    // both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'im_back' and method 'onViewClicked'");
    target.im_back = Utils.castView(view, R.id.im_back, "field 'im_back'", RelativeLayout.class);
    // Kept here because unbind needs the same view again to remove its listener after the target's
    // field has been nulled.
    view7f0902f1 = view;
    // The debouncing listener ignores a second click that arrives before the first one's handling
    // has been re-enabled, so a double tap doesn't call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, so onViewClicked has to tell the views apart
        // by their id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept by the
    // binding, since there is no listener to remove later.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
    target.loginEliminate = Utils.castView(view, R.id.login_eliminate, "field 'loginEliminate'", ImageView.class);
    view7f090437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.etCheckCode, "field 'etCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCheckCode, "field 'tvCheckCode' and method 'onViewClicked'");
    target.tvCheckCode = Utils.castView(view, R.id.tvCheckCode, "field 'tvCheckCode'", TextView.class);
    view7f0906ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.btSubmit, "field 'btSubmit'", TextView.class);
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode' and method 'onViewClicked'");
    target.loginCantGetVerificationCode = Utils.castView(view, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode'", TextView.class);
    view7f090434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginRequest = Utils.findRequiredViewAsType(source, R.id.login_request, "field 'loginRequest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_protocol, "field 'loginProtocol' and method 'onViewClicked'");
    target.loginProtocol = Utils.castView(view, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
    view7f090440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginSum = Utils.findRequiredViewAsType(source, R.id.login_sum, "field 'loginSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_policy, "field 'loginPolicy' and method 'onViewClicked'");
    target.loginPolicy = Utils.castView(view, R.id.login_policy, "field 'loginPolicy'", TextView.class);
    view7f09043c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password fields and their checkboxes get no listener here; anything that reacts to them
    // has to be wired in the activity.
    target.sureNewPws = Utils.findRequiredViewAsType(source, R.id.sure_new_pws, "field 'sureNewPws'", EditText.class);
    target.sureChPws = Utils.findRequiredViewAsType(source, R.id.sure_ch_pws, "field 'sureChPws'", CheckBox.class);
    target.newPws = Utils.findRequiredViewAsType(source, R.id.new_pws, "field 'newPws'", EditText.class);
    target.chPws = Utils.findRequiredViewAsType(source, R.id.ch_pws, "field 'chPws'", CheckBox.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CSRegisterActivity target = this.target;
    // Reading target into a local and nulling the field before clearing anything means a repeated
    // unbind fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read as null, so code that runs after unbind must not
    // touch them.
    target.im_back = null;
    target.toolbar_title = null;
    target.etAccount = null;
    target.loginEliminate = null;
    target.etCheckCode = null;
    target.tvCheckCode = null;
    target.btSubmit = null;
    target.lin = null;
    target.loginCantGetVerificationCode = null;
    target.loginRequest = null;
    target.loginProtocol = null;
    target.loginSum = null;
    target.loginPolicy = null;
    target.sureNewPws = null;
    target.sureChPws = null;
    target.newPws = null;
    target.chPws = null;
    target.checkbox = null;

    // Removing each listener drops the views' reference to the anonymous listener, which holds the
    // target activity, before the saved view is released.
    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;
    view7f090437.setOnClickListener(null);
    view7f090437 = null;
    view7f0906ce.setOnClickListener(null);
    view7f0906ce = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090440.setOnClickListener(null);
    view7f090440 = null;
    view7f09043c.setOnClickListener(null);
    view7f09043c = null;
  }
}
