/*
 * Base class for fragments: each subclass supplies a layout id and two setup hooks. The remaining
 * helpers forward login, alias, token and loading-dialog calls to the host activity, cast to
 * BaseActivity. The ButterKnife binding is held from onCreateView until onDestroyView.
 */
package io.dcloud.chongshi.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Map;

/** Base of the app's fragments: binds the layout, then runs initVCS and initDCS. */
public abstract class BaseFragment extends Fragment {
    private Unbinder mUnbinder;

    public abstract int getFragmentLayoutId();

    protected abstract void initVCS(View view);

    protected abstract void initDCS();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentLayoutId(), container, false);
        // Binding comes before the hooks so that initVCS can already use the injected view fields.
        mUnbinder = ButterKnife.bind(this, view);
        initVCS(view);
        initDCS();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the injected view references, because the fragment instance can outlive
        // its view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    // Every host is a BaseActivity (as is BaseApp.activity), which does the work.
    public void startLogin(Activity activityo, String msg) {
        ((BaseActivity) activityo).startLogin(activityo, msg);
    }

    /**
     * Needs an attached fragment, since getActivity() is cast without a null check.
     */
    public void clearAlias() {
        ((BaseActivity) getActivity()).clearAlias();
    }

    public static Map<String, Object> returnToken(Activity activitys) {
        return BaseActivity.returnToken(activitys);
    }

    public void showLoading() {
        // Does nothing while the fragment is detached, when getActivity() is null.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void dismissLoading() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissLoading();
        }
    }

    /**
     * Starts the given activity class from the host, with no extras.
     */
    protected void goTo(Class activity) {
        startActivity(new Intent(getActivity(), activity));
    }
}
