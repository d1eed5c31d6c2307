/*
 * Drives CSMyTeacherActivity with two POST requests through RxJavaDataImp. postComment passes a
 * map and a HashMap to postDatanns and expects a CSRegisterBean back, and postCode passes one map
 * to postDatas and expects a CSTeacherBean. Both read the body once, send a negative error_code's
 * msg to startLogin, and otherwise convert the text with Gson for onScuess. The single constructor
 * sets the view that every callback reports to, and the two methods differ in where parse failures
 * go.
 */
package io.dcloud.chongshi.presenter.csmy;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.chongshi.activity.csmy.CSMyTeacherActivity;
import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.csmine.CSTeacherBean;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class CSMyTeacherPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Set once by the only constructor and read by every callback in both request methods.
     */
    private CSMyTeacherActivity mCSMyTeacherActivity;

    public CSMyTeacherPresenter(CSMyTeacherActivity csMyTeacherActivity) {
        mCSMyTeacherActivity = csMyTeacherActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {


    }

    /**
     * Hands the map and the HashMap to postDatanns in that order; the reply is parsed as a
     * CSRegisterBean.
     */
    public void postComment(Map<String, Object> bean, HashMap<String, Object> objectObjectHashMap) {
        rxJavaDataImp.postDatanns("https://student.api.learning.example/course/comment", bean, objectObjectHashMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read once into a String because the log, the fastjson check and
                    // Gson all need the same text.
                    String bytes = responseBody.string();
                    Log.e("tag", "onNext: "+bytes );
                    JSONObject jsonObject = JSONObject.parseObject(bytes.trim());
                    // Example: error_code -1 calls startLogin with msg and returns. A reply with
                    // no error_code key reaches onScuess as a CSRegisterBean.
                    if (jsonObject.containsKey("error_code")&&jsonObject.getIntValue("error_code")<0){
                        String msg = jsonObject.getString("msg");
                        if (mCSMyTeacherActivity!=null)mCSMyTeacherActivity.startLogin(BaseApp.activity,msg);
                        return;
                    }
                    CSRegisterBean csRegisterBean = new Gson().fromJson(bytes, CSRegisterBean.class);
                    mCSMyTeacherActivity.onScuess(csRegisterBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A read or parse failure goes only to BaseApp.netErrors(); the view gets no
                    // onFaile here.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("error", throwable.getMessage() + "==========");
                mCSMyTeacherActivity.onFaile(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts the single map through postDatas and delivers the parsed CSTeacherBean to the view.
     */
    public void postCode(Map<String, Object> stringObjectMap) {
        rxJavaDataImp.postDatas("https://student.api.learning.example/blem/t_list", stringObjectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String bytes = responseBody.string();
                    Log.e("tag", "onNext: "+bytes );
                    JSONObject jsonObject = JSONObject.parseObject(bytes.trim());
                    // The same negative error_code rule as postComment applies, so a rejected
                    // request goes to startLogin and skips the conversion.
                    if (jsonObject.containsKey("error_code")&&jsonObject.getIntValue("error_code")<0){
                        String msg = jsonObject.getString("msg");
                        if (mCSMyTeacherActivity!=null)mCSMyTeacherActivity.startLogin(BaseApp.activity,msg);
                        return;
                    }
                    CSTeacherBean csTeacherBean = new Gson().fromJson(bytes, CSTeacherBean.class);
                    mCSMyTeacherActivity.onScuess(csTeacherBean);
                } catch (Exception e) {
                    // Unlike postComment, a parse failure here is printed and reported to the
                    // view through onFaile, without BaseApp.netErrors().
                    e.printStackTrace();
                    mCSMyTeacherActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("error", throwable.getMessage() + "==========");
                // Transport errors reach onFaile in both request methods.
                mCSMyTeacherActivity.onFaile(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
