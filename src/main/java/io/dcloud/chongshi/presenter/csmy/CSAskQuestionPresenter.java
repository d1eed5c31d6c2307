/*
 * Serves the question fragments, the mine fragment and a FloorView: start loads p_list into a
 * CSProjectBean, getRed fetches a CSRedStatusBean, postCode maps its reply to CSPersonalBean,
 * getquesList loads a CSQuestListBean, submitquesList and quest_again post a question, and
 * UploadFile sends a multipart part. Each constructor stores exactly one view and every callback
 * checks its own target for null, so a reply reaches only the view types its call is written for
 * and is dropped for the others. Every onSubscribe adds its Disposable to mCompositeDisposable,
 * creating the composite on first use. stop() cancels everything collected so far, and a later
 * request simply creates a fresh composite. Exceptions inside onNext go to BaseApp.netErrors()
 * rather than to the view's onFaile.
 */
package io.dcloud.chongshi.presenter.csmy;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.UploadFileBean;
import io.dcloud.chongshi.bean.csmine.CSPersonalBean;
import io.dcloud.chongshi.bean.csmine.CSProjectBean;
import io.dcloud.chongshi.bean.csmine.CSQuestListBean;
import io.dcloud.chongshi.bean.csmine.CSRedStatusBean;
import io.dcloud.chongshi.fragment.csmy.CSMineFragment;
import io.dcloud.chongshi.fragment.csquestion.CSAskQuesFragment;
import io.dcloud.chongshi.fragment.csquestion.CSQuesListFragment;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.view.FloorView;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * With only one non-null view per instance, at most one branch of each if/else-if chain below can
 * fire.
 */
public class CSAskQuestionPresenter implements Contract.BasePresenter {
    private int count = 15;
    private CSMineFragment CSMineFragment;
    private CSAskQuesFragment CSAskQuesFragment;
    private CSQuesListFragment CSQuesListFragment;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Created by whichever request subscribes first and set back to null by stop(), so it may be
     * null between requests. Code that touches it outside onSubscribe must check for null, as
     * stop() does.
     */
    private CompositeDisposable mCompositeDisposable;
    private FloorView floorView;
    private HashMap<String, Object> blist;

    public CSAskQuestionPresenter(CSMineFragment CSMineFragment) {
        this.CSMineFragment = CSMineFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSAskQuestionPresenter(CSAskQuesFragment CSAskQuesFragment) {
        this.CSAskQuesFragment = CSAskQuesFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSAskQuestionPresenter(CSQuesListFragment CSQuesListFragment) {
        this.CSQuesListFragment = CSQuesListFragment;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public CSAskQuestionPresenter(FloorView floorView) {
        this.floorView = floorView;
        rxJavaDataImp = new RxJavaDataImp();

    }

    /**
     * Requests p_list with no parameters and reports only to CSAskQuesFragment. For any other
     * view, success and stream errors are dropped, and only exceptions inside onNext reach
     * BaseApp.netErrors().
     */
    @Override
    public void start() {
        rxJavaDataImp.getData("https://api.example/login/p_list", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // add() on a disposed CompositeDisposable would dispose the new Disposable at once
                // and cancel the request. stop() only clears and drops the composite, never
                // disposing it, so this test passes and the request is tracked.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(disposable);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    // There is no empty-body check here, unlike getRed. Whatever fastjson returns
                    // for empty text, any resulting exception ends in BaseApp.netErrors().
                    JSONObject jsonObject = JSONObject.parseObject(jsonStr.trim());
                    if (jsonObject.containsKey("error_code")) {
                        if (jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            if (CSAskQuesFragment != null) {
                                CSAskQuesFragment.startLogin(BaseApp.activity, msg);
                            }
                            // For a negative code with no ask fragment the method still returns,
                            // so the reply is neither shown nor parsed.
                            return;
                        }
                    }
                    CSProjectBean projectBean = new Gson().fromJson(jsonStr, CSProjectBean.class);
                    if (CSAskQuesFragment != null) {
                        CSAskQuesFragment.onScuess(projectBean);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (CSAskQuesFragment != null) {
                    CSAskQuesFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * clear() disposes every tracked Disposable, which cancels requests still running. Finished
     * requests are never removed from the composite as they complete, so it grows with each call
     * until this runs; nulling the field makes the next request start a new one.
     */
    public void stop() {
        if (null != mCompositeDisposable) {
            // 取消所有订阅
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public void getRed(Map<String, Object> map) {
        //获取是否有未读消息
        rxJavaDataImp.getDatas("https://api.example/blem/qstatus", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(disposable);
                }
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String jsonStr = body.string();
                    Log.e("tag", "onNext:red " + jsonStr);
                    // An empty reply is ignored without any callback.
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject jsonObject = JSONObject.parseObject(jsonStr.trim());
                        if (jsonObject.containsKey("error_code")) {
                            if (jsonObject.getIntValue("error_code") < 0) {
                                String msg = jsonObject.getString("msg");
                                if (CSAskQuesFragment != null) {
                                    // The ask fragment takes priority: when it is set, it alone
                                    // gets the login request, and the method returns before the
                                    // mine check.
                                    CSAskQuesFragment.startLogin(BaseApp.activity, msg);
                                    return;
                                }

                                if (CSMineFragment != null) {
                                    CSMineFragment.startLogin(BaseApp.activity, msg);
                                }
                                return;
                            }
                        }
                        // A reply with no data field is dropped silently before Gson runs. For
                        // example {"error_code":0} stops here and neither fragment hears of it.
                        if (jsonObject.get("data") == null) {
                            return;
                        }
                        CSRedStatusBean redStatusBean = new Gson().fromJson(jsonStr, CSRedStatusBean.class);
                        // Same priority as the login branch: the mine fragment is used only when
                        // the ask fragment is null.
                        if (CSAskQuesFragment != null) {
                            CSAskQuesFragment.onScuess(redStatusBean);
                        } else if (CSMineFragment != null) {
                            CSMineFragment.onScuess(redStatusBean);
                        }


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("error", throwable.getMessage() + "==========");
                if (CSAskQuesFragment != null) {
                    CSAskQuesFragment.onFaile(throwable.getMessage());
                } else if (CSMineFragment != null) {
                    CSMineFragment.onFaile(throwable.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void postCode(Map<String, Object> params) {
        // Reports to CSQuesListFragment or CSMineFragment. The two success checks below are
        // separate ifs, but with one view per instance only one of them is ever non-null.
        rxJavaDataImp.postDatas("https://api.example/blem/u_list", params, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // No null test is needed because the lines just above guarantee the composite
                // exists.
                if (!mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(disposable);
                }


            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(jsonStr.trim());
                    if (jsonObject.containsKey("error_code")) {
                        if (jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            // Same priority rule as getRed: the list fragment handles a login
                            // request, and the mine fragment does so only when the list fragment
                            // is null.
                            if (CSQuesListFragment != null) {
                                CSQuesListFragment.startLogin(BaseApp.activity, msg);
                                return;
                            }

                            if (CSMineFragment != null) {
                                CSMineFragment.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    CSPersonalBean personalBean = new Gson().fromJson(jsonStr, CSPersonalBean.class);

                    if (CSQuesListFragment != null) {
                        CSQuesListFragment.onScuess(personalBean);
                    }
                    if (CSMineFragment != null) {
                        CSMineFragment.onScuess(personalBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (CSQuesListFragment != null) {
                    CSQuesListFragment.onFaile(e.getMessage());
                }

                if (CSMineFragment != null) {
                    CSMineFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    //提问列表加载
    public void getquesList(Map<String, Object> params, Map<String, Object> fileparams) {

        // Both maps are passed to getData, and results go only to CSQuesListFragment.
        rxJavaDataImp.getData("https://api.example/blem/qlist", params, fileparams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(disposable);
                }

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(jsonStr.trim());
                    if (jsonObject.containsKey("error_code")) {
                        if (jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            // A negative code without a list fragment returns without any notice,
                            // so no login is triggered from other views.
                            if (CSQuesListFragment != null) {
                                CSQuesListFragment.startLogin(BaseApp.activity, msg);
                                return;
                            }
                            return;
                        }
                    }
                    CSQuestListBean questListBean = new Gson().fromJson(jsonStr, CSQuestListBean.class);
                    if (CSQuesListFragment != null) {
                        CSQuesListFragment.onScuess(questListBean);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (CSQuesListFragment != null) {
                    CSQuesListFragment.onFaile(e.getMessage());
                }


            }

            @Override
            public void onComplete() {

            }
        });
    }

    //提问提交
    public void submitquesList(Map<String, Object> params, HashMap<String, Object> fileParams) {
        // Passes params and fileParams to postDatanns. The reply is mapped to CSRegisterBean and
        // reaches only CSAskQuesFragment.
        rxJavaDataImp.postDatanns("https://api.example/blem/qsubmit", params, fileParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(disposable);
                }

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(jsonStr.trim());
                    if (jsonObject.containsKey("error_code")) {
                        if (jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            if (CSAskQuesFragment != null) {
                                CSAskQuesFragment.startLogin(BaseApp.activity, msg);
                                return;
                            }
                            return;
                        }
                    }
                    // CSAskQuesFragment.onScuess receives CSProjectBean from start,
                    // CSRedStatusBean from getRed, CSRegisterBean here and UploadFileBean from
                    // UploadFile, so the fragment has to tell these calls apart by the bean's
                    // type.
                    CSRegisterBean csRegisterBean = new Gson().fromJson(jsonStr, CSRegisterBean.class);
                    if (CSAskQuesFragment != null) {
                        CSAskQuesFragment.onScuess(csRegisterBean);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (CSAskQuesFragment != null) {
                    CSAskQuesFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //上传文件

    public void UploadFile(MultipartBody.Part body) {
        // The literal "1" is always the first argument to uploadFile; callers only supply the
        // multipart part.
        rxJavaDataImp.uploadFile("1", body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(disposable);
                }

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(jsonStr.trim());
                    if (jsonObject.containsKey("error_code")) {
                        if (jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            if (CSAskQuesFragment != null) {
                                CSAskQuesFragment.startLogin(BaseApp.activity, msg);
                                return;
                            }
                            return;
                        }
                    }
                    // The body is logged only after the error_code check, so replies that send the
                    // user to login are not logged.
                    Log.e("tag", "onNext: " + jsonStr);
                    // The parsed UploadFileBean goes only to CSAskQuesFragment; other views get
                    // nothing.
                    UploadFileBean uploadFileBean = new Gson().fromJson(jsonStr, UploadFileBean.class);

                    if (CSAskQuesFragment != null) {
                        CSAskQuesFragment.onScuess(uploadFileBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (CSAskQuesFragment != null) {
                    CSAskQuesFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    //再次提问

    public void quest_again(Map<String, Object> params, HashMap<String, Object> fileparams) {

        // Reports to the FloorView. The login path below does not call the FloorView; it goes
        // through BaseApp.activity.
        rxJavaDataImp.postDatanns("https://api.example/blem/qagain", params, fileparams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(disposable);
                }

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(jsonStr.trim());
                    if (jsonObject.containsKey("error_code")) {
                        if (jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            // The cast assumes BaseApp.activity is a BaseActivity. If it is not,
                            // the ClassCastException is caught below and ends in
                            // BaseApp.netErrors() instead of a login.
                            if (floorView != null) {
                                ((BaseActivity) BaseApp.activity).startLogin(BaseApp.activity, msg);
                                return;
                            }
                            return;
                        }
                    }
                    CSRegisterBean registerBean = new Gson().fromJson(jsonStr, CSRegisterBean.class);
                    if (floorView != null) {
                        floorView.onScuess(registerBean);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (floorView != null) {
                    // Stream errors reach the FloorView's onFaile, while exceptions inside onNext
                    // go only to BaseApp.netErrors().
                    floorView.onFaile(e.getMessage());
                }


            }

            @Override
            public void onComplete() {

            }
        });
    }
}
