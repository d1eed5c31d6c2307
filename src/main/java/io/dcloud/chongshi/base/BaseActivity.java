/*
 * Abstract base for screens: onCreate publishes the activity to BaseApp, sets the layout from
 * getActivityLayoutId, binds ButterKnife views, builds a looping loading popup and sets up the
 * status and navigation bars, then calls initVCS before initDCS. Subclasses use showLoading and
 * dismissLoading around work, netError and startLogin to report failures, and returnToken to build
 * the auth header map. clearAlias removes the push alias for the stored phone and wipes shared
 * preferences. onDestroy releases the popup, the view bindings and the bar state set up in
 * onCreate.
 */
package io.dcloud.chongshi.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDailog;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.cslogin.CSLoginActivity;
import io.dcloud.chongshi.push.TagAliasOperatorHelper;
import io.dcloud.chongshi.util.GlideEngine;
import io.dcloud.chongshi.util.MyLog;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 基础Activity
 */

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder mUnbinder;
    /**
     * Runs second, after initVCS, once the layout is bound.
     */
    protected abstract void initDCS();
    /**
     * Runs first, right after views are bound, so data setup in initDCS can rely on them.
     */
    protected abstract void initVCS();
    /**
     * Built in onCreate; showLoading uses it without a null check, so it must run after onCreate.
     */
    private PopupWindow loading;
    private LoadingDailog loadingDailog;
    private LoadingDailog.Builder loadBuilder;
    //关于别名与标签的设置
    private int action;
    private boolean isAliasAction;
    private CompositeDisposable mCompositeDisposable;
    public abstract int getActivityLayoutId();
    private   List<Activity> activities = new ArrayList<Activity>();
    /**
     * Each call resets the resources' configuration to defaults before returning it, so values
     * such as font scale from system settings do not change how resources are read.
     */
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
    /**
     * msg must not be null because equals is called on it. The code "-5" shows a fixed message
     * about the account being signed in on another device, and any other msg is shown as-is. The
     * login screen is started from this activity, while activityo is the one finished.
     */
    public void startLogin(Activity activityo,String msg) {


        if (msg.equals("-5")) {
            Toast.makeText(activityo, "您的账号已在其他设备登陆, 继续操作请重新登陆", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activityo, msg, Toast.LENGTH_SHORT).show();
        }
        Intent cjIntent = new Intent(activityo, CSLoginActivity.class);
        startActivity(cjIntent);
        activityo.finish();
    }
    /**
     * The phone is read before the preferences are cleared, because clear() removes it. If one is
     * stored, an alias request with action 3 is sent under a freshly incremented sequence number.
     * The preferences are cleared whether or not a phone was found.
     */
    public void clearAlias() {
        String phone = SharePreferentionUtil.getInstance(this).getSP("phone");
        if (!TextUtils.isEmpty(phone)) {
            this.action = 3;
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = action;
            TagAliasOperatorHelper.sequence++;
            isAliasAction = true;
                tagAliasBean.alias =  phone;
            tagAliasBean.isAliasAction = isAliasAction;
            TagAliasOperatorHelper.getInstance().handleAction(this, TagAliasOperatorHelper.sequence, tagAliasBean);
        }
        SharePreferentionUtil.getInstance(this).clear();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 获取登录信息token
     */
    public static Map<String, Object> returnToken(Activity activitys) {
        // Builds a one-entry map whose key "Authorization" holds the stored token, for use as
        // request headers.
        SharePreferentionUtil share = SharePreferentionUtil.getInstance(activitys); //获取一个SharedPreferencesUtil类的实例
        String token = share.getSP("token");
        Map<String, Object> params = new HashMap<>();
        params.put("Authorization", token);
        return params;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both statics now point at the most recently created activity, replacing the application
        // context BaseApp set.
        BaseApp.mContext = this;
        BaseApp.activity = this;
        MyLog.getInstan(this);
        // The layout must be set before ButterKnife.bind, which looks up views in it.
        setContentView(getActivityLayoutId());
        mUnbinder = ButterKnife.bind(this);
        View view = getLayoutInflater().inflate(R.layout.pop_loading_layout, null, false);
        ImageView img_imag = view.findViewById(R.id.loading_dialog);
        // The cast requires the loading_dialog image's background to be an AnimationDrawable. It
        // is started once here and loops, because setOneShot(false) is set.
        AnimationDrawable drawable= (AnimationDrawable) img_imag.getBackground();
        drawable.setOneShot(false);
        drawable.start();
        loading = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loading.setTouchable(true);
        // Touches outside the popup do not dismiss it, so only dismissLoading hides it.
        loading.setOutsideTouchable(false);
        loading.setBackgroundDrawable(null);
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .transparentNavigationBar()  //透明导航栏
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.theme_color)//修改状态栏的颜色
                .fullScreen(false)
                .init();
        initVCS();
        initDCS();
    }

    public void netError(String error) {
        // Errors containing CSConstants.hostError are shown as the generic net_error string; any
        // other text is shown unchanged.
        if (error.contains(CSConstants.hostError)) {
            ToastUtil.showText(this, getResources().getString(R.string.net_error));
        } else {
            ToastUtil.showText(this,error);
        }

    }
    public void showLoading(){
        // Skips showing while the activity is finishing, since its window is going away.
        if(!isFinishing())
        {
            loading.showAtLocation((View) this.getWindow().getDecorView().findViewById(android.R.id.content),
                    Gravity.CENTER, 0, 0);
            loading.update();
        }

    }

    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the loading popup from staying attached to a destroyed activity's
        // window.
        dismissLoading();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        ImmersionBar immersionBar = ImmersionBar.with(this);
        if (immersionBar != null) {
            immersionBar.destroy();  //在BaseActivity里销毁
        }
     }

    /**
     * Starts the given activity class with no extras from this activity.
     */
    protected void goTo(Class activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    /** Opens the gallery for up to max images and hands each one to upload as the "upload" form part. */
    public static void pickImages(PictureSelector selector, int max, Consumer<MultipartBody.Part> upload) {
        selector.openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(max)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // upload is called once per chosen image, in result order, each time with
                        // the part name "upload" and the file's own name. Picking three images
                        // gives three calls; cancelling gives none.
                        for (LocalMedia media : result) {
                            File file = new File(media.getRealPath());
                            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                            upload.accept(MultipartBody.Part.createFormData("upload", file.getName(), body));
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

}
