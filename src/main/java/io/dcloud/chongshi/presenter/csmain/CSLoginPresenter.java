/*
 * Presenter that sends the login-related requests (login, student info, interest list, interest
 * update, password reset, SMS code, phone check and an est_add post) through RxJavaDataImp and
 * hands the parsed results back to whichever screen or adapter built it. Each constructor stores
 * one target and a fresh RxJavaDataImp, and the other target fields stay null, so each callback
 * picks its receiver by testing the fields in turn. Most response handlers read the body as a
 * string and check it with fastjson for a negative error_code. If one is found, msg goes to the
 * target's startLogin with BaseApp.activity and handling stops; otherwise Gson maps the text into
 * a bean that is passed to onScuess. Transport errors reach onFaile with the exception message,
 * and no call order is needed beyond construction.
 */
package io.dcloud.chongshi.presenter.csmain;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.chongshi.MainActivity;
import io.dcloud.chongshi.activity.cscourse.CSAuditionAllProjectActivity;
import io.dcloud.chongshi.activity.cslogin.CSInterestedActivity;
import io.dcloud.chongshi.activity.cslogin.CSLoginActivity;
import io.dcloud.chongshi.activity.cslogin.CSPwsForgetActivity;
import io.dcloud.chongshi.activity.cslogin.CSRegisterActivity;
import io.dcloud.chongshi.activity.csmy.CSUpdatePwsActivity;
import io.dcloud.chongshi.adapter.cscourse.CSAllDetailAdapter;
import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.cscourse.CSHasRegisterBean;
import io.dcloud.chongshi.bean.csmine.CSInterestBean;
import io.dcloud.chongshi.bean.csmine.CSLoginBean;
import io.dcloud.chongshi.fragment.cscourse.CSCourseFragment;
import io.dcloud.chongshi.fragment.cslivestreaming.CSLiveFragment;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CSLoginPresenter implements Contract.BasePresenter {
    /**
     * Created separately by every constructor and used by every request method, so each presenter
     * instance issues its calls through its own RxJavaDataImp.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * The constructor used sets only one of these target fields. The if/else-if chains in the
     * callbacks therefore reach at most one receiver, and the order of the checks only matters if
     * more than one field were set.
     */
    private CSInterestedActivity CSInterestedActivity;
    private CSRegisterActivity CSRegisterActivity;
    private CSPwsForgetActivity CSPwsForgetActivity;
    private CSUpdatePwsActivity CSUpdatePwsActivity;
    private CSAuditionAllProjectActivity newAllProjectActivity;
    private CSLoginActivity mLoginActivity;
    private CSAllDetailAdapter CSAllDetailAdapter;
    private MainActivity mainActivity;
    private CSCourseFragment CSCourseFragment;
    private CSLiveFragment CSLiveFragment;

    /**
     * Takes the fully qualified login activity type. This matches the CSLoginActivity import, so
     * it is the same class.
     */
    public CSLoginPresenter(io.dcloud.chongshi.activity.cslogin.CSLoginActivity mLoginActivity) {
        this.mLoginActivity = mLoginActivity;
        rxJavaDataImp=new RxJavaDataImp();

    }

    public CSLoginPresenter(CSLiveFragment CSLiveFragment) {
        this.CSLiveFragment = CSLiveFragment;
        rxJavaDataImp=new RxJavaDataImp();

    }

    public CSLoginPresenter(CSCourseFragment CSCourseFragment) {
        this.CSCourseFragment = CSCourseFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }


    public CSLoginPresenter(CSAllDetailAdapter CSAllDetailAdapter) {
        this.CSAllDetailAdapter = CSAllDetailAdapter;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public CSLoginPresenter(io.dcloud.chongshi.activity.cscourse.CSAuditionAllProjectActivity newAllProjectActivity) {
        this.newAllProjectActivity = newAllProjectActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public CSLoginPresenter(CSUpdatePwsActivity CSUpdatePwsActivity) {
        this.CSUpdatePwsActivity = CSUpdatePwsActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }



    public CSLoginPresenter(CSPwsForgetActivity CSPwsForgetActivity) {
        this.CSPwsForgetActivity = CSPwsForgetActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public CSLoginPresenter(CSInterestedActivity CSInterestedActivity) {
        this.CSInterestedActivity = CSInterestedActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public CSLoginPresenter(CSRegisterActivity CSRegisterActivity) {
        this.CSRegisterActivity = CSRegisterActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public CSLoginPresenter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }

    /**
     * Required by Contract.BasePresenter. It does nothing here, so calling it is not a
     * precondition for any request method.
     */
    @Override
    public void start() {

    }
    /**
     * Sends maps through getDatas, a different RxJavaDataImp method from the getData used by the
     * other requests. The reply is logged and mapped into a CSRegisterBean.
     */
    public void estAdd(Map<String,Object> maps) {
        rxJavaDataImp.getDatas("https://student.api.school.example/newclass/est_add",maps, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // OkHttp's ResponseBody.string() reads and closes the body, so the text is
                    // kept in str and the body is never read twice.
                    String str = responseBody.string();
                    Log.e("tag", "onNext:连续听课天数 " + str);
                    CSRegisterBean lb = new Gson().fromJson(str, CSRegisterBean.class);



                }catch (Exception e){
                    // Covers an IOException from reading the body and a Gson syntax error on text
                    // that is not JSON. Both are printed, and the app-wide network error handler
                    // is called.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {

                Log.i("error",e.getMessage()+"==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Requests the student profile with both query parameters and headers, then delivers a
     * CSLoginBean to the main activity, the course fragment or the live fragment.
     */
    public void stuInfo(Map<String,Object>pram,Map<String,Object>heads) {
        rxJavaDataImp.getData("https://student.api.school.example/person/stu_info", pram,heads,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String str = responseBody.string();
                    Log.e("tag", "onNext: " + str);

                    // An empty body falls through without any callback, so the target hears
                    // nothing for that reply.
                    if (!TextUtils.isEmpty(str)){
                        JSONObject jsonObject = JSONObject.parseObject(str.trim());
                        // A reply with no error_code key skips this block and goes straight to
                        // Gson. For example {"error_code":0,...} continues to the bean, while
                        // {"error_code":-1,"msg":"..."} sends msg to startLogin.
                        if (jsonObject.containsKey("error_code")){
                            // fastjson's getIntValue gives 0 for a null value, so a present but
                            // null error_code counts as success.
                            int a=jsonObject.getIntValue("error_code");

                            if (a<0){
                                String msg=jsonObject.getString("msg");
                                // The negative-code check tests the live fragment first, while the
                                // success chain below starts with the main activity. Because only
                                // one field is set, both chains reach the same target.
                                if (CSLiveFragment!=null){
                                    CSLiveFragment.startLogin(BaseApp.activity,msg);
                                }else if (mainActivity!=null){
                                    mainActivity.startLogin(BaseApp.activity,msg);
                                }else if (CSCourseFragment!=null){
                                    CSCourseFragment.startLogin(BaseApp.activity,msg);
                                }

                                // Returning here keeps an error reply from also being mapped into
                                // a CSLoginBean and sent to onScuess.
                                return;
                            }
                        }
                        // The same raw text that fastjson inspected is mapped by Gson, so the bean
                        // keeps every field of the reply.
                        CSLoginBean lb = new Gson().fromJson(str, CSLoginBean.class);

                        if (mainActivity!=null){
                            mainActivity.onScuess(lb);
                        }else if (CSCourseFragment!=null){
                            CSCourseFragment.onScuess(lb);
                        }else if (CSLiveFragment!=null){
                            CSLiveFragment.onScuess(lb);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {

                // getMessage() can be null, and string concatenation then logs "null=========="
                // instead of throwing.
                Log.i("error",e.getMessage()+"==========");
                if (mainActivity!=null){
                    mainActivity.onFaile(e.getMessage());
                }else if (CSCourseFragment!=null){
                    CSCourseFragment.onFaile(e.getMessage());
                }else if (CSLiveFragment!=null){
                    CSLiveFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Posts the login parameters to the login endpoint and routes the resulting CSLoginBean to the
     * register, login or forgot-password screen.
     */
    public void starts(Map<String,Object>pram) {
        rxJavaDataImp.getData("https://student.api.school.example/loginnew/login", pram,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String str = responseBody.string();
                    Log.e("tag", "onNext: " + str);

                    if (!TextUtils.isEmpty(str)){
                        JSONObject jsonObject = JSONObject.parseObject(str.trim());
                        // Same negative error_code rule as stuInfo: a code below 0 sends msg to
                        // startLogin and stops, and zero, positive or missing codes continue to
                        // Gson.
                        if (jsonObject.containsKey("error_code")){
                            int a=jsonObject.getIntValue("error_code");

                            if (a<0){
                                String msg=jsonObject.getString("msg");
                                if (CSRegisterActivity!=null){
                                    CSRegisterActivity.startLogin(BaseApp.activity,msg);
                                }else if (mLoginActivity!=null){
                                    mLoginActivity.startLogin(BaseApp.activity,msg);
                                }else if (CSPwsForgetActivity!=null){
                                    CSPwsForgetActivity.startLogin(BaseApp.activity,msg);
                                }

                                // Stops here so that onScuess is not called for a rejected login.
                                return;
                            }
                        }
                        // Success order is register, login, then forgot-password. This pairs with
                        // the chain above, so a given presenter always uses the same target.
                        CSLoginBean lb = new Gson().fromJson(str, CSLoginBean.class);

                        if (CSRegisterActivity!=null){
                            CSRegisterActivity.onScuess(lb);
                        }else if (mLoginActivity!=null){
                            mLoginActivity.onScuess(lb);
                        }else if (CSPwsForgetActivity!=null){
                            CSPwsForgetActivity.onScuess(lb);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            // The transport-error chain checks the login activity first, which is the reverse of
            // the success chain. With one field set, the outcome is the same.
            @Override
            public void onError(Throwable e) {

                Log.i("error",e.getMessage()+"==========");
                if (mLoginActivity!=null){
                    mLoginActivity.onFaile(e.getMessage());
                }else if (CSRegisterActivity!=null){
                    CSRegisterActivity.onFaile(e.getMessage());
                }else if (CSPwsForgetActivity!=null){
                    CSPwsForgetActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
/**
 * Fetches the p_list catalogue with no parameters and delivers a CSInterestBean to the interest
 * screen or the all-projects audition screen.
 */
public void intest(){
        rxJavaDataImp.getData("https://student.api.school.example/loginnew/p_list",new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = responseBody.string();
                    Log.e("tag", "onNext: " + str);
                    if (!TextUtils.isEmpty(str)){
                        JSONObject jsonObject = JSONObject.parseObject(str.trim());
                        // A negative error_code reaches startLogin only on the interest or
                        // all-projects screens. A presenter built for any other target just
                        // returns here.
                        if (jsonObject.containsKey("error_code")){
                            int a=jsonObject.getIntValue("error_code");

                            if (a<0){
                                String msg=jsonObject.getString("msg");
                                if (CSInterestedActivity!=null){
                                    CSInterestedActivity.startLogin(BaseApp.activity,msg);
                                }else if (newAllProjectActivity!=null){
                                    newAllProjectActivity.startLogin(BaseApp.activity,msg);
                                }

                                return;
                            }
                        }
                        // Parsed only after the error check, so a CSInterestBean is built only
                        // from replies without a negative code.
                        CSInterestBean lb = new Gson().fromJson(str, CSInterestBean.class);

                        if (CSInterestedActivity!=null){
                            CSInterestedActivity.onScuess(lb);
                        }else if (newAllProjectActivity!=null){
                            newAllProjectActivity.onScuess(lb);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            // This chain also checks the register and forgot-password fields, so a presenter built
            // by those screens still gets an onFaile if it calls intest.
            @Override
            public void onError(Throwable e) {

                Log.i("error",e.getMessage()+"==========");
                if (CSInterestedActivity!=null){
                    CSInterestedActivity.onFaile(e.getMessage());
                }else if (CSRegisterActivity!=null){
                    CSRegisterActivity.onFaile(e.getMessage());
                }else if (CSPwsForgetActivity!=null){
                    CSPwsForgetActivity.onFaile(e.getMessage());
                }else if (newAllProjectActivity!=null){
                    newAllProjectActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
}
    /**
     * Sends the chosen interest ids with headers and reports a CSRegisterBean to either the
     * interest screen or the course detail adapter.
     */
    public void up_like_pid(Map<String,Object>maps,Map<String,Object>heads) {
        rxJavaDataImp.getData("https://student.api.school.example/person/up_like_pid", maps,heads, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = responseBody.string();
                    Log.e("tag", "onNext: " + str);

                    if (!TextUtils.isEmpty(str)){
                        JSONObject jsonObject = JSONObject.parseObject(str.trim());
                        if (jsonObject.containsKey("error_code")){
                            int a=jsonObject.getIntValue("error_code");

                            // Only the interest screen is sent to startLogin. A presenter built
                            // from CSAllDetailAdapter returns here on a negative code without any
                            // callback.
                            if (a<0){
                                String msg=jsonObject.getString("msg");
                                if (CSInterestedActivity!=null){
                                    CSInterestedActivity.startLogin(BaseApp.activity,msg);
                                }

                                return;
                            }
                        }
                        // Success is parsed into CSRegisterBean, the same bean used for the
                        // password and SMS replies.
                        CSRegisterBean lb = new Gson().fromJson(str, CSRegisterBean.class);

                        if (CSInterestedActivity!=null){
                            CSInterestedActivity.onScuess(lb);
                        }else if (CSAllDetailAdapter!=null){
                            CSAllDetailAdapter.onScuess(lb);
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            // Transport errors try the interest, register, forgot-password and adapter targets in
            // that order.
            @Override
            public void onError(Throwable e) {

                Log.i("error",e.getMessage()+"==========");

                if (CSInterestedActivity!=null){
                    CSInterestedActivity.onFaile(e.getMessage());
                }else if (CSRegisterActivity!=null){
                    CSRegisterActivity.onFaile(e.getMessage());
                }else if (CSPwsForgetActivity!=null){
                    CSPwsForgetActivity.onFaile(e.getMessage());
                }else if (CSAllDetailAdapter!=null){
                    CSAllDetailAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Posts the reset data to forget_pass. Screens built as register, forgot-password or
     * update-password receive the CSRegisterBean or the error msg.
     */
    public void forgetPws(Map<String,Object>maps) {
        rxJavaDataImp.getData("https://student.api.school.example/loginnew/forget_pass", maps,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = responseBody.string();
                    Log.e("tag", "onNext: " + str);

                    if (!TextUtils.isEmpty(str)){
                        JSONObject jsonObject = JSONObject.parseObject(str.trim());
                        if (jsonObject.containsKey("error_code")){
                            int a=jsonObject.getIntValue("error_code");

                            // A negative code goes to startLogin on the first of the register,
                            // forgot-password or update-password screens that is set, then
                            // returns.
                            if (a<0){
                                String msg=jsonObject.getString("msg");
                                if (CSRegisterActivity!=null){
                                    CSRegisterActivity.startLogin(BaseApp.activity,msg);
                                }else if (CSPwsForgetActivity!=null){
                                    CSPwsForgetActivity.startLogin(BaseApp.activity,msg);
                                }else if (CSUpdatePwsActivity!=null){
                                    CSUpdatePwsActivity.startLogin(BaseApp.activity,msg);
                                }

                                return;
                            }
                        }

                        CSRegisterBean lb = new Gson().fromJson(str, CSRegisterBean.class);

                        // The update-password screen is tested in a separate if after this chain,
                        // not as another else-if. It still gets onScuess when it is the only
                        // target set.
                        if (CSRegisterActivity!=null){
                            CSRegisterActivity.onScuess(lb);
                        }else if (CSPwsForgetActivity!=null){
                            CSPwsForgetActivity.onScuess(lb);
                        }
                        if (CSUpdatePwsActivity!=null){
                            CSUpdatePwsActivity.onScuess(lb);
                        }

                    }
                }catch (Exception e){
                    // As in stuInfo and starts, failures here are printed and
                    // BaseApp.netErrors() is called.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {

                Log.i("error",e.getMessage()+"==========");
                if (CSRegisterActivity!=null){
                    CSRegisterActivity.onFaile(e.getMessage());
                }else if (CSPwsForgetActivity!=null){
                    CSPwsForgetActivity.onFaile(e.getMessage());
                }else if (CSUpdatePwsActivity!=null){
                    CSUpdatePwsActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Requests an SMS code. Unlike the other handlers, the body is mapped into CSRegisterBean
     * without an error_code check, so error replies also reach onScuess.
     */
    public void getVerf(Map<String,Object>maps) {
        rxJavaDataImp.getData("https://student.api.school.example/login/sms", maps,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = responseBody.string();
                    Log.e("tag", "onNext: " + str);

                    if (!TextUtils.isEmpty(str)){

                        CSRegisterBean lb = new Gson().fromJson(str, CSRegisterBean.class);

                        // Only the register screen receives the parsed bean on success.
                        if (CSRegisterActivity!=null){
                            CSRegisterActivity.onScuess(lb);
                        }else if (CSPwsForgetActivity!=null){

                        }
                    }
                }catch (Exception e){
                    // Failures here are only printed; BaseApp.netErrors() is not called on this
                    // path.
                    e.printStackTrace();
                }
            }

            // Transport errors reach the forgot-password screen first, then the register screen.
            @Override
            public void onError(Throwable e) {

                Log.i("error",e.getMessage()+"==========");
                if (CSPwsForgetActivity!=null){
                    CSPwsForgetActivity.onFaile(e.getMessage());
                }else if (CSRegisterActivity!=null){
                    CSRegisterActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts the phone number to ck_phone to check whether it is already registered, and delivers a
     * CSHasRegisterBean.
     */
    public void isRegist(Map<String,Object>maps) {
        rxJavaDataImp.getData("https://student.api.school.example/loginnew/ck_phone", maps,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = responseBody.string();
                    Log.e("tag", "onNext: " + str);

                    if (!TextUtils.isEmpty(str)){
                        JSONObject jsonObject = JSONObject.parseObject(str.trim());
                        if (jsonObject.containsKey("error_code")){
                            int a=jsonObject.getIntValue("error_code");

                            // A negative code sends msg to the register, forgot-password or login
                            // screen, in that order, and stops there.
                            if (a<0){
                                String msg=jsonObject.getString("msg");
                                if (CSRegisterActivity!=null){
                                    CSRegisterActivity.startLogin(BaseApp.activity,msg);
                                }else if (CSPwsForgetActivity!=null){
                                    CSPwsForgetActivity.startLogin(BaseApp.activity,msg);
                                }else if (mLoginActivity!=null){
                                    mLoginActivity.startLogin(BaseApp.activity,msg);
                                }

                                return;
                            }
                        }

                        // Mapped only when error_code is missing or not below 0. Each screen's
                        // onScuess receives the CSHasRegisterBean and decides what the reply means
                        // for it.
                        CSHasRegisterBean lb = new Gson().fromJson(str, CSHasRegisterBean.class);

                        if (CSRegisterActivity!=null){
                            CSRegisterActivity.onScuess(lb);
                        }else if (CSPwsForgetActivity!=null){
                            CSPwsForgetActivity.onScuess(lb);
                        }else if (mLoginActivity!=null){
                            mLoginActivity.onScuess(lb);
                        }
                    }
                }catch (Exception e){
                    // Failures are printed here, and the generic network error is shown.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {

                Log.i("error",e.getMessage()+"==========");
                // Transport errors reach the forgot-password, register or login view, whichever
                // built this presenter.
                if (CSPwsForgetActivity!=null){
                    CSPwsForgetActivity.onFaile(e.getMessage());
                }else if (CSRegisterActivity!=null){
                    CSRegisterActivity.onFaile(e.getMessage());
                }else if (mLoginActivity!=null){
                    mLoginActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
