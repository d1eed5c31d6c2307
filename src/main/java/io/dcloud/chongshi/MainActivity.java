/*
 * Launch screen that takes the user from app start to the right first screen. On first run it
 * shows a consent dialog with links to the agreement and policy screens. After consent, or when
 * consent was given before, initPresenter fills in the hotline text, starts an update check and,
 * after a two second timer, calls haslogin. With a stored token, getData sends the JPush
 * registration ID to CSLoginPresenter. onScuess then stores the session fields in
 * SharePreferentionUtil, registers the push alias and picks the next screen from is_stu,
 * count_order and is_select. onFaile makes the same choice from the values cached in preferences
 * by an earlier success.
 */
package io.dcloud.chongshi;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import io.dcloud.chongshi.activity.WebViewActivity;
import io.dcloud.chongshi.activity.cslogin.CSInterestedActivity;
import io.dcloud.chongshi.activity.cslogin.CSLoginActivity;
import io.dcloud.chongshi.activity.csmy.CSUserAgreementActivity;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.UpdateBean;
import io.dcloud.chongshi.bean.csmine.CSLoginBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmain.CSLoginPresenter;
import io.dcloud.chongshi.presenter.csmain.CSMainFragmentPresenter;
import io.dcloud.chongshi.push.ExampleUtil;
import io.dcloud.chongshi.push.TagAliasOperatorHelper;
import io.dcloud.chongshi.util.GsonUtil;
import io.dcloud.chongshi.util.OSUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;
import io.dcloud.chongshi.util.UpdateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Acts as the view for both presenters, so update and login results both arrive in onScuess and
 * onFaile, and onScuess tells them apart by their runtime type.
 */
public class MainActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.phone)
    TextView phone;
    /**
     * Kept so the receiver can be unregistered before a new one replaces it and again in
     * onDestroy; null while none is registered.
     */
    private MessageReceiver mMessageReceiver;

    /**
     * With fitsSystemWindows off, the layout draws under the transparent status and navigation
     * bars.
     */
    @Override
    protected void initVCS() {
        //设置沉浸式状态栏
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().fitsSystemWindows(false).init();

    }

    /**
     * 尝试开启允许安装未知来源应用
     *
     * @param context
     */
    public static void allowUnKnowSrc(Context context) {
        try {
            // Writing Settings.Global throws SecurityException without the needed permission; the
            // exception is caught, so the call then has no effect.
            android.provider.Settings.Global.putInt(context.getContentResolver(),
                    "install_non_market_apps", 1);
        } catch (SecurityException securityException) {

        }
    }

    /**
     * 请求存储读写权限
     */
    private void checkAndRequestPermission() {
        // Collects only the storage permissions not yet granted, so the request asks just for the
        // missing ones.
        List<String> lackedPermission = new ArrayList<>();
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // 全部授权了
        if (lackedPermission.size() == 0) {
            // With nothing missing, startup continues at once, and the no-argument overload also
            // runs BaseApp.initAbs.
            initPresenter();
        } else {
            // 请求权限方法
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The result arrives later in onRequestPermissionsResult, which matches on this same
            // request code.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Request body: info carries the JPush registration ID, term_type is 3 on a tablet and 4
     * otherwise, and is_agree_sign is 1. The presenter is given this activity as its view, and
     * onScuess has the CSLoginBean branch for the reply.
     */
    public void getData() {
        Map<String, Object> mapStu = new HashMap<>();
        mapStu.put("info", JPushInterface.getRegistrationID(this));
        if (OSUtil.isPad(this)) {
            mapStu.put("term_type", 3);
        } else {
            mapStu.put("term_type", 4);
        }
        mapStu.put("is_agree_sign", 1);
        new CSLoginPresenter(this).stuInfo(returnToken(this), mapStu);
    }

    @Override
    protected void initDCS() {
        // A stored yinsi of 0 shows the consent dialog, whose agree button writes 1. Any other
        // value skips the dialog and calls initPresenter(false), which leaves BaseApp.initAbs out.
        int intSP = SharePreferentionUtil.getInstance(this).getIntSP("yinsi");
        if (intSP == 0) {
            getPop();
        } else {
            initPresenter(false);
        }
    }

    /**
     * Used after consent and after the permission result; passing true makes BaseApp.initAbs run
     * as well.
     */
    private void initPresenter() {
        initPresenter(true);
    }

    /**
     * Shared continuation: optional BaseApp.initAbs, the hotline text, the update request and the
     * delayed login check, in that order.
     */
    private void initPresenter(boolean initAbs) {
        if (initAbs) {
            BaseApp.initAbs();
        }
        // A hotline number stored under fourphone wins; null or empty falls back to
        // CSConstants.PHONE.
        String sp = SharePreferentionUtil.getInstance(this).getSP("fourphone");
        if(!TextUtils.isEmpty(sp)){
            phone.setText("售后服务热线:"+sp);
        }else {

            phone.setText("售后服务热线:"+ CSConstants.PHONE);
        }
        // onScuess stores the UpdateBean from this request in preferences; it does not block the
        // login check.
        new CSMainFragmentPresenter(this).update();
        // 2000 ms in total with 1000 ms ticks. The ticks do nothing, so the timer only delays
        // haslogin by about two seconds while this screen stays visible.
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                haslogin();
            }
        }.start();

    }

    /**
     * Builds the consent dialog. Two spans in the sentence open the agreement and policy screens.
     * Disagree closes the dialog and finishes the activity, and agree stores consent and continues
     * startup.
     */
    public void getPop() {
        try {
            View viewDialog = LayoutInflater.from(this).inflate(R.layout.login_bz_dialog_agreement, null);
            AlertDialog.Builder mAlertBuilder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            mAlertBuilder.setView(viewDialog);
            // Back presses and outside taps cannot close it; only the two buttons do.
            mAlertBuilder.setCancelable(false);
            AlertDialog mDialog = mAlertBuilder.create();
            Button consent = viewDialog.findViewById(R.id.login_Dialog_consent_btn);
            TextView disagree = viewDialog.findViewById(R.id.login_Dialog_disagree_btn);
            //添加下滑线
            disagree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            disagree.getPaint().setAntiAlias(true);
            TextView textView = viewDialog.findViewById(R.id.login_Dialog_text);
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append("亲爱的用户，感谢您信任并使用崇师课堂App,我们依据相关法律制定了《用户协议》和《隐私政策》，请您在点击同意之前仔细阅读并充分理解相关条款。");
            // Offsets are character indices into the appended sentence, start inclusive and end
            // exclusive. If the sentence text changes, the indices must be recounted or the wrong
            // characters become clickable.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Log.e("------->", "点击了sss" + ((TextView) widget).getText().toString());
                    Intent qaIntent = new Intent(
                            MainActivity.this,
                            CSUserAgreementActivity.class
                    );
                    startActivity(qaIntent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Replaces the default link colour with the app's dataApp colour and keeps the
                    // underline, so both links match.
                    ds.setColor(getResources().getColor(R.color.dataApp));
                    ds.setUnderlineText(true);
                }
            }, 33, 39, 0);// 33-39，文本"《用户协议》"可点击

            // Second link opens WebViewActivity with no extras.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Log.e("------->", "点击了xxx" + ((TextView) widget).getText().toString());
                    Intent qaIntent = new Intent(
                            MainActivity.this,
                            WebViewActivity.class
                    );
                    startActivity(qaIntent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.dataApp));
                    ds.setUnderlineText(true);
                }
            }, 40, 46, 0);// 40-46，文本"《隐私政策》"可点击


            // Without LinkMovementMethod the spans would be drawn but taps on them would not reach
            // onClick.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannable, TextView.BufferType.SPANNABLE);
            disagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining stores nothing, so the dialog appears again on the next launch.
                    mDialog.dismiss();
                    finish();
                }
            });
            consent.setOnClickListener(v -> {
                // Written before continuing, so later launches go straight to
                // initPresenter(false).
                SharePreferentionUtil.getInstance(MainActivity.this).putSP("yinsi", 1);
                initPresenter();
                mDialog.dismiss();
            });
            mDialog.show();

            // Set after show(), when the dialog window exists; it removes the default window
            // background behind the inflated layout.
            Objects.requireNonNull(mDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {

        }
    }

    /**
     * With no stored token the user goes to login and this activity closes; otherwise getData
     * requests student info, and the routing happens in its callback.
     */
    public void haslogin() {
        String token = SharePreferentionUtil.getInstance(this).getSP("token");
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(this, CSLoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            getData();
        }
    }

    /**
     * An empty array returns true, since the loop finds no denied entry.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both branches below call initPresenter(), so startup goes on whether or not storage
        // access was granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1024 ，即是 checkAndRequestPermission 方法内请求时传入的 requestCode
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            // 这里也是都同意了，才走的代码
            initPresenter();
        } else {
            initPresenter();
        }
    }

    @Override
    public int getActivityLayoutId() {
        // Android requires requestWindowFeature before the content view is added, so the no-title
        // and fullscreen setup sits next to returning the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_main;
    }

    @Override
    public void onScuess(Object data) {
        // Dispatches on the result type: UpdateBean comes from the update check and CSLoginBean
        // from getData.
        if (data instanceof UpdateBean) {
            UpdateBean updateBean = (UpdateBean) data;

            UpdateBean.InfoBean info = updateBean.getInfo();
            String highVer = info.getHighVer();//最新版本
            // The installed version name is the left operand, so a negative result means an update
            // exists.
            String versionName = UpdateUtil.getInstance().getVersionName(this);
            String url = info.getHighVerUrl();
            if (highVer != null) {
                // The stored "update" value compares the dot-separated components numerically:
                // negative when the installed version is older, 0 when equal, positive when newer.
                int compareTo = compareVersions(versionName, highVer);
                // Example: installed 1.2 against latest 1.10 compares 2 with 10 at the second part
                // and stores "-1".
                SharePreferentionUtil.getInstance(this).putSP("update", compareTo + "");
                // The download URL and the full info object as JSON are kept in preferences next
                // to the comparison result.
                SharePreferentionUtil.getInstance(this).putSP("highVersionsUrl", url);
                String s = GsonUtil.toJsonStr(info);
                SharePreferentionUtil.getInstance(this).putSP(CSConstants.UPDATEANDROID, s);
            }
        } else if (data instanceof CSLoginBean) {
            // Login or student-info reply; a negative error_code is handled first and ends the
            // method.
            CSLoginBean user = (CSLoginBean) data;
            int err = user.getErr();
            String msg = user.getMsg();
            // A negative error_code sends the user to login and stops processing here.
            if (user.getError_code() < 0) {
                clearAlias();
                startActivity(new Intent(this, CSLoginActivity.class));
                finish();
                return;
            }
            // err 0 means success; any other value only shows msg as a toast and leaves the user
            // on this screen.
            if (err == 0) {
                CSLoginBean.DataBean data2 = user.getData();
                // A null data object causes no navigation at all.
                if (data2 != null) {
                    int is_stu = data2.getIs_stu();

                    int is_select = data2.getIs_select();
                    int is_help = data2.getIs_help();
                    SharePreferentionUtil.getInstance(this).putSP("is_help", is_help);
                    String like_pid = data2.getLike_pid();
                    String token = data2.getToken();
                    CSLoginBean.DataBean.UserBean userBean = data2.getUser();
                    String stu_phone = userBean.getStu_phone();
                    int stu_id = userBean.getStu_id();
                    int count_order = data2.getCount_order();
                    int fagliv = data2.getFagliv();//是否显示定向跳转页面
                    SharePreferentionUtil.getInstance(this).putSP(CSConstants.SHOWdirect, fagliv + "");

                    // The fresh token replaces the stored one. Phone, stu_id and inte_pid are
                    // stored as strings.
                    SharePreferentionUtil.getInstance(this).putSP("token", token);
                    SharePreferentionUtil.getInstance(this).putSP("phone", stu_phone);
                    SharePreferentionUtil.getInstance(this).putSP("stu_id", stu_id + "");
                    SharePreferentionUtil.getInstance(this).putSP("inte_pid", like_pid + "");
                    List<CSLoginBean.DataBean.PListBean> p_list = data2.getP_list();//兴趣班
                    String s = GsonUtil.toJsonStr(data2);
                    // The whole DataBean is cached as JSON under user_info, and onFaile reads it
                    // back to choose a screen when a request fails.
                    SharePreferentionUtil.getInstance(MainActivity.this).putSP("user_info", s);
                    Gson gson = new Gson();
                    String likeList = gson.toJson(p_list);

                    // like_list is written only while empty, so an existing list is never
                    // overwritten by the server's p_list.
                    String sp = SharePreferentionUtil.getInstance(this).getSP("like_list");
                    // Example: with three entries, the id of the entry at index 2 is stored.
                    if (p_list.size() > 0) {
                        // 记录最后一个兴趣班的 id
                        SharePreferentionUtil.getInstance(this).putSP(CSConstants.trialPid, "" + p_list.get(p_list.size() - 1).getId());
                    }
                    if (TextUtils.isEmpty(sp)) {
                        SharePreferentionUtil.getInstance(this).putSP("like_list", likeList);
                    }


                    // Registering replaces any earlier receiver, so repeated successes do not
                    // stack receivers.
                    registerMessageReceiver();

                    // Reads back the phone stored just above, so the alias is the current user's
                    // phone.
                    alias = getInPutAlias();
                    // When no phone is stored, the alias registration is skipped.
                    if (!TextUtils.isEmpty(alias)) {
                        isAliasAction = true;
                        // The action code and the sequence argument 0 are passed to
                        // TagAliasOperatorHelper, which interprets them.
                        int sequence = 2;
                        action = sequence;


                        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                        tagAliasBean.action = action;
                        if (isAliasAction) {
                            tagAliasBean.alias = alias;
                        }
                        tagAliasBean.isAliasAction = isAliasAction;
                        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 0, tagAliasBean);
                    }
                    // Cached as a string because onFaile compares it with "1" and "2".
                    SharePreferentionUtil.getInstance(this).putSP("is_stu", is_stu + "");
                    Log.e("tag", "onFailess: " + is_stu);
                    // is_stu 1 goes home. For is_stu 2, an order count above 0 opens home on tab
                    // 3; otherwise is_select 1 opens interest selection with type 1 and is_select
                    // 2 goes home. Any other combination stays on this screen.
                    if (is_stu == 1) {
                        startActivity(new Intent(this, CSHomeActivity.class));
                        finish();
                    } else if (is_stu == 2) {
                        if (count_order > 0) {
                            Intent intent = new Intent(this, CSHomeActivity.class);
                            intent.putExtra("tab", 3);
                            startActivity(intent);
                            finish();
                        } else {
                            if (is_select == 1) {//选择兴趣班
                                Intent intent = new Intent(this, CSInterestedActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                finish();
                            } else if (is_select == 2) {//去首页
                                startActivity(new Intent(this, CSHomeActivity.class));
                                finish();
                            }
                        }
                    }
                }
            } else {
                // msg is shown as the server sent it, without any local fallback text.
                ToastUtil.showText(this, msg);
            }
        }

    }


    /**
     * Alias state filled in by the CSLoginBean branch of onScuess just before the alias request is
     * built.
     */
    private String alias;
    private boolean isAliasAction;
    private int action;

    /**
     * 返回推送别名（手机号）
     *
     * @return
     */
    private String getInPutAlias() {
        // An empty stored phone becomes null; the caller's TextUtils.isEmpty treats null and empty
        // alike.
        String phone = SharePreferentionUtil.getInstance(this).getSP("phone");
        Log.e("tag", "getInPutAlias: " + phone);

        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        return phone;
    }


    /**
     * Compares dot-separated parts left to right and pads the shorter version with "0". Numeric
     * parts compare as longs, giving -1, 0 or 1; others fall back to String.compareTo. Example:
     * 1.2 against 1.2.0 gives 0, and 1.2.9 against 1.10 gives -1 at the second part.
     */
    public static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i].trim() : "0";
            String y = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                // If either part is not a number, both are compared as strings, so "10" against
                // "beta" is decided by '1' sorting before 'b'.
                c = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        // Reached only when every part matches, with missing parts read as 0.
        return 0;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver from registerMessageReceiver, if one exists, before teardown.
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        super.onDestroy();
    }

    public void registerMessageReceiver() {
        // Unregistering the previous instance first keeps at most one receiver registered by this
        // activity.
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        }
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        // Only broadcasts sent through LocalBroadcastManager in this process with this action
        // reach the receiver.
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    @Override
    public void onFaile(String msg) {
        // A stored token means an earlier session exists, so the cached is_stu and user_info drive
        // the same routing as a successful reply. Without a token the user goes to login.
        String token = SharePreferentionUtil.getInstance(this).getSP("token");
        if (!TextUtils.isEmpty(token)) {
            String is_stu = SharePreferentionUtil.getInstance(this).getSP("is_stu");
            Log.e("tag", "onFaile: " + is_stu);
            if (is_stu.equals("1")) {
                startActivity(new Intent(this, CSHomeActivity.class));
                finish();
            } else if (is_stu.equals("2")) {
                // For is_stu "2" the cached DataBean supplies count_order and is_select; if none
                // is cached, the user goes to login.
                String userinfo = SharePreferentionUtil.getInstance(this).getSP("user_info");
                if (!TextUtils.isEmpty(userinfo)) {
                    GsonUtil gsonUtil = new GsonUtil();
                    //转成bean
                    CSLoginBean.DataBean obj = GsonUtil.toObj(userinfo, CSLoginBean.DataBean.class);
                    // A null result from parsing the cache causes no navigation.
                    if (obj != null) {
                        int count_order = obj.getCount_order();
                        int is_select = obj.getIs_select();
                        if (count_order > 0) {
                            Intent intent = new Intent(this, CSHomeActivity.class);
                            intent.putExtra("tab", 3);
                            startActivity(intent);
                            finish();
                        } else {
                            if (is_select == 1) {//选择兴趣班
                                Intent intent = new Intent(this, CSInterestedActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                finish();
                            } else if (is_select == 2) {//去首页
                                startActivity(new Intent(this, CSHomeActivity.class));
                                finish();
                            }
                        }
                    }

                } else {
                    startActivity(new Intent(this, CSLoginActivity.class));
                    finish();
                }

            }
        } else {
            startActivity(new Intent(this, CSLoginActivity.class));
            finish();
        }

    }

    /**
     * Inner receiver registered through LocalBroadcastManager; it reads the message and extras
     * strings from intents carrying the matching action.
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
                    // extras is appended only when ExampleUtil.isEmpty reports it as non-empty.
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
