/*
 * Issues a set of course-related requests through RxJavaDataImp and routes each parsed result to
 * whichever screen the presenter was built for. Each public method sends one request with an
 * observer that reads the body. A negative error_code makes it call that screen's startLogin with
 * the server's msg; otherwise Gson maps the JSON into a method-specific bean for onScuess.
 * Transport errors in onError go to onFaile in most methods, while exceptions inside onNext are
 * only printed. Methods that serve several screens test the view fields in a fixed sequence.
 */
package io.dcloud.chongshi.presenter.cscourse;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.chongshi.activity.cscourse.CSCourseRecordActivity;
import io.dcloud.chongshi.activity.cscourse.CSStuHaveBuyActivity;
import io.dcloud.chongshi.activity.cscourse.CSStudentAllProjectActivity;
import io.dcloud.chongshi.activity.csmy.CSInformationListActivity;
import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.cscourse.CSAuditionBean;
import io.dcloud.chongshi.bean.cscourse.CSClassBean;
import io.dcloud.chongshi.bean.cscourse.CSCourseDurationBean;
import io.dcloud.chongshi.bean.cscourse.CSCourseProlistBean;
import io.dcloud.chongshi.bean.cscourse.CSEstAddBean;
import io.dcloud.chongshi.bean.cscourse.CSGuidanceBean;
import io.dcloud.chongshi.fragment.cscourse.CSCourseFragment;
import io.dcloud.chongshi.fragment.cscourse.CSCourseTabFragment;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Each constructor fills exactly one view field, so at most one of the view fields is non-null and
 * the if/else chains below land on that one.
 */
public class CSAuditionPresenter implements Contract.BasePresenter {

    /**
     * Receives inprojList results and login prompts.
     */
    private CSStudentAllProjectActivity studentAllProjectActivity;

    private CSCourseRecordActivity CSCourseRecordActivity;
    private CSStuHaveBuyActivity CSStuHaveBuyActivity;
    private CSCourseFragment CSCourseFragment;
    private CSCourseTabFragment CSCourseTabFragment;
    private CSInformationListActivity CSInformationListActivity;//咨询列表
    private RxJavaDataImp rxJavaDataImp;//数据中心



    /**
     * Each constructor also creates its own RxJavaDataImp, so every presenter instance has a
     * separate one.
     */
    public CSAuditionPresenter(CSCourseFragment CSCourseFragment) {//显示数据的界面
        this.CSCourseFragment = CSCourseFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSAuditionPresenter(CSCourseTabFragment CSCourseTabFragment){
        this.CSCourseTabFragment = CSCourseTabFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSAuditionPresenter(CSStudentAllProjectActivity studentAllProjectActivity) {
        this.studentAllProjectActivity = studentAllProjectActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSAuditionPresenter(CSStuHaveBuyActivity CSStuHaveBuyActivity) {
        this.CSStuHaveBuyActivity = CSStuHaveBuyActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSAuditionPresenter(CSCourseRecordActivity CSCourseRecordActivity) {
        this.CSCourseRecordActivity = CSCourseRecordActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Sends only partMap via getDatas, unlike the two-map getData calls, and serves the course
     * fragment alone.
     */
    public void estAdd(Map<String, Object> partMap) {
        rxJavaDataImp.getDatas("https://api.school.example/newclass/est_add", partMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // ResponseBody.string() consumes the body, so it is read once and the same
                    // string feeds both parsers.
                    String string = responseBody.string();
                    // The trimmed body is parsed here only to inspect error_code; Gson reads the
                    // untrimmed string afterwards.
                    JSONObject json = JSONObject.parseObject(string.trim());
                    if (json.containsKey("error_code")) {
                        // getIntValue reads the code as an int, and containsKey above keeps a
                        // missing key out of this branch.
                        int code = json.getIntValue("error_code");
                        // Example: {"error_code": -2, "msg": "x"} goes to startLogin and returns
                        // before Gson runs; an error_code of 0 or above, or no error_code key,
                        // falls through to the bean mapping.
                        if (code < 0) {
                            String msg = json.getString("msg");
                            if (CSCourseFragment != null) {
                                // BaseApp.activity, not the fragment itself, is passed as the
                                // first argument to startLogin.
                                CSCourseFragment.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    // Logged only after the login check, so error replies never reach this line.
                    Log.e("tag", "onNext:连续听课天数 " + string);
                    Gson gson = new Gson();
                    CSEstAddBean CSEstAddBean = gson.fromJson(string, CSEstAddBean.class);
                    CSCourseFragment.onScuess(CSEstAddBean);
                } catch (Exception e) {
                    // Parse or callback failures are only printed; the fragment gets no onFaile
                    // from onNext.
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable e) {
                // Only logs: estAdd tells no view about transport errors.
                Log.i("error", e.getMessage() + "==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Same flow as estAdd, but it posts both maps through getData and maps the body into
     * CSRegisterBean.
     */
    public void checkCard(Map<String, Object> partMap, Map<String, Object> params){
        rxJavaDataImp.getData("https://api.school.example/agreement/check_card", partMap, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    JSONObject json = JSONObject.parseObject(string.trim());
                    if (json.containsKey("error_code")) {
                        int code = json.getIntValue("error_code");
                        if (code < 0) {
                            String msg = json.getString("msg");
                            if (CSCourseFragment != null) {
                                CSCourseFragment.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    CSRegisterBean CSRegisterBean = gson.fromJson(string, CSRegisterBean.class);
                    CSCourseFragment.onScuess(CSRegisterBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are logged and reported to the fragment.
                Log.i("error", e.getMessage() + "==========");
                if (CSCourseFragment != null) {
                    CSCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches audition data into CSAuditionBean; the information-list activity is checked before
     * the course fragment for login, result and error alike.
     */
    public void starts(Map<String, Object> partMap, Map<String, Object> params) {
        rxJavaDataImp.getData("https://api.school.example/newclass/audition_sid", partMap, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    // An empty body is skipped silently, with no view callback of any kind.
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject jsonObject = JSONObject.parseObject(string.trim());
                        if (jsonObject.containsKey("error_code")) {
                            int code = jsonObject.getIntValue("error_code");
                            if (code < 0){
                                String msg = jsonObject.getString("msg");
                                if (CSInformationListActivity != null) {
                                    CSInformationListActivity.startLogin(BaseApp.activity, msg);
                                }else if (CSCourseFragment != null){
                                    CSCourseFragment.startLogin(BaseApp.activity, msg);
                                }
                                return;
                            }
                        }
                        Gson gson = new Gson();
                        CSAuditionBean CSAuditionBean = gson.fromJson(string, CSAuditionBean.class);
                        if (CSInformationListActivity != null) {
                            CSInformationListActivity.onScuess(CSAuditionBean);
                        }else if (CSCourseFragment != null){
                            CSCourseFragment.onScuess(CSAuditionBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (CSInformationListActivity != null) {
                    CSInformationListActivity.onFaile(e.getMessage() );
                }else if (CSCourseFragment != null){
                    CSCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Maps the analyse response into CSCourseDurationBean and can serve three screens, checked in
     * the order information list, course fragment, course record.
     */
    public void analyse(Map<String, Object> partMap){
        rxJavaDataImp.getDatas("https://api.school.example/newclass/analyse", partMap, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: "+string );
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject json = JSONObject.parseObject(string.trim());
                        if (json.containsKey("error_code")) {
                            int code = json.getIntValue("error_code");
                            // Example: error_code -1 with a msg goes to startLogin on the first
                            // non-null of the three screens, then returns without mapping a bean.
                            if (code < 0){
                                String msg = json.getString("msg");
                                if (CSInformationListActivity != null) {
                                    CSInformationListActivity.startLogin(BaseApp.activity, msg);
                                }else if (CSCourseFragment != null){
                                    CSCourseFragment.startLogin(BaseApp.activity, msg);
                                }else if (CSCourseRecordActivity != null){
                                    CSCourseRecordActivity.startLogin(BaseApp.activity, msg);
                                }
                                return;
                            }
                        }
                        Gson gson = new Gson();
                        CSCourseDurationBean CSCourseDurationBean = gson.fromJson(string, CSCourseDurationBean.class);
                        if (CSInformationListActivity != null) {
                            CSInformationListActivity.onScuess(CSCourseDurationBean);
                        }else if (CSCourseFragment != null){
                            CSCourseFragment.onScuess(CSCourseDurationBean);
                        }else if (CSCourseRecordActivity != null){
                            CSCourseRecordActivity.onScuess(CSCourseDurationBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable e) {
                // Errors follow the same three-screen order as results.
                Log.i("error", e.getMessage() + "==========");
                if (CSInformationListActivity != null) {
                    CSInformationListActivity.onFaile(e.getMessage());
                }else if (CSCourseFragment != null){
                    CSCourseFragment.onFaile(e.getMessage());
                }else if (CSCourseRecordActivity != null){
                    CSCourseRecordActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the project list into CSCourseProlistBean. The login branch tests
     * studentAllProjectActivity first, but the success and error branches test CSCourseFragment
     * first; with one view per presenter the outcome is the same.
     */
    public void inprojList(Map<String, Object> partMap){
        rxJavaDataImp.getDatas("https://api.school.example/person/c_list", partMap,new Observer<ResponseBody>() {
           @Override
           public void onSubscribe(Disposable d) {

           }

           @Override
           public void onNext(ResponseBody responseBody) {
               try {
                   String string = responseBody.string();
                   // An empty body is ignored, as in starts.
                   if (!TextUtils.isEmpty(string)){
                       JSONObject json = JSONObject.parseObject(string.trim());
                       if (json.containsKey("error_code")) {
                           int code = json.getIntValue("error_code");
                           if (code < 0){
                               String msg = json.getString("msg");
                               if (studentAllProjectActivity != null) {
                                   studentAllProjectActivity.startLogin(BaseApp.activity, msg);
                               }else if (CSCourseFragment != null){
                                   CSCourseFragment.startLogin(BaseApp.activity, msg);
                               }else if (CSStuHaveBuyActivity != null){
                                   CSStuHaveBuyActivity.startLogin(BaseApp.activity, msg);
                               }
                               return;
                           }
                       }
                       // A fresh Gson per response; the bean class decides which JSON fields are
                       // read.
                       Gson gson = new Gson();
                       CSCourseProlistBean CSCourseProlistBean = gson.fromJson(string, CSCourseProlistBean.class);
                       if (CSCourseFragment != null){
                           CSCourseFragment.onScuess(CSCourseProlistBean);
                       }else if (studentAllProjectActivity != null) {
                           studentAllProjectActivity.onScuess(CSCourseProlistBean);
                       }else if (CSStuHaveBuyActivity != null){
                           CSStuHaveBuyActivity.onScuess(CSCourseProlistBean);
                       }

                   }
               }catch (Exception e){
                   e.printStackTrace();
               }
           }

           @Override
           public void onError(Throwable e) {
               // Error order matches the success branch: CSCourseFragment, then
               // studentAllProjectActivity, then CSStuHaveBuyActivity.
               Log.i("error", e.getMessage() + "==========");
               if (CSCourseFragment != null){
                   CSCourseFragment.onFaile(e.getMessage());
               }else if (studentAllProjectActivity != null) {
                   studentAllProjectActivity.onFaile(e.getMessage() );
               }else if (CSStuHaveBuyActivity != null){
                   CSStuHaveBuyActivity.onFaile(e.getMessage());
               }
           }

           @Override
           public void onComplete() {

           }
       });
    }

    /**
     * Posts both maps to get class data as CSClassBean for the course fragment or the course tab
     * fragment.
     */
    public void getListClass(Map<String, Object> partMap, Map<String, Object> params){
        rxJavaDataImp.getData("https://api.school.example/newclass/c_course", partMap, params, new Observer<ResponseBody>() {
           @Override
           public void onSubscribe(Disposable d) {

           }

           @Override
           public void onNext(ResponseBody responseBody) {
               try {
                   String string = responseBody.string();
                   if (!TextUtils.isEmpty(string)){
                       JSONObject json = JSONObject.parseObject(string.trim());
                       if (json.containsKey("error_code")) {
                           int code = json.getIntValue("error_code");
                           if (code < 0){
                             String msg = json.getString("msg");
                               // The tab fragment is asked to log in before the course fragment,
                               // while results below go to the course fragment first.
                               if (CSCourseTabFragment != null) {
                                   CSCourseTabFragment.startLogin(BaseApp.activity, msg);
                               }else if (CSCourseFragment != null){
                                   CSCourseFragment.startLogin(BaseApp.activity, msg);
                               }
                               return;
                           }
                       }
                       // Logged after the login check, so only non-error bodies appear here.
                       Log.e("tag", "onNext: "+string );
                       Gson gson = new Gson();
                       CSClassBean projBean = gson.fromJson(string, CSClassBean.class);
                       // These two checks are separate ifs rather than an else-if chain, so both
                       // screens would be called if both fields were set.
                       if (CSCourseFragment != null){
                           CSCourseFragment.onScuess(projBean);
                       }
                       if (CSCourseTabFragment != null){
                           CSCourseTabFragment.onScuess(projBean);
                       }
                   }
               }catch (Exception e){
                   e.printStackTrace();
               }

           }

           @Override
           public void onError(Throwable e) {
               Log.i("error", e.getMessage() + "==========");
               if (CSCourseFragment != null){
                   CSCourseFragment.onFaile(e.getMessage() );
               }
               // Also a separate if, mirroring the success path.
               if (CSCourseTabFragment != null){
                   CSCourseTabFragment.onFaile(e.getMessage() );
               }
           }

           @Override
           public void onComplete() {

           }
       });
    }

    /**
     * Requests guidance data for the course fragment only, mapped into CSGuidanceBean.
     */
    public void yindao(Map<String, Object> partMap){
        rxJavaDataImp.getDatas("https://api.school.example/person/no_help", partMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    // Logs the raw body before any check, error replies included.
                    Log.e("TAG", "onNext: string====-=-="+string );
                    // Unlike starts, there is no empty-body check; whatever the parse throws on an
                    // empty or non-JSON body is caught and printed.
                    JSONObject json = JSONObject.parseObject(string.trim());
                    if (json.containsKey("error_code")){
                        int code = json.getIntValue("error_code");
                        if (code < 0){
                            String msg = json.getString("msg");
                            // Only the course fragment is told here, and other screens get
                            // nothing.
                            if (CSCourseFragment != null) {
                                CSCourseFragment.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    CSGuidanceBean CSGuidanceBean = gson.fromJson(string, CSGuidanceBean.class);
                    if (CSCourseFragment != null) {
                        CSCourseFragment.onScuess(CSGuidanceBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (CSCourseFragment != null) {
                    CSCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Empty; requests start only through the named methods above, each taking its parameters
     * directly.
     */
    @Override
    public void start() {

    }
}
