/*
 * Serves four account screens from one presenter class. UploadFile feeds CSUpdateInfoActivity,
 * upload feeds both CSUpdateInfoActivity and CSUpdateNickActivity, accountCancel feeds
 * CSAccountCancellationActivity, and update feeds CSAboutActivity. Each constructor sets only one
 * of the four view fields, so the null checks limit delivery to the screen that built the
 * presenter. Every response is read once; a negative error_code sends its msg to startLogin, and
 * otherwise Gson converts the text into the bean that screen expects. Read and parse failures go
 * to BaseApp.netErrors() in three methods and are only printed in update, while transport errors
 * reach the view's onFaile.
 */
package io.dcloud.chongshi.presenter.csmy;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.chongshi.activity.csmy.CSAboutActivity;
import io.dcloud.chongshi.activity.csmy.CSAccountCancellationActivity;
import io.dcloud.chongshi.activity.csmy.CSUpdateInfoActivity;
import io.dcloud.chongshi.activity.csmy.CSUpdateNickActivity;
import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.UpdateBean;
import io.dcloud.chongshi.bean.UploadFileBean;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class CSMyPersonalPresenter implements Contract.BasePresenter {
    /**
     * These four view fields match the four constructors; the three not passed in stay null for
     * the presenter's whole life.
     */
    private CSAccountCancellationActivity CSAccountCancellationActivity;
    private CSUpdateInfoActivity CSUpdateInfoActivity;
    private CSUpdateNickActivity CSUpdateNickActivity;
    private CSAboutActivity CSAboutActivity;
    /**
     * Each constructor creates its own RxJavaDataImp, so all four request methods can be called
     * whichever screen built the presenter.
     */
    private RxJavaDataImp rxJavaDataImp;

    public CSMyPersonalPresenter(CSAccountCancellationActivity CSAccountCancellationActivity) {
        this.CSAccountCancellationActivity = CSAccountCancellationActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public CSMyPersonalPresenter(CSUpdateInfoActivity CSUpdateInfoActivity) {
        this.CSUpdateInfoActivity = CSUpdateInfoActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSMyPersonalPresenter(CSUpdateNickActivity CSUpdateNickActivity) {
        this.CSUpdateNickActivity = CSUpdateNickActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSMyPersonalPresenter(CSAboutActivity CSAboutActivity) {
        this.CSAboutActivity = CSAboutActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    @Override
    public void start() {

    }

    /*文件上传*/
    public void UploadFile(MultipartBody.Part part) {
        // Uploads one multipart part and delivers an UploadFileBean to CSUpdateInfoActivity.
        // Presenters built for the other screens still send the request but get no callback,
        // except BaseApp.netErrors() on a read or parse failure.
        rxJavaDataImp.uploadFile("1",part, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body can be consumed only once, so it is read into a String before
                    // logging, the error check and the Gson conversion.
                    String bytes = responseBody.string();
                    Log.e("tag", "onNext: "+bytes );
                    JSONObject jsonObject = JSONObject.parseObject(bytes.trim());
                    // Example: error_code -1 goes to startLogin with msg. A reply without the key,
                    // or with error_code 0, is converted to UploadFileBean.
                    if (jsonObject.containsKey("error_code")&&jsonObject.getIntValue("error_code")<0){
                        String msg = jsonObject.getString("msg");
                        if (CSUpdateInfoActivity!=null)CSUpdateInfoActivity.startLogin(BaseApp.activity,msg);
                        return;
                    }
                    UploadFileBean uploadFileBean = new Gson().fromJson(bytes, UploadFileBean.class);
                    if (CSUpdateInfoActivity!=null)CSUpdateInfoActivity.onScuess(uploadFileBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("error", throwable.getMessage() + "==========");
                if (CSUpdateInfoActivity!=null)CSUpdateInfoActivity.onFaile(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Passes stringObjectMap1 as postData's first map and stringObjectMap as its second, the
     * reverse of the order CSFeedPresenter.addfeed uses. Callers must fill the two maps to match
     * this order.
     */
    public void upload(Map<String, Object> stringObjectMap, Map<String, Object> stringObjectMap1) {
        rxJavaDataImp.postData("https://student.api.learning.example/blem/u_set", stringObjectMap1, stringObjectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String bytes = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(bytes.trim());
                    if (jsonObject.containsKey("error_code")&&jsonObject.getIntValue("error_code")<0){
                        String msg = jsonObject.getString("msg");
                        // Both editing screens share this request, so a login error and the
                        // CSRegisterBean result are each sent to whichever of the two is set.
                        if (CSUpdateInfoActivity!=null)CSUpdateInfoActivity.startLogin(BaseApp.activity,msg);
                        if (CSUpdateNickActivity!=null)CSUpdateNickActivity.startLogin(BaseApp.activity,msg);
                        return;
                    }
                    CSRegisterBean csRegisterBean = new Gson().fromJson(bytes, CSRegisterBean.class);
                    if (CSUpdateInfoActivity!=null)CSUpdateInfoActivity.onScuess(csRegisterBean);
                    if (CSUpdateNickActivity!=null)CSUpdateNickActivity.onScuess(csRegisterBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A read or parse failure reaches neither editing screen; only
                    // BaseApp.netErrors() is called.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("error", throwable.getMessage() + "==========");
                // Transport errors also go to whichever editing screen is set.
                if (CSUpdateInfoActivity!=null)CSUpdateInfoActivity.onFaile(throwable.getMessage());
                if (CSUpdateNickActivity!=null)CSUpdateNickActivity.onFaile(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the map through getDatas and hands the parsed CSRegisterBean to
     * CSAccountCancellationActivity. Other presenters send the request but only ever trigger
     * BaseApp.netErrors().
     */
    public void accountCancel(Map<String, Object> stringObjectMap) {
        rxJavaDataImp.getDatas("https://student.api.learning.example/person/cancellation", stringObjectMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String bytes = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(bytes.trim());
                    // A negative error_code sends msg to startLogin and skips onScuess. A
                    // non-negative or missing error_code falls through to the Gson conversion.
                    if (jsonObject.containsKey("error_code")&&jsonObject.getIntValue("error_code")<0){
                        String msg = jsonObject.getString("msg");
                        if (CSAccountCancellationActivity !=null)CSAccountCancellationActivity.startLogin(BaseApp.activity,msg);
                        return;
                    }
                    CSRegisterBean csRegisterBean = new Gson().fromJson(bytes, CSRegisterBean.class);
                    if (CSAccountCancellationActivity !=null){
                        CSAccountCancellationActivity.onScuess(csRegisterBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            // Transport failures are logged under the "errors" tag and passed to
            // CSAccountCancellationActivity.
            @Override
            public void onError(Throwable throwable) {
                Log.i("errors", throwable.getMessage() + "==========");
                if (CSAccountCancellationActivity !=null){
                    CSAccountCancellationActivity.onFaile(throwable.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Takes no parameters and calls the getData overload that takes only the URL and the observer,
     * delivering an UpdateBean to CSAboutActivity.
     */
    public void update() {
        rxJavaDataImp.getData("https://dept.api.learning.example/ver/android", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String bytes = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(bytes.trim());
                    // The same negative error_code rule applies here, so even this request can
                    // send CSAboutActivity to startLogin.
                    if (jsonObject.containsKey("error_code")&&jsonObject.getIntValue("error_code")<0){
                        String msg = jsonObject.getString("msg");
                        if (CSAboutActivity !=null)CSAboutActivity.startLogin(BaseApp.activity,msg);
                        return;
                    }
                    UpdateBean updateBean = new Gson().fromJson(bytes, UpdateBean.class);
                    if (CSAboutActivity !=null){
                        CSAboutActivity.onScuess(updateBean);
                    }
                } catch (Exception e) {
                    // A read or parse failure is only printed. CSAboutActivity gets neither
                    // onFaile nor BaseApp.netErrors(), unlike the other three methods.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("errors", throwable.getMessage() + "==========");
                if (CSAboutActivity !=null){
                    CSAboutActivity.onFaile(throwable.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
