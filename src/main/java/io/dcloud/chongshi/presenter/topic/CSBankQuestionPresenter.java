/*
 * Sends the question-bank network requests for one of three screens and routes each reply back to
 * it. Each constructor stores a single view plus a new RxJavaDataImp, so only that view field is
 * non-null and callbacks reach only it. Every request method subscribes an anonymous Observer
 * whose onSubscribe lazily creates the shared CompositeDisposable and adds its Disposable; stop()
 * clears and drops that container, cancelling whatever is still in flight. Replies are read as
 * JSON: a negative error_code sends the view to startLogin with the server msg, otherwise Gson
 * maps the body to a bean passed to onScuess.
 */
package io.dcloud.chongshi.presenter.topic;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.chongshi.activity.csdoexeces.CSAllProjectActivity;
import io.dcloud.chongshi.activity.csdoexeces.CSHaveBuyActivity;
import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.FrameBean;
import io.dcloud.chongshi.bean.UpdateBean;
import io.dcloud.chongshi.bean.cscourse.CSProjectBean;
import io.dcloud.chongshi.bean.csmine.CSTeacherBean;
import io.dcloud.chongshi.bean.cstopic.CSContinueBean;
import io.dcloud.chongshi.bean.cstopic.CSStatisticsBean;
import io.dcloud.chongshi.bean.cstopic.CSTopicBean;
import io.dcloud.chongshi.fragment.csbank.CSTopicFragment;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class CSBankQuestionPresenter implements Contract.BasePresenter {

    /**
     * Performs the HTTP calls; each request method hands it a URL, optional query or body and
     * header maps, and an Observer that receives the raw ResponseBody.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Only the field matching the constructor used is set and the other two stay null, which is
     * why most callbacks test them before use.
     */
    private CSTopicFragment topicFragment;
    private CSAllProjectActivity allProjectActivity;
    private CSHaveBuyActivity haveBuyActivity;
    /**
     * Holds the Disposable of every request started since the last stop(). It is null before the
     * first onSubscribe and again after stop(), so each onSubscribe recreates it on demand.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * clear() disposes every added Disposable, cancelling pending requests, and nulling the field
     * makes the next request start a fresh container. Calling this twice, or before any request,
     * does nothing.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Most request methods report only to this field, so a presenter built by another constructor
     * gets no callbacks from them.
     */
    public CSBankQuestionPresenter(CSTopicFragment CSTopicFragment) {
        topicFragment = CSTopicFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Only getFirst and getcontinue report to this activity; the other requests never call it.
     */
    public CSBankQuestionPresenter(CSAllProjectActivity CSAllProjectActivity) {
        allProjectActivity = CSAllProjectActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Like the all-projects activity, this one is reached only by getFirst and getcontinue.
     */
    public CSBankQuestionPresenter(CSHaveBuyActivity CSHaveBuyActivity) {
        haveBuyActivity = CSHaveBuyActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    //获取手机
    public void getPhone() {
        // GET with no parameters; on success the raw JSON string, not a bean, goes to the
        // fragment's onScuess, so the fragment must parse it itself.
        rxJavaDataImp.getData("https://student.api.app.example/login/get", new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // Adding the Disposable is what lets stop() cancel this request; a container that
                // is already disposed is skipped, since add() on it would dispose d at once.
                if (null != mCompositeDisposable && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() reads the whole body and can be called only once; an I/O failure
                    // while reading falls into the catch below.
                    String jsonData = value.string();

                    JSONObject jo = JSONObject.parseObject(jsonData.trim());
                    // The rule shared by every handler here is that a missing error_code, or one
                    // of 0 or more, counts as success. A negative value, e.g. error_code -1 with a
                    // msg, sends the view to login with that msg and returns before onScuess.
                    if (jo.containsKey("error_code")) {
                        int code = jo.getIntValue("error_code");
                        if (code < 0) {
                            String msg = jo.getString("msg");
                            if (topicFragment != null) {
                                topicFragment.startLogin(BaseApp.activity, msg);
                            }
                            return;

                        }
                    }
                    if (topicFragment != null) {
                        topicFragment.onScuess(jsonData);
                    }
                } catch (Exception e) {
                    // Malformed JSON or a failed body read ends here and is shown through the
                    // app-wide netErrors() rather than the view's onFaile.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures reach onFaile with e.getMessage(), which can be null, so the
                // view may receive null.
                Log.i("error", e.getMessage() + "==========");
                if (topicFragment != null) {
                    topicFragment.onFaile((e.getMessage()));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts a body map with explicit headers and delivers the reply as a CSRegisterBean. Its
     * success and onError paths call topicFragment without a null check, so it must be used from a
     * presenter built with the fragment constructor.
     */
    public void postComment(Map<String, Object> map, HashMap<String, Object> headersMap) {
        rxJavaDataImp.postDatanns("https://student.api.app.example/course/comment", map, headersMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // There is no isDisposed check here, and add() on a disposed container disposes d
                // immediately, which cancels the request.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String jsonData = value.string();
                    Log.e("tag", "onNext: " + jsonData);

                    JSONObject jo = JSONObject.parseObject(jsonData.trim());
                    if (jo.containsKey("error_code")) {
                        int code = jo.getIntValue("error_code");
                        if (code < 0) {
                            String msg = jo.getString("msg");
                            if (topicFragment != null) {
                                topicFragment.startLogin(BaseApp.activity, msg);
                            }
                            return;

                        }
                    }
                    // Gson parses the raw string a second time; the fastjson object above serves
                    // only the error_code check.
                    CSRegisterBean subjectInfo = new Gson().fromJson(jsonData, CSRegisterBean.class);
                    topicFragment.onScuess(subjectInfo);

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                topicFragment.onFaile((e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts form data and maps the reply to CSTeacherBean. Like postComment, it dereferences
     * topicFragment unchecked and therefore needs the fragment constructor.
     */
    public void postCode(Map<String, Object> map) {
        rxJavaDataImp.postDatas("https://student.api.app.example/blem/t_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String jsonData = value.string();
                    Log.e("tag", "onNext: " + jsonData);

                    JSONObject jo = JSONObject.parseObject(jsonData.trim());
                    if (jo.containsKey("error_code")) {
                        int code = jo.getIntValue("error_code");
                        if (code < 0) {
                            String msg = jo.getString("msg");
                            if (topicFragment != null) {
                                topicFragment.startLogin(BaseApp.activity, msg);
                            }
                            return;

                        }
                    }
                    CSTeacherBean subjectInfo = new Gson().fromJson(jsonData, CSTeacherBean.class);
                    topicFragment.onScuess(subjectInfo);

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                topicFragment.onFaile((e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * GET with a query map whose reply is delivered to the fragment as a FrameBean.
     */
    public void getCheckPop(Map<String, Object> map) {
        rxJavaDataImp.getDatas("https://student.api.app.example/course/if_frame", map, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (null != mCompositeDisposable && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String jsonData = value.string();
                    Log.e("tag", "onNext: " + jsonData);

                    JSONObject jo = JSONObject.parseObject(jsonData.trim());
                    if (jo.containsKey("error_code")) {
                        int code = jo.getIntValue("error_code");
                        if (code < 0) {
                            String msg = jo.getString("msg");
                            if (topicFragment != null) {
                                topicFragment.startLogin(BaseApp.activity, msg);
                            }
                            return;

                        }
                    }
                    FrameBean frameBean = new Gson().fromJson(jsonData, FrameBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(frameBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            // Failures are only logged, tagged with the endpoint name; the fragment is not told,
            // so it keeps whatever state it had.
            @Override
            public void onError(Throwable e) {
                Log.i("tag", e.getMessage() + "course/if_frame==========");

            }

            @Override
            public void onComplete() {

            }
        });

    }

    //获取科目题目
    public void getData(Map<String, Object> map, Map<String, Object> headersMap) {
        // GET with query and header maps; the reply becomes a CSTopicBean for the fragment.
        rxJavaDataImp.getData("https://student.api.app.example/newtopic/t_list", map, headersMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (null != mCompositeDisposable && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String jsonData = value.string();

                    JSONObject jo = JSONObject.parseObject(jsonData.trim());
                    if (jo.containsKey("error_code")) {
                        int code = jo.getIntValue("error_code");
                        if (code < 0) {
                            String msg = jo.getString("msg");
                            if (topicFragment != null) {
                                topicFragment.startLogin(BaseApp.activity, msg);
                            }

                            return;
                        }
                    }
                    CSTopicBean subjectInfo = new Gson().fromJson(jsonData, CSTopicBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(subjectInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }


            }

            @Override
            public void onError(Throwable e) {
                Log.i("tag", e.getMessage() + "==========");
                if (topicFragment != null) {
                    topicFragment.onFaile((e.getMessage()));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getFirst(Map<String, Object> map) {
        // Along with getcontinue, this is one of only two requests that report to all three views.
        // Whichever view this presenter was built for receives startLogin, onScuess with a
        // CSProjectBean, or onFaile.
        rxJavaDataImp.getDatas("https://student.api.app.example/newtopic/t_first", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (null != mCompositeDisposable && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String jsonData = value.string();

                    JSONObject jo = JSONObject.parseObject(jsonData.trim());
                    if (jo.containsKey("error_code")) {
                        int code = jo.getIntValue("error_code");
                        if (code < 0) {
                            String msg = jo.getString("msg");

                            if (topicFragment != null) {
                                topicFragment.startLogin(BaseApp.activity, msg);
                            }

                            if (allProjectActivity != null) {
                                allProjectActivity.startLogin(BaseApp.activity, msg);
                            }

                            if (haveBuyActivity != null) {
                                haveBuyActivity.startLogin(BaseApp.activity, msg);
                            }

                            return;

                        }
                    }
                    // The same bean instance is offered to each view field in turn, but only the
                    // one given to the constructor is non-null and receives it.
                    CSProjectBean subjectInfo = new Gson().fromJson(jsonData, CSProjectBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(subjectInfo);
                    }

                    if (allProjectActivity != null) {
                        allProjectActivity.onScuess(subjectInfo);
                    }
                    if (haveBuyActivity != null) {
                        haveBuyActivity.onScuess(subjectInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }


            }

            @Override
            public void onError(Throwable e) {
                Log.i("tag", e.getMessage() + "newtopic/t_first==========");
                if (topicFragment != null) {
                    topicFragment.onFaile((e.getMessage()));
                }

                if (allProjectActivity != null) {
                    allProjectActivity.onFaile((e.getMessage()));
                }

                if (haveBuyActivity != null) {
                    haveBuyActivity.onFaile((e.getMessage()));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //检查版本更新
    public void update() {
        // GET without parameters or headers; an available update reaches the fragment as an
        // UpdateBean.
        rxJavaDataImp.getData("https://dept.api.app.example/ver/android", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (null != mCompositeDisposable && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String jsonData = value.string();

                    JSONObject jo = JSONObject.parseObject(jsonData.trim());
                    if (jo.containsKey("error_code")) {
                        int code = jo.getIntValue("error_code");
                        if (code < 0) {
                            String msg = jo.getString("msg");
                            if (topicFragment != null) {
                                topicFragment.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    // 没有 info 时表示无需更新
                    Object info = jo.get("info");
                    // Both a missing info key and an empty-string value end here silently, so
                    // onScuess fires only when info holds something else, e.g. an object or
                    // non-empty text.
                    if (info == null) {
                        return;
                    }
                    if (info.equals("")) {
                        return;
                    }

                    UpdateBean subjectInfo = new Gson().fromJson(jsonData, UpdateBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(subjectInfo);
                    }
                } catch (Exception e) {
                    // Parse failures are only printed. Unlike most handlers here, this one shows
                    // no netErrors() for them.
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable e) {
                // Failure is only logged, so a failed version check goes unnoticed by the fragment
                // and the user.
                Log.e("tag", e.getMessage() + "==========");

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取上次答题记录
    public void getcontinue(Map<String, Object> map, Map<String, Object> headersMap) {
        // GET with query and header maps that yields a CSContinueBean, fanned out to whichever
        // view is bound.
        rxJavaDataImp.getData("https://student.api.app.example/newtopic/t_do_continue", map, headersMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (null != mCompositeDisposable && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String jsonData = value.string();
                    JSONObject jo = JSONObject.parseObject(jsonData.trim());
                    if (jo.containsKey("error_code")) {
                        int code = jo.getIntValue("error_code");
                        if (code < 0) {
                            String msg = jo.getString("msg");

                            if (topicFragment != null) {
                                topicFragment.startLogin(BaseApp.activity, msg);
                            }

                            if (allProjectActivity != null) {
                                allProjectActivity.startLogin(BaseApp.activity, msg);
                            }
                            if (haveBuyActivity != null) {
                                haveBuyActivity.startLogin(BaseApp.activity, msg);
                            }
                            return;

                        }
                    }
                    Log.e("tag", "onNext: " + jsonData);
                    CSContinueBean subjectInfo = new Gson().fromJson(jsonData, CSContinueBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(subjectInfo);
                    }

                    if (allProjectActivity != null) {
                        allProjectActivity.onScuess(subjectInfo);
                    }
                    if (haveBuyActivity != null) {
                        haveBuyActivity.onScuess(subjectInfo);
                    }
                } catch (Exception e) {
                    // A read or parse failure goes to the views' onFaile instead of netErrors(),
                    // so callers handle it the same way as a transport error.
                    e.printStackTrace();
                    if (topicFragment != null) {
                        topicFragment.onFaile((e.getMessage()));
                    }
                    if (allProjectActivity != null) {
                        allProjectActivity.onFaile((e.getMessage()));
                    }
                    if (haveBuyActivity != null) {
                        haveBuyActivity.onFaile((e.getMessage()));
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (topicFragment != null) {
                    topicFragment.onFaile((e.getMessage()));
                }
                if (allProjectActivity != null) {
                    allProjectActivity.onFaile((e.getMessage()));
                }
                if (haveBuyActivity != null) {
                    haveBuyActivity.onFaile((e.getMessage()));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取科目学习统计,获取进度
    public void getStatistics(Map<String, Object> map, Map<String, Object> headersMap) {
        // Fragment-only GET with query and header maps that returns a CSStatisticsBean; as in
        // getcontinue, parse failures go to onFaile.
        rxJavaDataImp.getData("https://student.api.app.example/newtopic/h_study", map, headersMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (null != mCompositeDisposable && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String jsonData = value.string();
                    JSONObject jo = JSONObject.parseObject(jsonData.trim());
                    if (jo.containsKey("error_code")) {
                        int code = jo.getIntValue("error_code");
                        if (code < 0) {
                            String msg = jo.getString("msg");
                            if (topicFragment != null) {
                                topicFragment.startLogin(BaseApp.activity, msg);
                            }
                            return;

                        }
                    }
                    CSStatisticsBean subjectInfo = new Gson().fromJson(jsonData, CSStatisticsBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(subjectInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (topicFragment != null) {
                        topicFragment.onFaile((e.getMessage()));
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (topicFragment != null) {
                    topicFragment.onFaile((e.getMessage()));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Required by Contract.BasePresenter. Requests start only when the methods above are called
     * directly, not here.
     */
    @Override
    public void start() {

    }
}
