/*
 * Shows a confirmation screen for a scanned login. The back arrow and the cancel button both just
 * close it. The confirm button sends the code from the intent and shows a loading indicator, which
 * both replies dismiss. Success closes the screen with a toast, while a server error or network
 * failure keeps it open so the user can confirm again.
 */
package io.dcloud.chongshi.activity.zxing.activity;

import android.view.View;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSScanPresenter;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/** Confirms a computer's login by QR code (extra "code", the scanned text) through CSScanPresenter.getScanLogin. */
public class ScannerSureActivity extends BaseActivity implements Contract.BaseView {

    private CSScanPresenter presenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_scanner_sure;
    }

    @Override
    protected void initVCS() {
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.im_back).setOnClickListener(close);
        findViewById(R.id.scan_cancel).setOnClickListener(close);
        findViewById(R.id.scan_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                params.put("code", getIntent().getStringExtra("code"));
                showLoading();
                // Relies on presenter having been created in initDCS before the button is pressed.
                presenter.getScanLogin(returnToken(ScannerSureActivity.this), params);
            }
        });
    }

    @Override
    protected void initDCS() {
        presenter = new CSScanPresenter(this);
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (data instanceof CSRegisterBean) {
            CSRegisterBean bean = (CSRegisterBean) data;
            // Any err other than 0 shows the server's message and leaves the confirm button
            // usable.
            if (bean.getErr() == 0) {
                ToastUtil.showText(this, "登录成功");
                finish();
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }

    @Override
    public void onFaile(String err) {
        dismissLoading();
        ToastUtil.showText(this, getResources().getString(R.string.net_error));
    }
}
