/*
 * Loads data for two screens through RxJavaDataImp: starts fetches a CSInformationBean and
 * information fetches a CSInformationListBean. The presenter is built for either
 * CSInformationActivity or CSInformationListActivity, and the null checks send each callback to
 * whichever was set. A body is read once and skipped entirely when empty. A negative error_code
 * sends the server msg to startLogin; otherwise the text is converted with Gson and passed to
 * onScuess. Read and parse failures go to BaseApp.netErrors() instead of the view, while transport
 * errors go to the view's onFaile.
 */
package io.dcloud.chongshi.presenter.csmy;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.chongshi.activity.csmy.CSInformationActivity;
import io.dcloud.chongshi.activity.csmy.CSInformationListActivity;
import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.bean.csmine.CSInformationBean;
import io.dcloud.chongshi.bean.csmine.CSInformationListBean;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CSInformationPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private CSInformationActivity mCSInformationActivity;
    /**
     * Only one of the two view fields is non-null, depending on which constructor was used.
     */
    private CSInformationListActivity mCSInformationListActivity;

    public CSInformationPresenter(CSInformationActivity mCSInformationActivity) {
        this.mCSInformationActivity = mCSInformationActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSInformationPresenter(CSInformationListActivity mCSInformationListActivity) {
        this.mCSInformationListActivity = mCSInformationListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Serves either screen. On success the list activity is tried first in the else-if, but with
     * one constructor per presenter only one of the two fields is ever set.
     */
    public void starts(Map<String, Object> stringObjectMap) {
        rxJavaDataImp.getDatas("https://student.api.learning.example/person/msg_type", stringObjectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String bytes = responseBody.string();
                    Log.e("tag", "onNext: "+bytes );
                    // An empty body skips parsing and produces no view callback and no netErrors
                    // call.
                    if (!TextUtils.isEmpty(bytes)) {
                        JSONObject jsonObject = JSONObject.parseObject(bytes.trim());
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            // On a negative error_code both views are asked to start login; the
                            // null checks leave only the one that was set.
                            if (mCSInformationListActivity!=null)mCSInformationListActivity.startLogin(BaseApp.activity, msg);
                            if (mCSInformationActivity!=null)mCSInformationActivity.startLogin(BaseApp.activity, msg);
                            return;
                        }
                        CSInformationBean csInformationBean = new Gson().fromJson(bytes, CSInformationBean.class);
                        if (mCSInformationListActivity!=null){
                            mCSInformationListActivity.onScuess(csInformationBean);
                        }else if (mCSInformationActivity!=null){
                            mCSInformationActivity.onScuess(csInformationBean);
                        }
                    }
                } catch (Exception e) {
                    // Read or parse failures are not reported to either view; BaseApp.netErrors()
                    // is called instead.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("error", throwable.getMessage() + "==========");
                // Transport errors follow the same list-first order as the success path.
                if (mCSInformationListActivity!=null){
                    mCSInformationListActivity.onFaile(throwable.getMessage());
                }else if (mCSInformationActivity!=null){
                    mCSInformationActivity.onFaile(throwable.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends both maps through getData, and only CSInformationListActivity receives the result. A
     * presenter built for CSInformationActivity still sends the request and ignores login errors,
     * results and transport errors. Only parse failures still reach BaseApp.netErrors().
     */
    public void information(Map<String, Object> stringObjectMap, Map<String, Object> stringObjectMaps) {
        rxJavaDataImp.getData("https://student.api.learning.example/person/msg_list", stringObjectMap, stringObjectMaps, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String bytes = responseBody.string();
                    Log.e("tag", "onNext: "+bytes );
                    if (!TextUtils.isEmpty(bytes)) {
                        JSONObject jsonObject = JSONObject.parseObject(bytes.trim());
                        // Example: error_code -2 calls startLogin with msg and returns. Replies
                        // with no error_code key are converted to CSInformationListBean.
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            if (mCSInformationListActivity!=null)mCSInformationListActivity.startLogin(BaseApp.activity, msg);
                            return;
                        }
                        CSInformationListBean csInformationListBean = new Gson().fromJson(bytes, CSInformationListBean.class);
                        if (mCSInformationListActivity!=null)mCSInformationListActivity.onScuess(csInformationListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("error", throwable.getMessage() + "==========");
                if (mCSInformationListActivity!=null)mCSInformationListActivity.onFaile(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
