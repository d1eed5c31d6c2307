/*
 * Drives the registration screen: phone number, SMS code, a password typed twice and an agreement
 * checkbox. Asking for a code first checks whether the phone is already registered. Only if the
 * reply is "不存在" does a 61-second countdown start and the code request go out. Submitting sends
 * both password hashes to the presenter. A register reply that reports success or an
 * already-registered phone triggers an automatic login with the same phone and password. A login
 * reply is stored in shared preferences, registers the push alias and picks the next screen.
 */
package io.dcloud.chongshi.activity.cslogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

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
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Contract.BaseView so the presenter delivers each reply to onScuess, and each failure
 * to onFaile. onScuess tells the three reply kinds apart with instanceof.
 */
public class CSRegisterActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.login_eliminate)
    ImageView loginEliminate;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    @BindView(R.id.login_policy)
    TextView loginPolicy;
    @BindView(R.id.etCheckCode)
    EditText etCheckCode;
    @BindView(R.id.tvCheckCode)
    TextView tvCheckCode;
    @BindView(R.id.login_request)
    TextView loginRequest;
    @BindView(R.id.login_cant_get_verification_code)
    TextView loginCantGetVerificationCode;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.new_pws)
    EditText newPws;
    @BindView(R.id.ch_pws)
    CheckBox chPws;
    @BindView(R.id.sure_new_pws)
    EditText sureNewPws;
    @BindView(R.id.sure_ch_pws)
    CheckBox sureChPws;
    @BindView(R.id.btSubmit)
    TextView btSubmit;
    @BindView(R.id.im_back)
    RelativeLayout im_back;
    @BindView(R.id.login_sum)
    TextView loginSum;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    /**
     * The field shares its class's name. Calls written as CSLoginPresenter.x() use this instance,
     * because Java picks a variable over a type with the same name. It stays null until initDCS
     * runs.
     */
    private CSLoginPresenter CSLoginPresenter;
    /**
     * Both values come from the launching intent. pid defaults to 0 and pname is null when the
     * extra is absent. They are sent unchanged with the register request.
     */
    private int pid;
    private String pname;
    /**
     * Each of the four flags is true while its field is non-empty. The submit button is enabled
     * only when all four are true.
     */
    private boolean accountFilled;
    private boolean checkCodeFilled;
    private boolean pwdFilled;
    private boolean surePwdFilled;
    private CountDownTimer mTimer;
    /**
     * Set by getVerf and never reset. From then on, an err 0 register reply with empty data no
     * longer toasts its msg.
     */
    private boolean isverf = false;
    private String alias;
    /**
     * Filled just before the push alias is registered. action is always 2 and isAliasAction is
     * always true when they are used.
     */
    private int action;
    private boolean isAliasAction;

    /**
     * Attaches one text watcher to each input. It also wires the two eye checkboxes that show or
     * mask the password fields.
     */
    @Override
    protected void initVCS() {
        toolbar_title.setText("注册");
        etAccount.addTextChangedListener(listener(etAccount));
        etCheckCode.addTextChangedListener(listener(etCheckCode));
        newPws.addTextChangedListener(listener(newPws));
        sureNewPws.addTextChangedListener(listener(sureNewPws));
        // Checked shows the password as plain text and unchecked masks it. The checkbox background
        // switches between the open and closed eye images.
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    //设置可见
                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan);
                } else {
                    //设置不可见
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                // Changing the transformation method moves the cursor. This puts it back at the
                // end of the text so typing continues where it left off.
                newPws.setSelection(newPws.getText().length());
            }
        });
        sureChPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    //设置可见
                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.yan);
                } else {
                    //设置不可见
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                sureNewPws.setSelection(sureNewPws.getText().length());
            }
        });
    }

    /**
     * Builds one watcher per field. The captured view is compared by identity to tell which field
     * changed. Only afterTextChanged does any work.
     */
    private TextWatcher listener(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each branch updates only its own flag and widgets. The clear icon and the eye
                // toggles are shown only while their field has text.
                if (view == etAccount) {
                    accountFilled = s.length() > 0;
                    String string = etAccount.getText().toString();
                    if (accountFilled) {
                        loginEliminate.setVisibility(View.VISIBLE);
                    } else {
                        loginEliminate.setVisibility(View.GONE);
                    }
                } else if (view == etCheckCode) {
                    checkCodeFilled = s.length() > 0;
                    String s1 = etCheckCode.getText().toString();
                } else if (view == newPws) {
                    pwdFilled = s.length() > 0;
                    if (pwdFilled) {
                        chPws.setVisibility(View.VISIBLE);
                    } else {
                        chPws.setVisibility(View.GONE);
                    }
                    String s2 = newPws.getText().toString();
                } else if (view == sureNewPws) {
                    surePwdFilled = s.length() > 0;
                    if (surePwdFilled) {
                        sureChPws.setVisibility(View.VISIBLE);
                    } else {
                        sureChPws.setVisibility(View.GONE);
                    }
                    String s3 = sureNewPws.getText().toString();
                }

                // Recomputed after every edit from all four flags. Example: phone, code and
                // password filled but the confirm field empty gives a disabled button at alpha 0.5
                // with the shallow background.
                if (accountFilled && checkCodeFilled && pwdFilled && surePwdFilled) {
                    btSubmit.setEnabled(true);
                    btSubmit.setAlpha(1F);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.cs_theme_eight));
                } else {
                    btSubmit.setEnabled(false);
                    btSubmit.setAlpha(0.5f);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.cs_theme_shallow_eight));
                }
            }
        };
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_cs_register;
    }

    /**
     * Marks that a code was requested, then asks the presenter to send one to the entered phone.
     * It is called only from the "不存在" branch of the registration check.
     */
    public void getVerf() {
        isverf = true;
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etAccount.getText().toString());

        CSLoginPresenter.getVerf(map);
    }

    /**
     * Butter Knife routes clicks on all seven listed views here, and the switch picks the action
     * by view id.
     */
    @OnClick({R.id.login_eliminate, R.id.login_protocol, R.id.login_policy, R.id.btSubmit, R.id.im_back, R.id.tvCheckCode, R.id.login_cant_get_verification_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_eliminate://清除手机号
                etAccount.getText().clear();
                loginEliminate.setVisibility(View.GONE);
                break;
            case R.id.login_protocol://开放平台课程协议
                goTo(CSUserAgreementActivity.class);
                break;
            case R.id.login_policy://隐私协议
                goTo(WebViewActivity.class);
                break;
            case R.id.btSubmit://注册提交
                // Nothing is validated or sent until the agreement checkbox is ticked. Otherwise
                // the toast asks the user to accept the terms.
                if (checkbox.isChecked()) {
                    int netWorkStart = NetTwoUtil.getNetWorkStart(this);
                    Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                    // getNetWorkStart value 1 shows the network error string. Values 0 and 2
                    // continue to validation. Any other value does nothing.
                    if (netWorkStart == 1) {
                        ToastUtil.showText(this, getResources().getString(R.string.net_error));
                    } else {
                        if (netWorkStart == 0 || netWorkStart == 2) {
                            String phone = etAccount.getText().toString();
                            String strCheck = etCheckCode.getText().toString();
                            String pwds = newPws.getText().toString();
                            String surePws = sureNewPws.getText().toString();
                            // Checks run in order and stop at the first failure. The phone must be
                            // exactly 11 characters, and both passwords must be 6 to 16 characters
                            // and equal. Example: passwords "abc123" and "abc124" pass the length
                            // checks but show the mismatch toast.
                            if (phone.length() != 11) {
                                ToastUtil.showText(this, "请输入正确的手机号");
                                return;
                            } else if (pwds.length() < 6 || pwds.length() > 16) {
                                ToastUtil.showText(this, "密码格式不正确");
                                return;
                            } else if (surePws.length() < 6 || surePws.length() > 16) {
                                ToastUtil.showText(this, "密码格式不正确");
                                return;
                            } else if (!pwds.equals(surePws)) {
                                ToastUtil.showText(this, "两次输入的密码不一致");
                                return;
                            }
                            submitData();
                        }
                    }
                } else {
                    Toast.makeText(this, "同意用户协议，隐私协议后方可登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.im_back://返回
                finish();
                break;
            // An empty phone and a wrong length get separate toasts. Only an 11-character phone
            // goes on to the registration check, which later starts the countdown.
            case R.id.tvCheckCode://获取验证码
                String phone = etAccount.getText().toString();
                if (phone.length() == 0) {
                    ToastUtil.showText(this, "请输入手机号");
                } else if (phone.length() != 11) {
                    ToastUtil.showText(this, "手机号格式不正确");
                } else {
                    //注册用户是否注册
                    isRegist();
                }
                break;
            case R.id.login_cant_get_verification_code:
                // Inflates the help layout into a dialog with no parent.
                View dialogFrament = LayoutInflater.from(this).inflate(R.layout.login_dialog_verification_code, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setView(dialogFrament);
                // The dialog cannot be cancelled with back or an outside tap. Only the layout's
                // button closes it.
                builder.setCancelable(false);
                final AlertDialog dialog = builder.create();
                Button viewById = dialogFrament.findViewById(R.id.logen_btn);
                viewById.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Makes the window background transparent so only the inflated layout's own
                // drawing shows.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                break;
        }
    }

    /**
     * Builds the registration request and hands it to the presenter's forgetPws. The reply arrives
     * in onScuess as a CSRegisterBean.
     */
    public void submitData() {
        Map<String, Object> map = new HashMap<>();
        // Both the password and its confirmation are MD5-hashed separately, so the request carries
        // the hashes as pass and pass1.
        String s = MD5Utils.MD5(newPws.getText().toString());
        String s1 = MD5Utils.MD5(sureNewPws.getText().toString());
        map.put("phone", etAccount.getText().toString());
        map.put("code", etCheckCode.getText().toString());
        map.put("pass", s);
        map.put("pass1", s1);
        // type 2 is used here, while the login request in getLogin uses type 1. pid and pname are
        // the values read in initDCS.
        map.put("type", 2);
        map.put("pid",pid);
        map.put("p_name",pname);
        CSLoginPresenter.forgetPws(map);
    }

    /**
     * Logs in with the phone and password still in the fields, hashed the same way as at
     * registration. It does nothing if the presenter has not been created. The reply comes back as
     * a CSLoginBean.
     */
    public void getLogin() {
        if (CSLoginPresenter != null) {
            String phone = etAccount.getText().toString();
            String pwds = newPws.getText().toString();
            phone.length();
            Map map = new HashMap();
            map.put("phone", phone);
            map.put("type", 1);
            map.put("pass", MD5Utils.MD5(pwds));
            // Sends the JPush registration ID so the server can reach this device.
            map.put("info", JPushInterface.getRegistrationID(this));
            boolean pad = OSUtil.isPad(this);
            Log.e("tag", "getLogin: " + pad);
            // term_type is 3 when OSUtil reports a tablet and 4 otherwise.
            if (pad) {
                map.put("term_type", 3);
            } else {
                map.put("term_type", 4);
            }
            // Always sent as 1, since this screen can only get here after the agreement box was
            // ticked.
            map.put("is_agree_sign", 1);
            // only the keys are logged so the password hash stays out of the log
            Log.e("tag", "getLogin: " + map.keySet());
            CSLoginPresenter.starts(map);
        }
    }

    /**
     * Asks the presenter whether the entered phone already has an account. The answer is handled
     * in the CSHasRegisterBean branch of onScuess.
     */
    public void isRegist() {
        Map<String, Object> map = new HashMap<>();
        String phone = etAccount.getText().toString();
        map.put("phone", phone);
        CSLoginPresenter.isRegist(map);
    }

    /**
     * Reads the intent extras and creates the presenter. Any request method needs the presenter to
     * exist first.
     */
    @Override
    protected void initDCS() {
        Intent intent = getIntent();
        pid = intent.getIntExtra("pid", 0);
        pname = intent.getStringExtra("pname");
        CSLoginPresenter = new CSLoginPresenter(this);
    }

    /**
     * Inner receiver for the local push-message action. Any exception it throws is caught and
     * ignored.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.e("tag", "onReceive: " + intent.getAction());
                // Reacts only to this exact action string. The filter in registerMessageReceiver
                // uses the same string.
                if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                    String messge = intent.getStringExtra("message");
                    String extras = intent.getStringExtra("extras");
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    // The extras line is added only when ExampleUtil.isEmpty reports the extras as
                    // non-empty.
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns the phone saved under "phone" in shared preferences, or null when it is empty or
     * missing. After a login it holds the stu_phone written just before.
     */
    private String getInPutAlias() {
        String phone = SharePreferentionUtil.getInstance(this).getSP("phone");
        Log.e("tag", "getInPutAlias: " + phone);
        if (!TextUtils.isEmpty(phone)) {
            return phone;
        } else {
            return null;
        }
    }

    //for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;

    /**
     * Unregisters any earlier receiver before creating a new one, so repeated logins never leave
     * two receivers listening. onDestroy unregisters the last one.
     */
    public void registerMessageReceiver() {
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        }
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // The filter uses the system high priority level and listens for the single push-message
        // action.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * One entry point for every presenter reply. The class of the object decides between the
     * register, login and registration-check replies.
     */
    @Override
    public void onScuess(Object o) {
        if (o instanceof CSRegisterBean) {
            CSRegisterBean CSRegisterBean = (CSRegisterBean) o;
            int err = CSRegisterBean.getErr();
            String data = CSRegisterBean.getData();
            String msg = CSRegisterBean.getMsg();
            // With err 0 a non-empty data string wins and is toasted. Otherwise msg is compared to
            // two exact texts, and either one starts the automatic login.
            if (err == 0) {
                if (!TextUtils.isEmpty(data)) {
                    ToastUtil.showText(this, data);
                } else {
                    if (msg.equals("注册成功！请您通过该手机号码去登陆")) {
                        getLogin();
                    } else if (msg.equals("该手机号已注册过了")) {
                        getLogin();
                    }
                    // After a code request, msg is no longer toasted here.
                    if (!isverf) {
                        ToastUtil.showText(this, msg);
                    }
                }
            } else {
                // For an error reply, data is shown when present and msg otherwise.
                if (!TextUtils.isEmpty(data)) {
                    ToastUtil.showText(this, data);
                } else {
                    ToastUtil.showText(this, msg);
                }
            }
            Log.e("tag", "onScuess: " + err + "-==-" + data);
        } else if (o instanceof CSLoginBean) {
            CSLoginBean bean = (CSLoginBean) o;
            int err = bean.getErr();
            String msg = bean.getMsg();
            if (err == 0) {
                CSLoginBean.DataBean data1 = bean.getData();
                if (data1 != null) {
                    int is_stu = data1.getIs_stu();
                    int is_select = data1.getIs_select();
                    int is_help = data1.getIs_help();
                    // Keys stored here include token, phone, stu_id, inte_pid, is_stu, is_help and
                    // the SHOWdirect flag. The numbers are stored as strings, except is_help,
                    // which is passed as an int.
                    SharePreferentionUtil.getInstance(this).putSP("is_help", is_help);
                    String like_pid = data1.getLike_pid();
                    data1.getProjList();
                    String token = data1.getToken();//登陆成功之后分配的token
                    int count_order = data1.getCount_order();//大于0 代表有订单信息
                    CSLoginBean.DataBean.UserBean user = data1.getUser();
                    String stu_phone = user.getStu_phone();//手机号
                    int stu_id = user.getStu_id();//学生ID
                    int fagliv = data1.getFagliv();
                    SharePreferentionUtil.getInstance(this).putSP(CSConstants.SHOWdirect, fagliv + "");
                    SharePreferentionUtil.getInstance(this).putSP("token", token);
                    SharePreferentionUtil.getInstance(this).putSP("phone", stu_phone);
                    SharePreferentionUtil.getInstance(this).putSP("stu_id", stu_id + "");
                    SharePreferentionUtil.getInstance(this).putSP("inte_pid", like_pid + "");
                    SharePreferentionUtil.getInstance(this).putSP("is_stu", is_stu + "");
                    //当前用户data
                    String s = GsonUtil.toJsonStr(data1);
                    SharePreferentionUtil.getInstance(this).putSP("user_info", s);
                    //将有权限的项目存储起来
                    Gson gson = new Gson();
                    // The p_list is saved as JSON under "like_list". The id of its last entry
                    // becomes trialPid. Example: ids 4, 7, 9 store "9". An empty list leaves
                    // trialPid unchanged.
                    List<CSLoginBean.DataBean.PListBean> p_list1 = data1.getP_list();
                    String s1 = gson.toJson(p_list1);
                    SharePreferentionUtil.getInstance(this).putSP("like_list", s1);
                    if (p_list1.size() > 0) {
                        int id = p_list1.get(p_list1.size() - 1).getId();
                        SharePreferentionUtil.getInstance(this).putSP(CSConstants.trialPid, id + "");
                    }
                    // The receiver is registered before the alias so push messages can be handled
                    // right after login.
                    registerMessageReceiver();
                    // The alias is read back from the "phone" value stored a few lines above.
                    alias = getInPutAlias();
                    // When no phone is stored, the alias registration is skipped.
                    if (!TextUtils.isEmpty(alias)) {
                        isAliasAction = true;
                        action = 2;
                        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                        tagAliasBean.action = action;
                        if (isAliasAction) {
                            tagAliasBean.alias = alias;
                        }
                        tagAliasBean.isAliasAction = isAliasAction;
                        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 0, tagAliasBean);
                    }

                    // is_stu 1 goes home. For is_stu 2, any order goes home on tab 3. Otherwise
                    // is_select 1 opens the interest page without finishing this one, and
                    // is_select 2 goes home. Any other combination stays here.
                    if (is_stu == 1) {
                        //老学生
                        startActivity(new Intent(this, CSHomeActivity.class));
                        finish();
                    } else if (is_stu == 2) {
                        //新学生
                        if (count_order > 0) {
                            //如果有订单跳到首页
                            Intent intent1 = new Intent(this, CSHomeActivity.class);
                            intent1.putExtra("tab", 3);
                            startActivity(intent1);
                            finish();
                        } else {
                            if (is_select == 1) {
                                Intent intent1 = new Intent(this, CSInterestedActivity.class);
                                intent1.putExtra("type", 1);
                                startActivity(intent1);
                            } else if (is_select == 2) {
                                startActivity(new Intent(this, CSHomeActivity.class));
                                finish();
                            }
                        }
                    }
                }
            } else {
                ToastUtil.showText(this, msg);
            }
        } else if (o instanceof CSHasRegisterBean) {
            CSHasRegisterBean CSHasRegisterBean = (CSHasRegisterBean) o;
            String msg = CSHasRegisterBean.getMsg();
            if (!TextUtils.isEmpty(msg)) {
                if (msg.equals("不存在")) {
                    // Counts down 61 seconds with a tick every second. The code button stays
                    // disabled and grey until onFinish restores it.
                    mTimer = new CountDownTimer(61000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                            // The timer is cancelled when the activity is destroyed. The null
                            // check skips label updates once the bound field is null.
                            if (tvCheckCode != null) {
                                tvCheckCode.setClickable(false);
                                tvCheckCode.setEnabled(false);
                                // The seconds are truncated by integer division. A value of 61 is
                                // shown as 60, so the label starts at 60. Example: 45300 ms left
                                // shows "45s后重新获取".
                                long l = millisUntilFinished / 1000;
                                if (l == 61) {
                                    tvCheckCode.setText("60s后重新获取");
                                } else {
                                    tvCheckCode.setText(l + "s后重新获取");
                                }
                                tvCheckCode.setTextColor(Color.parseColor("#9E9FA9"));
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (tvCheckCode != null) {
                                tvCheckCode.setText("发送验证码");
                                tvCheckCode.setTextColor(getResources().getColor(R.color.theme_color));
                                tvCheckCode.setClickable(true);
                                tvCheckCode.setEnabled(true);
                            }
                            // Cancels itself once finished. The field still points to this timer,
                            // so onDestroy's cancel stays harmless.
                            this.cancel();
                        }
                    }.start();
                    //免费获取验证码
                    getVerf();
                } else if (msg.equals("已存在")) {//去登陆
                    ToastUtil.showText(this, "该手机号已注册，请直接登录");
                } else {
                    ToastUtil.showText(this, msg);
                }
            }
        }
    }

    /**
     * Any presenter failure hides the loading indicator, then passes the error text to the base
     * class's netError.
     */
    @Override
    public void onFaile(String error) {
        dismissLoading();
        netError(error);
    }

    /**
     * Stops the countdown and unregisters the push receiver before the base class tears down the
     * activity. This keeps ticks and broadcasts from reaching a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        super.onDestroy();
    }
}
