/*
 * Coordinates a camera QR scan across three callbacks. onResume opens the camera and
 * surfaceCreated supplies the preview surface; startPreview runs only once both exist, so
 * whichever of the two comes second starts the preview. Frames are decoded one at a time until one
 * yields text. From then on the code field acts as a gate, and later frames are dropped while the
 * server check runs. The presenter's reply either moves on to the confirm screen carrying the
 * code, or clears code so scanning resumes. onPause releases the camera, so each return to the
 * screen opens it again.
 */
package io.dcloud.chongshi.activity.zxing.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSScanPresenter;
import io.dcloud.chongshi.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Scans the QR code on the computer's login page. The back camera shows its preview and hands
 * each preview frame to onPreviewFrame; the first code read is reported through
 * CSScanPresenter.getScan, then the confirm screen opens.
 */
public class CaptureActivity extends BaseActivity implements Contract.BaseView, Camera.PreviewCallback, SurfaceHolder.Callback {

    private TextView hint;
    /**
     * The decoded text. It is set by a successful decode and cleared when the server rejects it or
     * the request fails. While it is set, onPreviewFrame ignores every frame.
     */
    private String code;
    /**
     * Non-null only between onResume and onPause, and only when permission was granted and opening
     * succeeded.
     */
    private Camera camera;
    /** The preview surface, while it exists. */
    private SurfaceHolder surface;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initVCS() {
        hint = findViewById(R.id.capture_hint);
        ((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initDCS() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0 is the only request this screen makes, so the result handler does not
            // check it.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array is left alone. Only an explicit denial of the single requested
        // permission shows the hint.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            hint.setText("请允许使用相机后扫码");
        }
    }

    /** Opens the camera whenever the screen is in front; onResume runs again after the permission answer. */
    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // Camera.open() with no id opens the first back-facing camera. It throws
            // RuntimeException when the camera cannot be opened and returns null when there is no
            // back camera, so both paths end at the null check below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            hint.setText("无法打开相机");
            return;
        }
        // Rotates only what is shown for a portrait screen. The bytes passed to onPreviewFrame
        // keep the sensor's orientation.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        // Does nothing yet if the surface has not been created; surfaceCreated then starts it.
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is detached before release so no frame is delivered for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        // Needs both the camera and the surface. It is called from onResume and surfaceCreated,
        // and whichever runs second does the work.
        if (camera == null || surface == null) return;
        try {
            camera.setPreviewDisplay(surface);
            camera.startPreview();
        } catch (IOException e) {
            hint.setText("无法打开相机");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so a later startPreview will not bind a destroyed surface; a new one arrives
        // through surfaceCreated.
        surface = null;
    }

    /** A preview frame in the camera's default NV21 format: its first width*height bytes are the luminance. */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (code != null) return; // a code is already being sent
        Camera.Size size = cam.getParameters().getPreviewSize();
        try {
            // Wraps the luminance plane as a full-frame crop that is not mirrored. For example, a
            // 640x480 frame gives its first 307200 bytes. HybridBinarizer turns them into black
            // and white, and QRCodeReader throws when the frame holds no code.
            code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data,
                    size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
        } catch (Exception e) {
            return; // no code in this frame; the next one is tried
        }
        hint.setText("正在登录...");
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        // A new presenter is made per decode, and its reply comes back to onScuess or onFaile.
        new CSScanPresenter(this).getScan(returnToken(this), params);
    }

    @Override
    public void onScuess(Object data) {
        if (data instanceof CSRegisterBean) {
            CSRegisterBean bean = (CSRegisterBean) data;
            // err 0 means the server accepted the code.
            if (bean.getErr() == 0) {
                Intent intent = new Intent(this, ScannerSureActivity.class);
                // Passes the same code on, so the confirm screen can send it to getScanLogin.
                intent.putExtra("code", code);
                startActivity(intent);
                finish();
            } else {
                hint.setText(bean.getMsg());
                ToastUtil.showText(this, bean.getMsg());
                // Clearing the code reopens the gate, so the next frame is decoded.
                code = null;
            }
        }
    }

    @Override
    public void onFaile(String err) {
        hint.setText(getResources().getString(R.string.net_error));
        ToastUtil.showText(this, getResources().getString(R.string.net_error));
        // Same reset as a rejected code, so scanning continues on the following frames.
        code = null;
    }
}
