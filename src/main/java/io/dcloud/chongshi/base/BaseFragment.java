package io.dcloud.chongshi.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.cslogin.CSLoginActivity;
import io.dcloud.chongshi.push.TagAliasOperatorHelper;
import io.dcloud.chongshi.util.SharePreferentionUtil;

import java.util.Map;

/**
 * 基础Fragment
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder mUnbinder;
    private PopupWindow loading;

    public abstract int getFragmentLayoutId();

    protected abstract void initVCS(View view);

    protected abstract void initDCS();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        View pop = inflater.inflate(R.layout.pop_loading_layout, null, false);
        ImageView img = pop.findViewById(R.id.loading_dialog);
        AnimationDrawable drawable = (AnimationDrawable) img.getBackground();
        drawable.setOneShot(false);
        drawable.start();
        loading = new PopupWindow(pop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loading.setTouchable(true);
        loading.setOutsideTouchable(false);
        loading.setBackgroundDrawable(null);
        initVCS(view);
        initDCS();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * msg 为 "-5" 表示账号在其他设备登录；其他内容原样提示。随后打开登录页并结束给定的 activity。
     */
    public void startLogin(Activity activityo, String msg) {
        if (msg.equals("-5")) {
            Toast.makeText(activityo, "您的账号已在其他设备登陆, 继续操作请重新登陆", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activityo, msg, Toast.LENGTH_SHORT).show();
        }
        activityo.startActivity(new Intent(activityo, CSLoginActivity.class));
        activityo.finish();
    }

    public void clearAlias() {
        String phone = SharePreferentionUtil.getInstance(getActivity()).getSP("phone");
        if (!TextUtils.isEmpty(phone)) {
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = 3;
            TagAliasOperatorHelper.sequence++;
            tagAliasBean.alias = phone;
            tagAliasBean.isAliasAction = true;
            TagAliasOperatorHelper.getInstance().handleAction(getActivity(), TagAliasOperatorHelper.sequence, tagAliasBean);
        }
        SharePreferentionUtil.getInstance(getActivity()).clear();
    }

    /**
     * 获取登录信息token
     */
    public static Map<String, Object> returnToken(Activity activitys) {
        return BaseActivity.returnToken(activitys);
    }

    public void showLoading() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            loading.showAtLocation(content, Gravity.CENTER, 0, 0);
            loading.update();
        }
    }

    public void dismissLoading() {
        if (loading != null && loading.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            loading.dismiss();
        }
    }

    protected void goTo(Class activity) {
        startActivity(new Intent(getActivity(), activity));
    }
}
