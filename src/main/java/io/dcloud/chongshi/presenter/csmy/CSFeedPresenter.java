/*
 * Sends three network requests for the feed screens through one RxJavaDataImp and hands each
 * result to the activity the presenter was built with. addfeed and UploadFile report to
 * CSFeedActivity, while getFeed reports to CSFeedListActivity. Each constructor sets only one of
 * those two view fields, so every callback checks its target for null, and a call aimed at the
 * other screen ends without any callback. Each onNext reads the body once as text. It sends a
 * negative error_code to the view's startLogin with the server msg, and otherwise converts the
 * text with Gson into a bean for onScuess. Parse failures and transport errors both end in
 * onFaile.
 */
package io.dcloud.chongshi.presenter.csmy;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.chongshi.activity.csmy.CSFeedActivity;
import io.dcloud.chongshi.activity.csmy.CSFeedListActivity;
import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.UploadFileBean;
import io.dcloud.chongshi.bean.csmine.CSFeedListBean;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class CSFeedPresenter implements Contract.BasePresenter {
    /**
     * Set only by the first constructor; it stays null when the presenter was built for the list
     * screen.
     */
    private CSFeedActivity CSFeedActivity;
    /**
     * Set only by the second constructor; it stays null when the presenter was built for
     * CSFeedActivity.
     */
    private CSFeedListActivity CSFeedListActivity;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Assigned in UploadFile's onSubscribe and null until an upload first subscribes.
     */
    private CompositeDisposable mCompositeDisposable;

    public CSFeedPresenter(CSFeedActivity CSFeedActivity) {
        this.CSFeedActivity = CSFeedActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Both constructors create their own RxJavaDataImp, so every request method works whichever
     * view was passed in.
     */
    public CSFeedPresenter(CSFeedListActivity CSFeedListActivity) {
        this.CSFeedListActivity = CSFeedListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Posts both maps through postData in the order given and parses the reply as a CSRegisterBean
     * for CSFeedActivity. A presenter built for the list screen still sends the request, but no
     * view hears the outcome.
     */
    public void addfeed(Map<String, Object> stringObjectMap, Map<String, Object> stringObjectMap1) {
        rxJavaDataImp.postData("https://student.api.learning.example/person/f_add", stringObjectMap, stringObjectMap1, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // An OkHttp body can be consumed only once, so the text is kept in a String
                    // and shared by the fastjson check and the Gson conversion.
                    String bytes = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: "+bytes);
                    // The text is trimmed only for fastjson; Gson below receives the untrimmed
                    // string.
                    JSONObject jsonObject = JSONObject.parseObject(bytes.trim());
                    // A reply with error_code -1 goes to startLogin with its msg. An error_code of
                    // 0, a positive one, or no error_code key falls through to the bean
                    // conversion.
                    if (jsonObject.containsKey("error_code")&&jsonObject.getIntValue("error_code")<0){
                        String msg = jsonObject.getString("msg");
                        if (CSFeedActivity!=null)CSFeedActivity.startLogin(BaseApp.activity,msg);
                        // Returning here stops onScuess from firing for a rejected request.
                        return;
                    }
                    CSRegisterBean csRegisterBean = new Gson().fromJson(bytes, CSRegisterBean.class);
                    if (CSFeedActivity!=null)CSFeedActivity.onScuess(csRegisterBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (CSFeedActivity!=null)CSFeedActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("error", throwable.getMessage() + "==========");
                if (CSFeedActivity!=null)CSFeedActivity.onFaile(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the map through getDatas and delivers a CSFeedListBean to CSFeedListActivity. The
     * error_code and failure handling match addfeed but target the list screen.
     */
    public void getFeed(Map<String, Object> stringObjectMap) {
        rxJavaDataImp.getDatas("https://student.api.learning.example/person/f_list", stringObjectMap, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String bytes = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: "+bytes);
                    JSONObject jsonObject = JSONObject.parseObject(bytes.trim());
                    if (jsonObject.containsKey("error_code")&&jsonObject.getIntValue("error_code")<0){
                        String msg = jsonObject.getString("msg");
                        if (CSFeedListActivity!=null)CSFeedListActivity.startLogin(BaseApp.activity,msg);
                        return;
                    }
                    CSFeedListBean csFeedListBean = new Gson().fromJson(bytes, CSFeedListBean.class);
                    if (CSFeedListActivity!=null)CSFeedListActivity.onScuess(csFeedListBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (CSFeedListActivity!=null)CSFeedListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("error", throwable.getMessage() + "==========");
                if (CSFeedListActivity!=null)CSFeedListActivity.onFaile(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*文件上传*/
    public void UploadFile(MultipartBody.Part part) {
        // Uploads one multipart part and reports an UploadFileBean to CSFeedActivity through
        // onScuess, the same method addfeed uses for its CSRegisterBean.
        rxJavaDataImp.uploadFile("1",part, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // Each subscription replaces the field with a new container, so it holds only the
                // most recent upload's Disposable.
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(disposable);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String bytes = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(bytes.trim());
                    if (jsonObject.containsKey("error_code")&&jsonObject.getIntValue("error_code")<0){
                        String msg = jsonObject.getString("msg");
                        if (CSFeedActivity!=null)CSFeedActivity.startLogin(BaseApp.activity,msg);
                        return;
                    }
                    // Unlike addfeed and getFeed, the body is logged only after the error_code
                    // check, so a login-error reply is not logged here.
                    Log.e("tag", "onNext: "+bytes );
                    UploadFileBean uploadFileBean = new Gson().fromJson(bytes, UploadFileBean.class);
                    if (CSFeedActivity!=null)CSFeedActivity.onScuess(uploadFileBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (CSFeedActivity!=null)CSFeedActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("error", throwable.getMessage() + "==========");
                if (CSFeedActivity!=null)CSFeedActivity.onFaile(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
