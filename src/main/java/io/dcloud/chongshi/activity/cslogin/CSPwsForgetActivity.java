/*
 * Drives the forgot-password screen: the user enters a phone number, asks for an SMS code, types a
 * new password twice and submits, and on success the screen logs in with the new password. Clicks
 * go through onViewClicked, which calls helper methods that build parameter maps and hand them to
 * CSLoginPresenter. Every reply comes back through onScuess, which branches on the type of bean it
 * receives. The code request runs in two steps, a registration check and then the send, with a
 * 61-second countdown locking the code button. A successful login stores the session in shared
 * preferences, binds the stored phone as a JPush alias and opens the next screen.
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

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import io.dcloud.chongshi.R;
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
 * Implements Contract.BaseView so the presenter created in initDCS can report results through
 * onScuess and errors through onFaile.
 */
public class CSPwsForgetActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.btSubmit)
    Button btSubmit;
    @BindView(R.id.tvCheckCode)
    TextView tvCheckCode;
    @BindView(R.id.etCheckCode)
    EditText etCheckCode;
    @BindView(R.id.ch_pws)
    CheckBox chPws;
    @BindView(R.id.sure_new_pws)
    EditText sureNewPws;
    @BindView(R.id.new_pws)
    EditText newPws;
    @BindView(R.id.sure_ch_pws)
    CheckBox sureChPws;
    /**
     * Countdown started once the server confirms the phone is registered; kept in a field so
     * onDestroy can cancel it.
     */
    private CountDownTimer mTimer;
    /**
     * Created in initDCS. getVerf, isRegist and submitData use it without a null check; getLogin
     * runs only when it is non-null.
     */
    private CSLoginPresenter CSLoginPresenter;
    /**
     * Set together with action and alias just before the alias request in the login branch of
     * onScuess.
     */
    private boolean isAliasAction;
    private int action;
    private String alias;
    /**
     * Registered after each successful login and unregistered in onDestroy.
     */
    private MessageReceiver mMessageReceiver;
    @BindView(R.id.login_eliminate)
    ImageView loginEliminate;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.im_back)
    RelativeLayout rl;
    @BindView(R.id.login_cant_get_verification_code)
    TextView loginCantGetVerificationCode;
    /**
     * One flag per input, each updated only by that field's own watcher; the submit button is
     * enabled only while all four are true.
     */
    private boolean accountFilled;
    private boolean checkCodeFilled;
    private boolean newPwsFilled;
    private boolean sureNewPwsFilled;


    @Override
    protected void initVCS() {
        toolbar_title.setText("忘记密码");
        // All four inputs share one watcher factory; each watcher tells its field apart by the
        // view it was created for.
        etAccount.addTextChangedListener(listener(etAccount));
        etCheckCode.addTextChangedListener(listener(etCheckCode));
        newPws.addTextChangedListener(listener(newPws));
        sureNewPws.addTextChangedListener(listener(sureNewPws));

        // Eye toggle for the new password: checked shows plain text, unchecked masks it, and the
        // icon follows the state.
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                    chPws.setBackgroundResource(R.mipmap.yan);
                } else {
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                    chPws.setBackgroundResource(R.mipmap.yan_nor);
                }

                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the text.
                newPws.setSelection(newPws.getText().length());//将光标移至文字末尾
            }
        });

        // Same toggle for the confirmation field, with the same cursor handling.
        sureChPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                    sureChPws.setBackgroundResource(R.mipmap.yan);
                } else {
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                    sureChPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                sureNewPws.setSelection(sureNewPws.getText().length());//将光标移至文字末尾

            }
        });
    }


    /**
     * Returns a watcher bound to one view; only afterTextChanged does work. It updates that view's
     * flag, shows the eye toggle for the two password fields only while they hold text, then
     * recomputes the submit button from all four flags. For example, clearing the account field
     * sets accountFilled to false, so the button is disabled at half alpha with the shallow
     * background even if the other three fields are filled.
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
                // Comparison is by reference against the bound views, so the watcher must be
                // created after binding, as initVCS does.
                if (view == etAccount) {
                    accountFilled = s.length() > 0;
                    String etAccountStr = etAccount.getText().toString();
                } else if (view == etCheckCode) {
                    checkCodeFilled = s.length() > 0;
                    String etCheckCodeStr = etCheckCode.getText().toString();
                } else if (view == newPws) {
                    newPwsFilled = s.length() > 0;
                    if (newPwsFilled) {
                        chPws.setVisibility(View.VISIBLE);
                    } else {
                        chPws.setVisibility(View.GONE);
                    }

                    String pwdStr = newPws.getText().toString();
                } else if (view == sureNewPws) {
                    sureNewPwsFilled = s.length() > 0;
                    if (sureNewPwsFilled) {
                        sureChPws.setVisibility(View.VISIBLE);
                    } else {
                        sureChPws.setVisibility(View.GONE);
                    }

                    String surePwdStr = sureNewPws.getText().toString();
                }

                // Only emptiness is checked here; length and match rules are enforced when the
                // button is clicked.
                if (accountFilled && checkCodeFilled && newPwsFilled && sureNewPwsFilled) {
                    btSubmit.setEnabled(true);
                    btSubmit.setAlpha(1f);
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
    protected void initDCS() {
        // Must run before any request helper, since getVerf, isRegist and submitData dereference
        // the presenter directly.
        CSLoginPresenter = new CSLoginPresenter(this);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.login_activity_pwd_forget;
    }

    /**
     * Both passwords are hashed separately with MD5 and sent as pass and pass1, along with the
     * phone, the typed code and type 1; the reply arrives in onScuess as a CSRegisterBean.
     */
    public void submitData() {
        Map<String, Object> map = new HashMap<>();
        String pws = MD5Utils.MD5(newPws.getText().toString());
        String surePws = MD5Utils.MD5(sureNewPws.getText().toString());
        map.put("phone", etAccount.getText().toString());
        map.put("code", etCheckCode.getText().toString());
        map.put("pass", pws);
        map.put("pass1",    surePws);
        map.put("type", 1);
        CSLoginPresenter.forgetPws(map);
    }

    /**
     * Logs in with the phone and the password just set, hashed the same way as in submitData. It
     * also sends the JPush registration ID as info and a terminal type of 3 on a tablet or 4 on a
     * phone. The presenter answers with a CSLoginBean.
     */
    public void getLogin() {
        if (CSLoginPresenter != null) {
            String account = etAccount.getText().toString();
            String pwd = newPws.getText().toString();
            int length = account.length();
            Map<String, Object> map = new HashMap<>();
            map.put("phone", account);
            map.put("type", 1);
            map.put("pass", MD5Utils.MD5(pwd));
            String registrationID = JPushInterface.getRegistrationID(this);
            map.put("info", registrationID);
            boolean pad = OSUtil.isPad(this);
            Log.e("tag", "getLogin: " + pad);
            if (pad) { //平板
                map.put("term_type", 3);
            } else {  //手机
                map.put("term_type", 4);
            }
            map.put("is_agree_sign", 1);
            Log.e("tag", "getLogin: " + map.keySet());
            CSLoginPresenter.starts(map);
        }

    }

    /**
     * 获取验证码
     */
    public void getVerf() {
        // Called only from onScuess, after the number is confirmed registered and the timer has
        // started.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etAccount.getText().toString());
        CSLoginPresenter.getVerf(map);
    }

    /**
     * 检查手机号是否已注册
     */
    public void isRegist() {
        // First step of the code request; the answer comes back as a CSHasRegisterBean.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etAccount.getText().toString());
        CSLoginPresenter.isRegist(map);
    }


    @OnClick({R.id.im_back, R.id.tvCheckCode, R.id.btSubmit, R.id.login_eliminate, R.id.login_cant_get_verification_code})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // Code button: an empty number, or any length other than 11, stops with a toast.
            // Otherwise the registration check runs, and the code itself is requested only after
            // that check answers.
            case R.id.tvCheckCode:
                String account = etAccount.getText().toString();
                int length = account.length();
                if (length == 0) {
                    ToastUtil.showText(this, "请输入手机号");
                    return;
                } else if (length != 11) {
                    ToastUtil.showText(this, "手机号格式不正确");
                    return;
                }
                isRegist();
                break;

            case R.id.btSubmit:

                // A state of 1 shows the network error, 0 or 2 proceed, and any other value does
                // nothing.
                int netWorkStart = NetTwoUtil.getNetWorkStart(this);
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                if (netWorkStart == 1) {
                    ToastUtil.showText(this, getResources().getString(R.string.net_error));
                } else if (netWorkStart == 0 || netWorkStart == 2) {
                    String acc = etAccount.getText().toString();
                    String check = etCheckCode.getText().toString();
                    String newPwsStr = newPws.getText().toString();
                    String sureNewPwsStr = sureNewPws.getText().toString();

                    // Checks run in order and the first failure shows its toast and returns:
                    // exactly 11 characters for the phone, 6 to 16 for each password, then equal
                    // passwords. For example, "abc123" and "abc1234" pass both length checks but
                    // fail the match.
                    int length1 = acc.length();
                    if (length1 != 11) {
                        ToastUtil.showText(this, "手机号格式不正确");
                        return;
                    }
                    int pwLength = newPwsStr.length();
                    if (pwLength < 6 || pwLength > 16) {
                        ToastUtil.showText(this, "密码格式不正确");
                        return;
                    }
                    int sureLength = sureNewPwsStr.length();
                    if (sureLength < 6 || sureLength > 16) {
                        ToastUtil.showText(this, "密码格式不正确");
                        return;
                    }

                    if (!newPwsStr.equals(sureNewPwsStr)) {
                        ToastUtil.showText(this, "两次输入的密码不一致");
                        return;
                    }

                    submitData();
                }

                break;
            // Clearing the text fires the account watcher, which resets accountFilled and disables
            // submit.
            case R.id.login_eliminate:
                etAccount.getText().clear();
                loginEliminate.setVisibility(View.GONE);
                break;
            case R.id.login_cant_get_verification_code:
                // Help dialog for users who get no code; it is not cancelable, so only its button
                // closes it.
                View inflate1 = LayoutInflater.from(this).inflate(R.layout.login_dialog_verification_code, null);
                final AlertDialog.Builder bulider = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                bulider.setView(inflate1);
                bulider.setCancelable(false);
                final AlertDialog dialog = bulider.create();
                Button Complaints_btn = inflate1.findViewById(R.id.logen_btn);
                Complaints_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Makes the window background transparent so only the inflated layout's own
                // background shows.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the views of a destroyed screen.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;// 计时器置空
        }
        // Pairs with registerMessageReceiver, which registers on the same local broadcast manager.
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
    }

    @Override
    public void onScuess(Object obj) {
        // Reply to submitData. With err 0 and non-empty data, data is only shown. With empty data,
        // msg is shown, and the automatic login starts only when msg is exactly the success text.
        // With a nonzero err, data is shown if present, else msg.
        if (obj instanceof CSRegisterBean) {
            CSRegisterBean bean = (CSRegisterBean) obj;
            int err = bean.getErr();
            String data = bean.getData();
            String msg = bean.getMsg();
            if (err == 0) {
                // Returns early when the bound views are gone, so no toast or login runs.
                if (etAccount == null) {
                    return;
                }
                if (!TextUtils.isEmpty(data)) {
                    if (data.equals("密码修改成功")) {
                    }
                    ToastUtil.showText(this, data);

                } else {
                    if (msg.equals("密码修改成功")) {
                        getLogin();
                    }
                    Log.e("tag", "onScuess: " + "sssssssssss");
                    ToastUtil.showText(this, msg);

                }

            } else {
                if (!TextUtils.isEmpty(data)) {
                    ToastUtil.showText(this, data);
                } else {
                    ToastUtil.showText(this, msg);
                }

            }
            Log.e("tag", "onScuess: " + err + "-==-" + data);
        } else if (obj instanceof CSLoginBean) {
            CSLoginBean bean = (CSLoginBean) obj;
            int err = bean.getErr();
            String msg = bean.getMsg();
            if (err == 0) {
                CSLoginBean.DataBean data = bean.getData();
                if (data != null) {
                    int is_stu = data.getIs_stu();
                    int is_select = data.getIs_select();
                    int is_help = data.getIs_help();
                    // Session values are written before the alias step, because getInPutAlias
                    // reads back the "phone" value saved below.
                    SharePreferentionUtil.getInstance(this).putSP("is_help", is_help);

                    String like_pid = data.getLike_pid();
                    data.getProjList();
                    int count_order = data.getCount_order();
                    String token = data.getToken();
                    CSLoginBean.DataBean.UserBean user = data.getUser();
                    String stu_phone = user.getStu_phone();
                    int stu_id = user.getStu_id();
                    int fagliv = data.getFagliv();
                    String json = GsonUtil.toJsonStr(data);
                    SharePreferentionUtil.getInstance(this).putSP("user_info", json);
                    SharePreferentionUtil.getInstance(this).putSP(CSConstants.SHOWdirect, fagliv + "");

                    SharePreferentionUtil.getInstance(this).putSP("token", token);
                    SharePreferentionUtil.getInstance(this).putSP("phone", stu_phone); //手机号
                    SharePreferentionUtil.getInstance(this).putSP("stu_id", stu_id + "");  //ID
                    SharePreferentionUtil.getInstance(this).putSP("inte_pid", like_pid + ""); //兴趣的ID

                    // The project list is kept as a JSON string under like_list.
                    List<CSLoginBean.DataBean.PListBean> p_list = data.getP_list();
                    Gson gson = new Gson();
                    String pListstr = gson.toJson(p_list);
                    SharePreferentionUtil.getInstance(CSPwsForgetActivity.this).putSP("like_list", pListstr);

                    //通知极光标签关联手机号
                    registerMessageReceiver();
                    // The alias is the stored phone; when no phone is stored, no alias request is
                    // sent. Otherwise action 2 with sequence 0 is passed to
                    // TagAliasOperatorHelper.
                    alias = getInPutAlias();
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


                    // is_stu 1 opens home and closes this screen. For is_stu 2, any orders open
                    // home on tab 3. With no orders, is_select 1 opens the interest screen with
                    // type 1 while this screen stays open, and is_select 2 opens home. Any other
                    // combination stays here.
                    if (is_stu == 1) {
                        startActivity(new Intent(this, CSHomeActivity.class));
                        finish(); //登录成功后，关闭页面--
                    } else if (is_stu == 2) {

                        if (count_order > 0) {
                            Intent intent = new Intent(this, CSHomeActivity.class);
                            intent.putExtra("tab", 3);
                            startActivity(intent);
                            finish();
                        } else {
                            if (is_select == 1) {
                                Intent intent = new Intent(this, CSInterestedActivity.class);  //课兴趣界面
                                intent.putExtra("type", 1);
                                startActivity(intent);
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
        } else if (obj instanceof CSHasRegisterBean) {
            // Reply to isRegist: msg is compared with the two fixed server texts for not
            // registered and registered, and any other text is shown as is.
            String msg = ((CSHasRegisterBean) obj).getMsg();
            if (msg.equals("不存在")) {
                ToastUtil.showText(this, "该账号未注册，请先注册");
            } else if (msg.equals("已存在")) {
                int netWorkStart = NetTwoUtil.getNetWorkStart(this);
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                if (netWorkStart == 1) {
                    ToastUtil.showText(this, getResources().getString(R.string.net_error));
                } else if (netWorkStart == 0 || netWorkStart == 2) {
                    // Runs 61 seconds with a tick each second. Each tick disables the code button
                    // and shows the time left in whole seconds, e.g. 45300 ms remaining shows 45,
                    // while a reading of 61 is shown as 60.
                    mTimer = new CountDownTimer(1000 * 61, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (tvCheckCode == null) {
                                return;
                            }
                            tvCheckCode.setClickable(false);
                            tvCheckCode.setEnabled(false);
                            long millisUntilFinished1 = millisUntilFinished / 1000;
                            if (millisUntilFinished1 == 61) {
                                tvCheckCode.setText("60s后重新获取");
                            } else {
                                tvCheckCode.setText(millisUntilFinished1 + "s后重新获取");
                            }
                            tvCheckCode.setTextColor(Color.parseColor("#9E9FA9"));
                        }

                        @Override
                        public void onFinish() {
                            // Restores the label, theme colour and clickability when the countdown
                            // ends.
                            if (tvCheckCode != null) {
                                tvCheckCode.setText("发送验证码");
                                tvCheckCode.setTextColor(getResources().getColor(R.color.theme_color));
                                tvCheckCode.setClickable(true);
                                tvCheckCode.setEnabled(true);
                            }
                            cancel();
                        }
                    }.start();
                    // The code is requested after the timer starts, so the button is already
                    // locked while the request is in flight.
                    getVerf();
                }

            } else {
                ToastUtil.showText(this, msg);
            }


        }
    }


    /**
     * Returns the phone stored at login, or null when it is empty or absent.
     */
    private String getInPutAlias() {
        String alisa = SharePreferentionUtil.getInstance(CSPwsForgetActivity.this).getSP("phone");
        Log.e("tag", "getInPutAlias: " + alisa);
        if (TextUtils.isEmpty(alisa)) {
            return null;
        }

        return alisa;
    }


    /**
     * Each call creates a new receiver and replaces the field, so onDestroy unregisters only the
     * one held last.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }


    /**
     * Handles the message action: it reads message and extras into one text, appending extras only
     * when ExampleUtil reports them non-empty. Any exception thrown while reading is caught.
     */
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

    /**
     * Failure path for every presenter request: it closes the loading indicator and hands the
     * error text to BaseActivity's netError.
     */
    @Override
    public void onFaile(String e) {
        dismissLoading();
        netError(e);
        Log.e("tag", "onFaile: " + e);
    }
}
