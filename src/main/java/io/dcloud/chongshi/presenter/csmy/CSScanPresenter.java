/*
 * Runs a two-step QR login. getScan sends its params to a scan endpoint and getScanLogin confirms
 * on a second endpoint, both through RxJavaDataImp.getData. Each body is parsed straight into a
 * CSRegisterBean with no error_code pre-check, and the bean or the failure message goes to the
 * screen that built the presenter. A presenter built for CaptureActivity receives only getScan
 * results. One built for ScannerSureActivity receives both.
 */
package io.dcloud.chongshi.presenter.csmy;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.chongshi.activity.csmy.CSFeedListActivity;
import io.dcloud.chongshi.activity.zxing.activity.CaptureActivity;
import io.dcloud.chongshi.activity.zxing.activity.ScannerSureActivity;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CSScanPresenter  implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Set only by the first constructor. getScan checks it before scannerSureActivity.
     */
    private CaptureActivity captureActivity;
    private CSFeedListActivity CSFeedListActivity;
    /**
     * Set only by the second constructor. It is the sole receiver for getScanLogin.
     */
    private ScannerSureActivity scannerSureActivity;

    public CSScanPresenter(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSScanPresenter(ScannerSureActivity scannerSureActivity) {
        this.scannerSureActivity = scannerSureActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * 扫描二维码登录
     */
    public void getScan(Map<String, Object> param, Map<String, Object> map) {
        // The views are checked in order, so the capture screen takes precedence. With neither
        // set, the parsed bean is dropped.
        rxJavaDataImp.getData("https://api.edu.example/loginnew/qr_login_scan", param, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable e) {
            }

            @Override
            public void onNext(ResponseBody datas) {
                try {
                    String result = datas.string();
                    Log.e("tag", "onNextnnnnnn: " + result);
                    // Because no error_code is checked, a server error reply still arrives through
                    // onScuess whenever Gson can map it into the bean.
                    CSRegisterBean getLogin = new Gson().fromJson(result, CSRegisterBean.class);
                    if (captureActivity != null) {
                        captureActivity.onScuess(getLogin);
                    } else if (scannerSureActivity != null) {
                        scannerSureActivity.onScuess(getLogin);
                    }
                } catch (Exception e) {
                    // Parse failures are printed and reported to the view through onFaile.
                    e.printStackTrace();
                    if (captureActivity != null) {
                        captureActivity.onFaile(e.getMessage());
                    } else if (scannerSureActivity != null) {
                        scannerSureActivity.onFaile(e.getMessage());
                    }


                }

            }

            @Override
            public void onError(Throwable t) {
                // Transport errors follow the same capture-then-sure order as success. A null
                // message is passed on as null.
                Log.i("error", t.getMessage() + "==========");
                if (captureActivity != null) {
                    captureActivity.onFaile(t.getMessage());
                } else if (scannerSureActivity != null) {
                    scannerSureActivity.onFaile(t.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });

    }


    /**
     * 确认二维码登录
     */
    public void getScanLogin(Map<String, Object> param, Map<String, Object> map) {
        // Only scannerSureActivity is notified, so calling this on a capture-built presenter has
        // no visible result.
        rxJavaDataImp.getData("https://api.edu.example/person/qr_login_cfmd", param, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable e) {
            }

            @Override
            public void onNext(ResponseBody datas) {
                try {
                    String result = datas.string();
                    Log.e("tag", "onNextnnnnnn: " + result);
                    // As in getScan, the whole body becomes the bean, and any reading or mapping
                    // exception goes to onFaile below.
                    CSRegisterBean getLogin = new Gson().fromJson(result, CSRegisterBean.class);
                    if (scannerSureActivity != null) {
                        scannerSureActivity.onScuess(getLogin);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (scannerSureActivity != null) {
                        scannerSureActivity.onFaile(e.getMessage());
                    }


                }

            }

            @Override
            public void onError(Throwable t) {
                Log.i("error", t.getMessage() + "==========");
                if (scannerSureActivity != null) {
                    scannerSureActivity.onFaile(t.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });

    }



}
