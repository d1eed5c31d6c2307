/*
 * Deletes the user's account after a confirmation dialog, then wipes local state and returns to
 * the login screen. The account_cancel button opens the dialog, and its confirming button sends
 * accountCancel with the stored token through CSMyPersonalPresenter. The result arrives in
 * onScuess. On success it removes the push alias bound to the saved phone number, deletes the
 * cache2 folder and clears preferences, keeping only the "yinsi" flag. It then opens
 * CSLoginActivity and finishes both this screen and the activity held in CSConstants.Activity.
 */
package io.dcloud.chongshi.activity.csmy;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.cslogin.CSLoginActivity;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSMyPersonalPresenter;
import io.dcloud.chongshi.push.TagAliasOperatorHelper;
import io.dcloud.chongshi.util.FileUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;

import java.io.File;

/**
 * 账号注销
 */

public class CSAccountCancellationActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.account_cancel)
    TextView account_cancel;
    /**
     * Operation code handed to TagAliasOperatorHelper; it stays -1 until a successful cancellation
     * sets it to 3.
     */
    private int action = -1; // 操作

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_account_cancellation;
    }

    @Override
    protected void initVCS() {
        // Sets up the status bar with the theme colour and dark icons, with the layout kept clear
        // of the system bars.
        ImmersionBar.with(this)
                .transparentStatusBar()//透明状态栏，不写默认透明色
                .transparentNavigationBar()
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.theme_color)
                .fullScreen(false)
                .init();
    }

    @Override
    protected void initDCS() {
        toolbarTitle.setText("账号注销");
    }

    @Override
    public void onScuess(Object data) {
        if (data instanceof CSRegisterBean) {
            // An err of 0 counts as success; any other value only shows the failure toast and
            // changes nothing locally.
            if (((CSRegisterBean) data).getErr() == 0) {
                Toast.makeText(this, "账号注销成功", Toast.LENGTH_SHORT).show();
                //清除原来的极光标签
                String mobile = SharePreferentionUtil.getInstance(this).getSP("phone");
                // With no saved phone there is no alias to remove, so the push step is skipped and
                // the local cleanup still runs.
                if (!TextUtils.isEmpty(mobile)) {
                    action = 3;
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    tagAliasBean.action = action;
                    // The shared static sequence number is bumped before handleAction, so this
                    // request gets a number that no earlier tag or alias request used.
                    TagAliasOperatorHelper.sequence++;
                    isAliasAction = true;
                    tagAliasBean.alias = mobile;
                    tagAliasBean.isAliasAction = isAliasAction;
                    TagAliasOperatorHelper.getInstance().handleAction(this, TagAliasOperatorHelper.sequence, tagAliasBean);
                }

                File sample = new File(getExternalFilesDir(""), "cache2");
                FileUtil.deleteDir(sample);
                // The "yinsi" flag has to be written after clear, or the clear would wipe it
                // together with everything else.
                SharePreferentionUtil.getInstance(this).clear();
                SharePreferentionUtil.getInstance(this).putSP("yinsi", 1);
                // The login screen is started before this screen and the screen in
                // CSConstants.Activity finish, so the app doesn't fall to an empty back stack.
                startActivity(new Intent(this, CSLoginActivity.class));
                if(CSConstants.Activity != null){
                    CSConstants.Activity.finish();
                }
                finish();
            } else {
                Toast.makeText(this, "账号注销失败", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onFaile(String s) {

    }

    /**
     * Marks the push request as an alias operation; it is set to true just before the request is
     * built.
     */
    private boolean isAliasAction = false;

    @OnClick({R.id.im_back, R.id.account_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_cancel:
                // The labels are passed swapped: the "yes" button reads "取消" (cancel) and the "no"
                // button reads "确定" (confirm), so the "no" button is the one that confirms.
                getPopAgreement("确定要注销账号吗?", "取消", "确定", 1, "注销账号");
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }

    /**
     * Shows a non-cancellable dialog from web_diaglog with the given title, button labels and
     * name. Only the no button starts the account cancellation; the pos argument isn't read.
     */
    public void getPopAgreement(String title, String yes, String no, int pos, String name) {
        View view = LayoutInflater.from(this).inflate(R.layout.web_diaglog, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        alertDialog.setView(view);
        alertDialog.setCancelable(false);
        AlertDialog dialog = alertDialog.create();
        TextView yes_btn = view.findViewById(R.id.yes_btn);
        TextView no_btn = view.findViewById(R.id.no_btn);
        TextView login_name = view.findViewById(R.id.title);
        TextView remark = view.findViewById(R.id.name);
        login_name.setText(title);
        yes_btn.setText(yes);
        no_btn.setText(no);
        remark.setText(name);
        // The yes button only closes the dialog and sends nothing.
        yes_btn.setOnClickListener(v -> {
            dialog.dismiss();
        });
        no_btn.setOnClickListener(v -> {
            dialog.dismiss();
            // Sends the request with the token from returnToken; the result comes back later
            // through onScuess.
            new CSMyPersonalPresenter(this).accountCancel(returnToken(this));
        });
        dialog.show();
        // The window exists once show has run; a transparent background lets the custom layout's
        // shape show through.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
