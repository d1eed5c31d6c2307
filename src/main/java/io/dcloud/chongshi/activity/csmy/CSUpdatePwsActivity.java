/*
 * Password-change screen for the phone number kept in shared preferences. Three text watchers
 * track whether the code, new-password and confirm fields are non-empty, and the submit button is
 * enabled only while all three are filled. A tap on get-code starts a 60-second countdown on that
 * button and asks the presenter to send a code. On submit, both passwords are checked for length
 * and equality, MD5-hashed and sent with the phone and code. Replies come back through onScuess
 * and onFaile, and a matching success message opens a dialog that closes the screen.
 */
package io.dcloud.chongshi.activity.csmy;

import android.app.AlertDialog;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmain.CSLoginPresenter;
import io.dcloud.chongshi.util.KeyboardUtil;
import io.dcloud.chongshi.util.MD5Utils;
import io.dcloud.chongshi.util.NetTwoUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements Contract.BaseView so the presenters created below can report their results back
 * through onScuess and onFaile.
 */
public class CSUpdatePwsActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.ed_verf)
    EditText edVerf;
    @BindView(R.id.get_verf)
    TextView getVerf;
    @BindView(R.id.new_pws)
    EditText newPws;
    @BindView(R.id.sure_new_pws)
    EditText sureNewPws;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.ch_pws)
    CheckBox chPws;
    @BindView(R.id.sure_ch_pws)
    CheckBox sure_ch_pws;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_update_pws;
    }

    @Override
    protected void initVCS() {
        toolbarTitle.setText("修改密码");
    }

    @Override
    protected void initDCS() {
        // Reads the phone from the preference key "phone". updatepws and getVerf read the same
        // key, so the number shown here is the one sent to the server.
        String saveP = SharePreferentionUtil.getInstance(this).getSP("phone");
        phone.setText("当前手机号:" + saveP);

        // Each watcher is built with its own field, so afterTextChanged can tell by reference
        // which flag to update.
        edVerf.addTextChangedListener(listener(edVerf));
        newPws.addTextChangedListener(listener(newPws));
        sureNewPws.addTextChangedListener(listener(sureNewPws));
        // Checked shows the plain text and the "yan" icon. Unchecked masks the text again and
        // shows the "yan_nor" icon.
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    //密码可见
                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan);
                }else {
                    //密码不可见
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                // Moves the cursor back to the end of the text after the transformation change, so
                // typing continues after the last character.
                newPws.setSelection(newPws.getText().length());

            }
        });
        sure_ch_pws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    //密码可见
                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    sure_ch_pws.setBackgroundResource(R.mipmap.yan);
                }else {
                    //密码不可见
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    sure_ch_pws.setBackgroundResource(R.mipmap.yan_nor);
                }
                sureNewPws.setSelection(sureNewPws.getText().length());

            }
        });
    }

    /**
     * Builds a watcher for one field. Every edit in any field recomputes the submit button's state
     * from all three flags, not only the one that changed.
     */
    private TextWatcher listener(final View view) {
        return new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (view==edVerf){
                    // Each flag records only whether its field is non-empty. For example, code
                    // "1234", new "abc" and confirm "" leave sureNewPwsFilled false, so submit is
                    // disabled and sure_ch_pws is hidden.
                    verfFilled = s.length() > 0;
                    String phone = edVerf.getText().toString();
                }else if (view==newPws){
                    newPwsFilled = s.length() > 0;
                    // The visibility toggle appears as soon as its field is edited, and the else
                    // branch below hides it again once the field is empty.
                    chPws.setVisibility(View.VISIBLE);
                    String pws = newPws.getText().toString();
                }else if (view==sureNewPws){
                    sureNewPwsFilled = s.length() > 0;
                    sure_ch_pws.setVisibility(View.VISIBLE);
                    String pws = sureNewPws.getText().toString();
                }
                // Enabled only when all three fields hold text. Whether the text is valid is
                // checked later, in updatepws.
                if (verfFilled && newPwsFilled && sureNewPwsFilled){
                    submit.setEnabled(true);
                    submit.setBackground(getResources().getDrawable(R.drawable.cs_theme_eight));
                }else {
                    submit.setEnabled(false);
                    submit.setBackground(getResources().getDrawable(R.drawable.cs_theme_shallow_eight));
                    // Only the toggles of empty fields are hidden. When all three fields are
                    // filled, the toggles keep the visibility the edits gave them.
                    if (!newPwsFilled){
                        chPws.setVisibility(View.GONE);
                    }
                    if (!sureNewPwsFilled){
                        sure_ch_pws.setVisibility(View.GONE);
                    }
                }
            }


        };
    }

    /**
     * 按钮是否可用
     */
    private boolean verfFilled;
    /**
     * The three flags start false and are changed only by the watchers, so submit cannot be
     * enabled until each field has been typed into.
     */
    private boolean newPwsFilled;
    private boolean sureNewPwsFilled;

    /**
     * Checks stop at the first failure and show a toast. Each password must be 6 to 16 characters
     * inclusive: "12345" (5) fails, "123456" (6) passes, and a 17-character entry fails. Equality
     * is checked only after both lengths pass.
     */
    public void updatepws() {

        String pwd1 = newPws.getText().toString();
        String pwd2 = sureNewPws.getText().toString();
        if (pwd1.length()<6||pwd1.length()>16){
            ToastUtil.showText(this,"密码格式不正确");
            return;
        }
        if (pwd2.length()<6||pwd2.length()>16){
            ToastUtil.showText(this,"密码格式不正确");
            return;
        }
        if (!pwd1.equals(pwd2)){
            ToastUtil.showText(this,"两次输入的密码不一致");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        String saveP = SharePreferentionUtil.getInstance(this).getSP("phone");
        // Both values are sent as MD5 hashes, not as plain text. They are equal by this point, so
        // pass and pass1 carry the same hash.
        String md5Pwd1 = MD5Utils.MD5(pwd1);
        String md5Pwd2 = MD5Utils.MD5(pwd2);
        params.put("phone", saveP);
        params.put("code", edVerf.getText().toString());
        params.put("pass", md5Pwd1);
        params.put("pass1", md5Pwd2);
        params.put("type", 1);
        // A new presenter per request, given this activity as its view, so the reply arrives in
        // onScuess or onFaile.
        CSLoginPresenter signUpPresenter = new CSLoginPresenter(this);
        signUpPresenter.forgetPws(params);

    }
    @OnClick({R.id.im_back, R.id.get_verf, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.get_verf:
                // A status of 1 is treated as no network: a toast is shown and the break skips the
                // code request. Statuses 0 and 2 start the countdown. Any other value starts no
                // timer, but still reaches the request below.
                int netWorkStart = NetTwoUtil.getNetWorkStart(this);
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                if (netWorkStart == 1) {
                    ToastUtil.showText(this, getResources().getString(R.string.net_error));
                    break;

                } else if (netWorkStart == 0 || netWorkStart == 2) {

                    // Runs 60000 ms with a 1000 ms tick. The seconds shown are millisUntilFinished
                    // / 1000 + 1, so 59980 ms shows 60 and 980 ms shows 1. A computed 61 is
                    // clamped to 60.
                    mTimer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                            // Guards against the view field having been cleared by unbinding while
                            // the timer is still running.
                            if (getVerf != null) {
                                // Disabling the button during the countdown keeps a second code
                                // request or a second timer from starting until onFinish
                                // re-enables it.
                                getVerf.setClickable(false);
                                getVerf.setEnabled(false);
                                long l = millisUntilFinished / 1000 + 1;
                                if (l == 61) {
                                    getVerf.setText("60s后重新获取");
                                } else {
                                    getVerf.setText(l + "s后重新获取");
                                }
                                getVerf.setTextColor(Color.parseColor("#9E9FA9"));
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (getVerf != null) {
                                getVerf.setText("发送验证码");
                                getVerf.setTextColor(getResources().getColor(R.color.theme_color));
                                getVerf.setClickable(true);
                                getVerf.setEnabled(true);
                            }
                            cancel();
                        }
                    }.start();

                }


                // Sends the code request after the countdown starts, in every case except status
                // 1, which breaks out above.
                getVerf();


                break;
            case R.id.submit:
                // updatepws may return early with a validation toast, but the keyboard is closed
                // either way.
                updatepws();
                KeyboardUtil.closeKeybord(submit, this);
                break;
        }
    }

    /**
     * Shows the success dialog. It cannot be cancelled, so the yes button is the only way out, and
     * that button both dismisses it and finishes the activity.
     */
    public void getUp() {
        //加载弹窗的布局文件
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.pop_diaglog, null);
        //使用Builder类快速创建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        //给对话框设置自定义布局
        builder.setView(viewDialog);
        builder.setCancelable(false);
        //创建对话框
        AlertDialog dialog = builder.create();

        TextView yesBtn = viewDialog.findViewById(R.id.yes_btn);
        TextView title = viewDialog.findViewById(R.id.title);

        yesBtn.setOnClickListener((view) ->
                {
                    dialog.dismiss();
                    finish();

                }
        );
        //显示对话框
        dialog.show();
        // Clears the dialog window's default background so that only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Set only when a countdown starts. Cancelling it in onDestroy stops ticks after the screen is
     * closed.
     */
    private CountDownTimer mTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer !=null){
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * The code request carries only the stored phone number.
     */
    public void getVerf() {
        CSLoginPresenter signUpPresenter = new CSLoginPresenter(this);
        String saveP = SharePreferentionUtil.getInstance(this).getSP("phone");
        Map<String, Object> params = new HashMap<>();
        params.put("phone", saveP);
        signUpPresenter.getVerf(params);
    }

    @Override
    public void onScuess(Object obj) {
        // Only CSRegisterBean replies are handled, and any other object is ignored.
        if (obj instanceof CSRegisterBean) {
             CSRegisterBean bean = (CSRegisterBean) obj;
            int err = bean.getErr();
            String data = bean.getData();
            String msg = bean.getMsg();
            // err 0 is success. A non-empty data string is shown as a toast, and otherwise the
            // dialog opens only on an exact message match. For example, err 0, data "" and msg
            // "密码修改成功" opens getUp. On failure, data is preferred over msg for the toast.
            if(err == 0){
                if (!TextUtils.isEmpty(data)){
                    ToastUtil.showText(this, data);
                }else {
                    if( msg.equals("密码修改成功")){
                        getUp();
                    }
                }
            }else {
                if (!TextUtils.isEmpty(data)){
                    ToastUtil.showText(this, data);
                }else {
                    ToastUtil.showText(this, msg);
                }
            }
        }
    }

    @Override
    public void onFaile(String err) {
        // Failure text from the presenter is handed to netError from the base activity.
        netError(err);
    }
}
