/*
 * Loads signing info for CSAgreementActivity from the agreement endpoint through RxJavaDataImp and
 * turns the response into a CSAgreementBean. starts() sends the request with the caller's two
 * maps. The observer reads the body, checks that it is JSON with fastjson, maps it with Gson and
 * passes the bean to the activity's onScuess. Transport errors and parse exceptions both reach
 * onFaile, while an empty body produces no callback at all. start() from the interface does
 * nothing.
 */
package io.dcloud.chongshi.presenter.cscourse;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.chongshi.activity.csmy.CSAgreementActivity;
import io.dcloud.chongshi.bean.cscourse.CSAgreementBean;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CSAgreementPresenter implements Contract.BasePresenter {

    /**
     * Set once at construction, and every callback null-checks it before use.
     */
    private final CSAgreementActivity CSAgreementActivity;
    private RxJavaDataImp rxJavaDataImp;//数据中心

    public CSAgreementPresenter(CSAgreementActivity CSAgreementActivity) {//显示数据的界面
        this.CSAgreementActivity = CSAgreementActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Both maps go unchanged to getData, which defines what they mean; results arrive only through
     * the observer below.
     */
    public void starts(Map<String, Object> partMap, Map<String, Object> params) {
        rxJavaDataImp.getData("https://api.school.example/agreement/agree_sign_info", partMap, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string);
                    // An empty body skips parsing and leaves the activity without any callback.
                    if (!TextUtils.isEmpty(string)) {
                        // 校验返回内容是否为合法 JSON
                        JSONObject.parseObject(string);
                        Gson gson = new Gson();
                        CSAgreementBean CSAgreementBean = gson.fromJson(string, CSAgreementBean.class);
                        if (CSAgreementActivity != null) {
                            CSAgreementActivity.onScuess(CSAgreementBean);
                        }
                    }
                } catch (Exception e) {
                    // Invalid JSON throws from the check above and ends here, and the view is
                    // told about the failure.
                    e.printStackTrace();
                    if (CSAgreementActivity != null) {
                        CSAgreementActivity.onFaile(e.getMessage());
                    }
                }
            }


            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (CSAgreementActivity != null) {
                    CSAgreementActivity.onFaile(e.getMessage() );
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void start() {

    }
}
