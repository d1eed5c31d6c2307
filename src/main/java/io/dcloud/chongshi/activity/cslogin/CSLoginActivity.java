/*
 * Runs the login screen, which offers password login and SMS-code login on one shared pair of
 * input fields. The field `type` (1 or 2) decides which mode the views, the validation and the
 * request follow. Text watchers on both fields keep the login button enabled only while both
 * fields hold text. One ButterKnife click handler switches modes, checks the phone and hands
 * parameter maps to CSLoginPresenter, which reports back through onScuess. onScuess acts on the
 * type of the result bean: a registration check starts a resend countdown and requests a code, a
 * code-request reply shows a message, and a login reply is saved to shared preferences, sets a
 * JPush alias and opens the next screen.
 */
package io.dcloud.chongshi.activity.cslogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.WebViewActivity;
import io.dcloud.chongshi.activity.csmy.CSUserAgreementActivity;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.cscourse.CSHasRegisterBean;
import io.dcloud.chongshi.bean.csmine.CSLoginBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmain.CSLoginPresenter;
import io.dcloud.chongshi.push.ExampleUtil;
import io.dcloud.chongshi.push.TagAliasOperatorHelper;
import io.dcloud.chongshi.util.GsonUtil;
import io.dcloud.chongshi.util.MD5Utils;
import io.dcloud.chongshi.util.NetTwoUtil;
import io.dcloud.chongshi.util.OSUtil;
import io.dcloud.chongshi.util.OtherUtils;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Contract.BaseView so that CSLoginPresenter can deliver replies to onScuess and
 * failures to onFaile.
 */
public class CSLoginActivity extends BaseActivity implements Contract.BaseView {
    private static final int NOT_NOTICE = 2;
    /**
     * Login mode: 1 means password and 2 means SMS code. It starts at 1 and only the two mode tabs
     * change it. Both the text watcher and the login button read it.
     */
    int type = 1;
    @BindView(R.id.login_register)
    TextView loginRegister;
    @BindView(R.id.login_sum)
    TextView loginSum;
    @BindView(R.id.login_request)
    TextView loginRequest;
    @BindView(R.id.login_ed)
    EditText loginEd;
    @BindView(R.id.login_codeDemo_ed)
    EditText loginCodeDemoEd;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    @BindView(R.id.login_policy)
    TextView loginPolicy;
    @BindView(R.id.login_wire)
    View loginWire;
    @BindView(R.id.login_eliminate)
    ImageView loginEliminate;
    @BindView(R.id.ch_pws)
    CheckBox chPws;
    @BindView(R.id.login_wire_codeDemo)
    View loginWireCodeDemo;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.get_verf)
    TextView getVerf;
    @BindView(R.id.call_phone)
    TextView call_phone;
    /**
     * The text watcher sets these two flags to whether each field currently holds text. The login
     * button is enabled only while both are true.
     */
    private boolean accountFilled;
    private boolean pwdOrCodeFilled;
    private String test;
    private CSLoginPresenter CSLoginPresenter;
    /**
     * Resend countdown for the code button. It is created when the phone is found to be registered
     * and is cancelled in onDestroy.
     */
    private CountDownTimer mTimer;
    private SpannableStringBuilder spannable;
    /**
     * Action code given to TagAliasOperatorHelper: 5 when the screen starts and 2 when an alias is
     * set after a successful login.
     */
    private int action;
    private boolean isAliasAction;
    private MessageReceiver mMessageReceiver;
    @BindView(R.id.verf_login)
    TextView verfLogin;
    @BindView(R.id.pass_login)
    TextView pass_login;
    @BindView(R.id.test_pass)
    TextView test_pass;
    @BindView(R.id.login_forget_password)
    TextView loginForgetPassword;

    @Override
    protected void initVCS() {
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().fitsSystemWindows(false).fullScreen(false).init();
        // Eye toggle: when checked, the password field shows plain text; when unchecked, it masks
        // the text. The icon is swapped to match.
        chPws.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                loginCodeDemoEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                chPws.setBackgroundResource(R.mipmap.yan);
            } else {
                loginCodeDemoEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                chPws.setBackgroundResource(R.mipmap.yan_nor);
            }
            // Puts the cursor back at the end of the text after the transformation method changes.
            loginCodeDemoEd.setSelection(loginCodeDemoEd.getText().length());
        });
        // Both fields get their watcher from the same factory. Each watcher tells the fields apart
        // by the view it was created with.
        loginCodeDemoEd.addTextChangedListener(listener(loginCodeDemoEd));
        loginEd.addTextChangedListener(listener(loginEd));

        // The second hotline number is the saved "fourphone" value when one exists and
        // CSConstants.PHONE otherwise. TextClicks2 makes the same choice when it dials.
        String sp = SharePreferentionUtil.getInstance(this).getSP("fourphone");
        if (!TextUtils.isEmpty(sp)) {
            test = "售后服务热线:" + CSConstants.PHONES + " " + sp;
        } else {
            test = "售后服务热线:" + CSConstants.PHONES + " " + CSConstants.PHONE;
        }
        // The spans below make each number in the hotline text tappable. LinkMovementMethod on
        // call_phone is what routes taps to the spans.
        spannable = new SpannableStringBuilder(test);
        call_phone.setMovementMethod(LinkMovementMethod.getInstance());
        // The first span covers the first occurrence of CSConstants.PHONES. For example, after the
        // 7-character prefix, a 12-character PHONES gives the span 7 to 19.
        spannable.setSpan(new TextClicks(), test.indexOf(CSConstants.PHONES), test.indexOf(CSConstants.PHONES) + CSConstants.PHONES.length(), 0);
        // The second span runs from just after the last space to the end, which covers the second
        // number appended after the separator space.
        spannable.setSpan(new TextClicks2(), test.lastIndexOf(' ') + 1, test.length(), 0);
        call_phone.setText(spannable);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    int currentapiVersion = Build.VERSION.SDK_INT;
                }
            }
        });
    }

    /**
     * Builds a watcher bound to one field. After each edit it updates that field's flag and helper
     * icon, then recomputes the login button state from both flags.
     */
    private TextWatcher listener(View v) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Identity comparison against the bound fields decides which flag this edit
                // updates.
                if (v == loginEd) {
                    accountFilled = s.length() > 0;
                    String trim = loginEd.getText().toString();
                    if (accountFilled) {
                        loginEliminate.setVisibility(View.VISIBLE);
                    } else {
                        loginEliminate.setVisibility(View.GONE);
                    }
                } else if (v == loginCodeDemoEd) {
                    pwdOrCodeFilled = s.length() > 0;
                    String trim = loginCodeDemoEd.getText().toString();
                    // The eye toggle appears only in password mode. In code mode the watcher
                    // leaves it alone, and it stays hidden after the mode switch hides it.
                    if (type == 1) {
                        if (pwdOrCodeFilled) {
                            chPws.setVisibility(View.VISIBLE);
                        } else {
                            chPws.setVisibility(View.GONE);
                        }
                    }
                }
                // Example: the phone has text and the code field is empty, so the button is
                // disabled and gets the shallow background. It is enabled once both fields hold
                // text.
                if (accountFilled && pwdOrCodeFilled) {
                    loginBtn.setEnabled(true);
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.cs_theme_eight));
                } else {
                    loginBtn.setEnabled(false);
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.cs_theme_shallow_eight));
                }
            }
        };
        return watcher;
    }

    @Override
    protected void initDCS() {
        // Sends action code 5 with isAliasAction set and no alias through TagAliasOperatorHelper,
        // with 0 as the second argument. It then creates the presenter; every method that uses the
        // presenter checks it for null first.
        action = 5;
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = action;
        isAliasAction = true;
        tagAliasBean.isAliasAction = isAliasAction;
        TagAliasOperatorHelper.getInstance().handleAction(this, 0, tagAliasBean);
        CSLoginPresenter = new CSLoginPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from updating the code button after the
        // screen is gone. Unregistering the receiver removes it from LocalBroadcastManager.
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
    }

    /**
     * Tappable span over the second hotline number. The empty updateDrawState leaves out the link
     * colour and underline that ClickableSpan would otherwise apply, so the number looks like the
     * surrounding text.
     */
    private class TextClicks2 extends ClickableSpan {


        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View widget) {
            String sp = SharePreferentionUtil.getInstance(CSLoginActivity.this).getSP("fourphone");
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in; the user still has to place
            // the call.
            intent.setAction(Intent.ACTION_DIAL);
            if (!TextUtils.isEmpty(sp)) {
                intent.setData(Uri.parse("tel:" + sp));
            } else {
                intent.setData(Uri.parse("tel:" + CSConstants.PHONE));
            }
            startActivity(intent);
        }


    }

    /**
     * Tappable span over CSConstants.PHONES. Like TextClicks2, it draws no link styling and opens
     * the dialer on tap.
     */
    private class TextClicks extends ClickableSpan {


        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + CSConstants.PHONES));
            startActivity(intent);
        }


    }

    //获取验证码
    public void getVerf() {
        // Set before the request and never reset. From then on, a CSRegisterBean reply with empty
        // data shows no message toast.
        isvef = true;
        Map<String, Object> params = new HashMap<>();
        String trim = loginEd.getText().toString();
        params.put("phone", trim);
        CSLoginPresenter.getVerf(params);
    }

    //判断手机是否注册
    public void isRegist() {
        // Sends only the typed phone. The reply arrives in onScuess as a CSHasRegisterBean and
        // decides whether a code is requested.
        Map<String, Object> params = new HashMap<>();
        String trim = loginEd.getText().toString();
        params.put("phone", trim);
        CSLoginPresenter.isRegist(params);
    }

    /**
     * One handler serves every listed view. The switch runs only when OtherUtils.isFastClick()
     * returns true; otherwise the click is ignored.
     */
    @OnClick({2131296508, R.id.get_verf, R.id.login_forget_password, R.id.login_register, R.id.login_btn, R.id.login_eliminate, R.id.login_protocol, R.id.login_policy, R.id.verf_login, R.id.pass_login})
    public void onViewClicked(View view) {
        if (OtherUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.verf_login:
                    // Switches to code mode. Clearing both fields fires the watchers, which reset
                    // both flags and disable the login button.
                    type = 2;
                    loginCodeDemoEd.setHint("请输入验证码");
                    verfLogin.setTextSize(18);
                    pass_login.setTextSize(16);
                    loginEd.setText("");
                    loginCodeDemoEd.setText("");
                    test_pass.setText("验证码");
                    loginEd.clearFocus();
                    loginCodeDemoEd.clearFocus();
                    loginForgetPassword.setVisibility(View.GONE);
                    // The code field uses a number keyboard and shows its digits unmasked.
                    loginCodeDemoEd.setInputType(InputType.TYPE_CLASS_NUMBER);
                    getVerf.setVisibility(View.VISIBLE);
                    chPws.setVisibility(View.GONE);
                    loginCodeDemoEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    break;
                case R.id.pass_login:
                    // Switches to password mode. It shows the forget-password link, hides the code
                    // button and clears both fields, which disables the login button the same way
                    // as above.
                    type = 1;
                    loginCodeDemoEd.setHint("请输入密码");
                    test_pass.setText("密码");
                    verfLogin.setTextSize(16);
                    pass_login.setTextSize(18);
                    loginEd.setText("");
                    loginCodeDemoEd.setText("");
                    loginEd.clearFocus();
                    loginCodeDemoEd.clearFocus();
                    loginForgetPassword.setVisibility(View.VISIBLE);
                    loginCodeDemoEd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // setKeyListener also sets the field's input type from getInputType, so the
                    // field ends up as TYPE_CLASS_TEXT and accepts only ASCII letters and digits.
                    // For example, typing "ab_1" keeps only "ab1". Masking comes from the
                    // transformation method set just below.
                    loginCodeDemoEd.setKeyListener(new DigitsKeyListener() {
                        @Override
                        protected char[] getAcceptedChars() {
                            char[] chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
                            return chars;
                        }

                        @Override
                        public int getInputType() {
                            return InputType.TYPE_CLASS_TEXT;//这里是输入的类型
                        }
                    });
                    getVerf.setVisibility(View.GONE);
                    loginCodeDemoEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    break;
                case R.id.get_verf:
                    // Network state check: 1 shows the net_error toast, 0 or 2 continues, and any
                    // other value does nothing.
                    final int netWorkStart = NetTwoUtil.getNetWorkStart(this);
                    Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                    if (netWorkStart == 1) {
                        ToastUtil.showText(this, getResources().getString(R.string.net_error));
                    } else if (netWorkStart == 0 || netWorkStart == 2) {
                        String toString = loginEd.getText().toString();
                        // The phone is checked only for being empty and then for having exactly 11
                        // characters; the characters themselves are not checked. A 10-character
                        // entry gets the format toast.
                        if (toString.length() == 0) {
                            ToastUtil.showText(this, "请输入手机号");
                            return;
                        }
                        if (toString.length() != 11) {
                            ToastUtil.showText(this, "手机号格式不正确");
                            return;
                        }
                        // No code is requested directly here. The registration check runs first,
                        // and onScuess requests the code only if the phone already exists.
                        isRegist();
                    }
                    break;
                case R.id.login_policy:
                    final int netWorkStart1 = NetTwoUtil.getNetWorkStart(this);
                    Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart1);
                    if (netWorkStart1 == 1) {
                        ToastUtil.showText(this, getResources().getString(R.string.net_error));
                    } else if (netWorkStart1 == 0 || netWorkStart1 == 2) {
                        goTo(WebViewActivity.class);
                    }

                    break;

                case R.id.login_forget_password:
                    goTo(CSPwsForgetActivity.class);
                    break;

                case R.id.login_register:
                    Intent intent = new Intent(this, CSInterestedActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    break;

                case R.id.login_btn:
                    // The agreement checkbox must be checked before either login path runs.
                    // Otherwise a toast asks the user to accept the user and privacy agreements.
                    boolean checked = checkbox.isChecked();
                    if (checked) {
                        if (type == 1) {
                            getLogin();
                        } else if (type == 2) {
                            getLoginVerf();
                        }
                    } else {
                        Toast.makeText(this, "同意用户协议，隐私协议后方可登录", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.login_protocol:
                    goTo(CSUserAgreementActivity.class);
                    break;

                case R.id.login_eliminate:
                    // Clearing the text also makes the watcher hide this icon; the explicit hide
                    // sets the same state.
                    loginEd.getText().clear();
                    loginEliminate.setVisibility(View.GONE);
                    break;
            }
        }
    }

    //登录
    public void getLogin() {
        // Does nothing if the presenter has not been created yet.
        if (CSLoginPresenter != null) {
            String loginPhoneNumber = loginEd.getText().toString();
            String loginPws = loginCodeDemoEd.getText().toString();
            if (loginPhoneNumber.length() != 11) {
                ToastUtil.showText(this, "手机号格式不正确");
                return;
            }
            // The password must be 6 to 16 characters, both ends included. For example, 5
            // characters are rejected and 16 are accepted.
            if (loginPws.length() < 6 || loginPws.length() > 16) {
                ToastUtil.showText(this, "密码格式不正确");
                return;
            }
            // The loading indicator is dismissed in onScuess or onFaile.
            showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("phone", loginPhoneNumber);
            params.put("type", 1);
            // The password is sent as the MD5 digest of the typed text under "pass", never as raw
            // text.
            params.put("pass", MD5Utils.MD5(loginPws));
            // The JPush registration ID goes under "info".
            params.put("info", JPushInterface.getRegistrationID(this));
            boolean phone = OSUtil.isPad(this);
            Log.e("tag", "getLogin: " + phone);
            // term_type is 3 when OSUtil.isPad reports a pad and 4 otherwise.
            if (phone) {
                params.put("term_type",3);
            } else {
                params.put("term_type",4);
            }
            // is_agree_sign is always 1, because this path runs only when the agreement checkbox
            // is checked.
            params.put("is_agree_sign", 1);
            CSLoginPresenter.starts(params);
        }
    }

    //登录
    public void getLoginVerf() {
        if (CSLoginPresenter != null) {
            String loginPhoneNumber = loginEd.getText().toString();
            String loginPws = loginCodeDemoEd.getText().toString();
            // Code login checks only the phone length. The typed code is sent as is under
            // "veri_code", with "type" set to 2.
            if (loginPhoneNumber.length() != 11) {
                ToastUtil.showText(this, "手机号格式不正确");
                return;
            }

            Map<String, Object> params = new HashMap<>();
            params.put("phone", loginPhoneNumber);
            params.put("type", 2);
            params.put("veri_code", loginPws);
            params.put("info", JPushInterface.getRegistrationID(this));
            boolean phone = OSUtil.isPad(this);
            Log.e("tag", "getLogin: " + phone);
            if (phone) {
                params.put("term_type", 3);
            } else {
                params.put("term_type", 4);
            }
            params.put("is_agree_sign", 1);
            CSLoginPresenter.starts(params);
        }
    }

    /**
     * Marks that a code request has been made; onScuess reads it for CSRegisterBean replies.
     */
    private boolean isvef = false;

    @Override
    public void onScuess(Object o) {
        // The loading indicator is dismissed first for every success reply, whatever its type.
        dismissLoading();
        if (o instanceof CSRegisterBean) {
            CSRegisterBean regin = (CSRegisterBean) o;
            int err = regin.getErr();
            String data = regin.getData();
            String msg = regin.getMsg();
            // For a code-request reply, non-empty data is shown as a toast and handling ends.
            // Otherwise msg is shown only if no code request has been made yet.
            if (!TextUtils.isEmpty(data)) {
                ToastUtil.showText(this, data);
                return;
            }
            if (isvef) {
                return;
            }
            ToastUtil.showText(this, msg);
        } else if (o instanceof CSLoginBean) {
            CSLoginBean loginBean = (CSLoginBean) o;
            int err = loginBean.getErr();
            String msg = loginBean.getMsg();
            // err 0 means a successful login. Any other value shows the reply's msg.
            if (err == 0) {

                CSLoginBean.DataBean data = loginBean.getData();
                if (null == data)
                    return;

                int is_stu = data.getIs_stu();
                int is_select = data.getIs_select();
                int is_help = data.getIs_help();
                SharePreferentionUtil.getInstance(this).putSP("is_help", is_help);
                String like_pid = data.getLike_pid();
                data.getProjList();
                String token = data.getToken();
                CSLoginBean.DataBean.UserBean user = data.getUser();
                String stu_phone = user.getStu_phone();
                int stu_id = user.getStu_id();
                int count_order = data.getCount_order();
                int fagliv = data.getFagliv();
                // Numeric values are stored as strings by concatenating them with "".
                SharePreferentionUtil.getInstance(this).putSP(CSConstants.SHOWdirect, "" + fagliv);
                SharePreferentionUtil.getInstance(this).putSP("token", token);
                SharePreferentionUtil.getInstance(this).putSP("phone", stu_phone);
                SharePreferentionUtil.getInstance(this).putSP("stu_id", "" + stu_id);
                SharePreferentionUtil.getInstance(this).putSP("inte_pid", "" + like_pid);
                List<CSLoginBean.DataBean.PListBean> p_list = data.getP_list();
                Gson gson = new Gson();
                // p_list is saved as JSON under "like_list", and the whole data object under
                // "user_info".
                String string1 = gson.toJson(p_list);
                SharePreferentionUtil.getInstance(this).putSP("like_list", string1);
                String parkingSpaceInfo = GsonUtil.toJsonStr(data);
                SharePreferentionUtil.getInstance(this).putSP("user_info", parkingSpaceInfo);

                // trialPid gets the id of the last list entry. For example, ids 4, 9, 12 store
                // "12". An empty list stores nothing and leaves any earlier value in place.
                if (p_list.size() > 0) {
                    SharePreferentionUtil.getInstance(this).putSP(CSConstants.trialPid, "" + p_list.get(p_list.size() - 1).getId());
                }

                // The push-message receiver is registered only after a successful login.
                registerMessageReceiver();

                // The alias is the phone number saved just above. If it is empty, no alias action
                // is sent.
                String inPutAlias = getInPutAlias();
                if (!TextUtils.isEmpty(inPutAlias)) {
                    isAliasAction = true;
                    action = 2;
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    tagAliasBean.action = action;
                    if (isAliasAction) {
                        String alias = inPutAlias;
                        tagAliasBean.alias = alias;
                    }
                    tagAliasBean.isAliasAction = isAliasAction;
                    // The alias request uses the application context, since this activity may
                    // finish right after.
                    TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 0, tagAliasBean);
                }
                SharePreferentionUtil.getInstance(this).putSP("is_stu", "" + is_stu);
                // Routing: is_stu 1 goes to home and closes login. For is_stu 2, count_order
                // decides first and then is_select. Other is_stu values stay on this screen.
                if (is_stu == 1) {
                    startActivity(new Intent(this, CSHomeActivity.class));
                    finish();
                } else if (is_stu == 2) {
                    // Example: is_stu 2 with count_order 3 opens home on tab 3, whatever is_select
                    // says.
                    if (count_order > 0) {
                        Intent intent = new Intent(this, CSHomeActivity.class);
                        intent.putExtra("tab", 3);
                        startActivity(intent);
                        finish();
                        return;
                    }
                    // is_select 1 opens CSInterestedActivity with type 1 without finishing, so
                    // back returns here. The register button opens the same screen with type 2.
                    if (is_select == 1) {
                        Intent intent = new Intent(this, CSInterestedActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else if (is_select == 2) {
                        startActivity(new Intent(this, CSHomeActivity.class));
                        finish();
                    }
                }
            } else {
                ToastUtil.showText(this, msg);
            }
        } else if (o instanceof CSHasRegisterBean) {
            CSHasRegisterBean hasRegisterBean = (CSHasRegisterBean) o;
            String msg = hasRegisterBean.getMsg();
            if (!TextUtils.isEmpty(msg)) {
                // The reply is matched by substring. "不存在" (does not exist) shows the
                // not-registered toast. "已存在" (already exists) starts the countdown and requests a
                // code. Any other non-empty msg is shown, and an empty msg does nothing.
                if (msg.contains("不存在")) {
                    ToastUtil.showText(this, "该账号未注册，请先注册");
                } else if (msg.contains("已存在")) {
                    // 61000 ms total with 1000 ms ticks, so the button stays disabled for about
                    // one minute.
                    mTimer = new CountDownTimer(61000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (getVerf != null) {
                                getVerf.setClickable(false);
                                getVerf.setEnabled(false);
                                // Whole seconds left, e.g. 45300 ms gives 45 and the label
                                // "45s后重新获取". If the first tick comes out as 61, it is shown as
                                // 60.
                                long i = millisUntilFinished / 1000;
                                if (i == 61) {
                                    getVerf.setText("60s" + "后重新获取");
                                } else {
                                    getVerf.setText(i + "s" + "后重新获取");
                                }
                                getVerf.setTextColor(Color.parseColor("#9E9FA9"));
                            }
                        }

                        @Override
                        public void onFinish() {
                            // When the countdown ends, the button's label, theme colour and
                            // clickability are restored so a new code can be requested.
                            if (getVerf != null) {
                                getVerf.setText("发送验证码");
                                getVerf.setTextColor(getResources().getColor(R.color.theme_color));
                                getVerf.setClickable(true);
                                getVerf.setEnabled(true);
                            }
                            cancel();
                        }
                    }.start();
                    // The code is requested right after the countdown starts.
                    getVerf();
                } else {
                    ToastUtil.showText(this, msg);
                }
            }
        }
    }

    /**
     * Returns the saved "phone" value, or null when it is empty or missing.
     */
    private String getInPutAlias() {
        String sp1 = SharePreferentionUtil.getInstance(this).getSP("phone");
        Log.e("tag", "getInPutAlias: " + sp1);
        String s = null;
        if (!TextUtils.isEmpty(sp1)) {
            s = sp1;
        }
        return TextUtils.isEmpty(s) ? null : s;
    }

    public void registerMessageReceiver() {
        // Any earlier receiver is unregistered first, so repeated successful logins leave only one
        // registered.
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        }
        mMessageReceiver = new CSLoginActivity.MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.e("tag", "onReceive: " + intent.getAction());
                if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                    String messge = intent.getStringExtra("message");
                    String extras = intent.getStringExtra("extras");
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        Log.e("tag", "onFaile: " + msg);
        netError(msg);
    }

    @Override
    public int getActivityLayoutId() {
        // Layout inflated for this screen, which holds every view bound above.
        return R.layout.login_activity_login;
    }
}
