/*
 * Settings screen that shows the app version and cache size and routes taps to sub-pages, the app
 * store, cache clearing or logout. Views are bound by annotation and every tap goes through
 * onViewClicked, which either opens another screen or calls getPopAgreement. That dialog runs the
 * chosen step only when its second button is tapped. The step either clears the cache or logs out:
 * it removes the push alias, wipes local data and returns to the login screen.
 */
package io.dcloud.chongshi.activity.csmy;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.WebViewActivity;
import io.dcloud.chongshi.activity.cslogin.CSLoginActivity;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.push.TagAliasOperatorHelper;
import io.dcloud.chongshi.util.CacheUtil;
import io.dcloud.chongshi.util.FileUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;
import io.dcloud.chongshi.util.UpdateUtil;

import java.io.File;

public class CSSettingtsActivity extends BaseActivity {


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_cs_settingts;
    }


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.cache_test)
    TextView cacheTest;
    @BindView(R.id.clear_cache_re)
    RelativeLayout clearCacheRe;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.about_re)
    RelativeLayout aboutRe;
    @BindView(R.id.exit_login)
    TextView exitLogin;
    @BindView(R.id.re_score)
    RelativeLayout Rescore;
    @BindView(R.id.user_agreement_re)
    RelativeLayout user_agreement_re;
    @BindView(R.id.account_cancellation)
    RelativeLayout account_cancellation;
    @BindView(R.id.feed_re) //反馈建议
            RelativeLayout feed_re;

    @Override
    protected void initVCS() {
        toolbarTitle.setText("设置");
    }

    @Override
    protected void initDCS() {
        // Shown with a leading v, so a version name of 2.1.0 reads v2.1.0.
        String versionName = UpdateUtil.getInstance().getVersionName(this);
        version.setText("v" + versionName);

        //获取缓存
        String totalCacheSize = CacheUtil.getTotalCacheSize(this);
        cacheTest.setText(totalCacheSize);


    }

    /**
     * user_privacy has a click handler but no bound field, so it is wired only for clicks.
     */
    @OnClick({R.id.im_back, R.id.about_re, R.id.user_privacy, R.id.clear_cache_re, R.id.exit_login, R.id.re_score, R.id.user_agreement_re, R.id.account_cancellation, R.id.feed_re})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_agreement_re:
                goTo(CSUserAgreementActivity.class);
                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.about_re:
                //关于
                goTo(CSAboutActivity.class);
                break;
            case R.id.user_privacy:
                //隐私政策
                goTo(WebViewActivity.class);
                break;
            case R.id.clear_cache_re:
                // Label order matters: the first label goes on the button that only dismisses, and
                // the second goes on the one that performs the action.
                getPopAgreement("确定要清除缓存吗?", "取消", "清除", 1, "清除缓存");
                break;
            case R.id.exit_login:
                getPopAgreement("确定要退出吗?", "取消", "退出", 2, "退出登录");
                break;
            case R.id.re_score:
                //给个好评
                toMarket();
                break;
            case R.id.account_cancellation:
                //账号注销
                goTo(CSAccountCancellationActivity.class);
                break;
            case R.id.feed_re:
                //反馈建议
                goTo(CSFeedActivity.class);
                break;
        }
    }


    public void toMarket() {
        // 获取当前应用的包名
        String packageName = getPackageName();
        // The market scheme asks an installed store app to open this app's own listing.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent localIntent = new Intent(Intent.ACTION_VIEW, uri);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(localIntent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showTextCenter(CSSettingtsActivity.this, "未找到应用市场");
        }
    }


    //极光推送别名操作状态
    private int action = -1;
    private boolean isAliasAction = false;

    //确认弹窗，type为1清除缓存，否则退出登录
    public void getPopAgreement(String name, String sure, String cancal, final int type, String title) {


        //创建对话框构建器
        View inflate = LayoutInflater.from(CSSettingtsActivity.this).inflate(R.layout.web_diaglog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(CSSettingtsActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(inflate);
        // Back presses and outside taps do not close it, so one of the two buttons must be used.
        builder.setCancelable(false);
        //创建对话框
        final AlertDialog dialog = builder.create();
        TextView confirm = (TextView) inflate.findViewById(R.id.yes_btn);
        TextView cancel = (TextView) inflate.findViewById(R.id.no_btn);
        TextView tv_content = (TextView) inflate.findViewById(R.id.title);
        TextView tv_title = (TextView) inflate.findViewById(R.id.name);
        tv_content.setText(name);
        confirm.setText(sure);
        cancel.setText(cancal);
        tv_title.setText(title);


        confirm.setOnClickListener(v -> {

            dialog.dismiss();
        });
        // The dialog is closed first so it is not left showing on an activity that may finish
        // below.
        cancel.setOnClickListener(v -> {
            dialog.dismiss();

            if (type == 1) {
                CacheUtil.clearAllCache(CSSettingtsActivity.this);
                ToastUtil.showTextCenter(CSSettingtsActivity.this, "清除成功!");
                // Only the label is reset here; the size is not recomputed after clearing.
                cacheTest.setText("0k");
            } else {


                // Read before the preferences are cleared below, since clearing would remove it.
                String sp = SharePreferentionUtil.getInstance(CSSettingtsActivity.this).getSP("phone");

                if (!TextUtils.isEmpty(sp)) {
                    action = 3;
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    tagAliasBean.action = action;
                    // The shared static sequence is increased before use, so this request gets a
                    // number different from earlier ones.
                    TagAliasOperatorHelper.sequence++;
                    isAliasAction = true;
                    tagAliasBean.alias = sp;
                    tagAliasBean.isAliasAction = isAliasAction;
                    TagAliasOperatorHelper.getInstance().handleAction(CSSettingtsActivity.this, TagAliasOperatorHelper.sequence, tagAliasBean);
                }

                FileUtil.deleteDir(new File(getExternalFilesDir(""), "cache2"));
                // After everything is cleared, the yinsi flag is written back so that value alone
                // survives logout; reversing these two lines would lose it.
                SharePreferentionUtil.getInstance(CSSettingtsActivity.this).clear();
                SharePreferentionUtil.getInstance(CSSettingtsActivity.this).putSP("yinsi", 1);
                startActivity(new Intent(CSSettingtsActivity.this, CSLoginActivity.class));
                // Another activity kept in a static field is finished as well when one is set,
                // alongside this screen.
                if (null != CSConstants.Activity) {
                    CSConstants.Activity.finish();
                }
                CSSettingtsActivity.this.finish();

            }


        });

        dialog.show();

        //设置透明背景
        Window window = dialog.getWindow();
        // Making the window background transparent leaves only the inflated layout's own
        // background visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);

    }
}
