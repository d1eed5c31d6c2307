/*
 * Loads a question list for CSPreviousPastActivity and delivers it as CSPreviousPastBean. getData
 * tracks the request in a CompositeDisposable that stop() clears. It checks the reply for a
 * negative error_code with fastjson before parsing it with Gson. Read or parse failures go to the
 * screen's onFaile rather than to BaseApp.netErrors().
 */
package io.dcloud.chongshi.presenter.topic;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.chongshi.activity.csdoexeces.CSPreviousPastActivity;
import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.bean.cstopic.CSPreviousPastBean;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CSBankPreviousPastPresenter implements Contract.BasePresenter {
    /**
     * Final and set once by the constructor, yet the calls below still null-check it; it is null
     * only if null was passed in.
     */
    private final CSPreviousPastActivity CSPreviousPastActivity;
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Disposes tracked requests and discards the container; onSubscribe makes a new one on the
     * next getData.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    @Override
    public void start() {

    }


    public CSBankPreviousPastPresenter(CSPreviousPastActivity fragment) {
        this.CSPreviousPastActivity = fragment;
        rxJavaDataImp = new RxJavaDataImp();
    }


    public void getData(Map<String, Object> header, Map<String, Object> map) {
        rxJavaDataImp.getData("https://api.study.example/newtopic/t_list", header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    // Worked case: error_code -2 sends msg to startLogin and returns without
                    // calling onScuess, while error_code 0 or no code goes on to Gson. There is no
                    // missing-data check here, so a reply without data still reaches onScuess.
                    if (jsonObject.containsKey("error_code")) {
                        int status = jsonObject.getIntValue("error_code");
                        if (status < 0) {
                            String msg = jsonObject.getString("msg");
                            if (CSPreviousPastActivity != null) {
                                CSPreviousPastActivity.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    CSPreviousPastBean bean = gson.fromJson(result, CSPreviousPastBean.class);
                    if (CSPreviousPastActivity != null) {
                        CSPreviousPastActivity.onScuess(bean);
                    }

                } catch (Exception e) {
                    // Exceptions here are printed and passed to onFaile when the body cannot be
                    // read or parsed.
                    e.printStackTrace();
                    if (CSPreviousPastActivity != null) {
                        CSPreviousPastActivity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors and the catch above both end in onFaile, so the screen receives
                // read, parse and network failures through the same callback.
                Log.i("error", e.getMessage() + "==========");
                if (CSPreviousPastActivity != null) {
                    CSPreviousPastActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
