package io.dcloud.chongshi.activity.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSScanPresenter;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫描电脑登录页的二维码。摄像头是设备, 这里由一个简单的替身交给画面: 静态的 {@link #frame};
 * 识别出的内容经 CSScanPresenter.getScan 上报后进入确认页。
 */
public class CaptureActivity extends BaseActivity implements Contract.BaseView {

    /** 摄像头替身: 下一次打开扫描页时交给它的画面 */
    public static Bitmap frame;
    private TextView hint;
    private String code;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initVCS() {
        hint = findViewById(R.id.capture_hint);
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initDCS() {
        Bitmap bitmap = frame;
        frame = null;
        if (bitmap != null) {
            onFrame(bitmap);
        }
    }

    private void onFrame(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (Exception e) {
            hint.setText("未识别到二维码");
            return;
        }
        hint.setText("正在登录...");
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        new CSScanPresenter(this).getScan(returnToken(this), params);
    }

    @Override
    public void onScuess(Object data) {
        if (data instanceof CSRegisterBean) {
            CSRegisterBean bean = (CSRegisterBean) data;
            if (bean.getErr() == 0) {
                Intent intent = new Intent(this, ScannerSureActivity.class);
                intent.putExtra("code", code);
                startActivity(intent);
                finish();
            } else {
                hint.setText(bean.getMsg());
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }

    @Override
    public void onFaile(String err) {
        hint.setText(getResources().getString(R.string.net_error));
        ToastUtil.showText(this, getResources().getString(R.string.net_error));
    }
}
