/*
 * Sends several live-course requests and routes each parsed reply to the fragment the presenter
 * was built for. Each of the five constructors stores only one fragment, so every else-if chain
 * reaches at most the first non-null fragment, and a method whose chain leaves that fragment out
 * gives it no callback. Every reply is first read as a fastjson object: if error_code is present
 * and negative, msg goes to the fragment's startLogin and handling stops; otherwise the full text
 * is parsed with Gson into the method's bean. All subscriptions share one CompositeDisposable that
 * stop() clears.
 */
package io.dcloud.chongshi.presenter.cslive;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.cscourse.CSCourseProlistBean;
import io.dcloud.chongshi.bean.cslive.CSLiveStreamBean;
import io.dcloud.chongshi.bean.cslive.CSPlaybackCourseBean;
import io.dcloud.chongshi.fragment.csliveopen.CSLookBackFragment;
import io.dcloud.chongshi.fragment.csliveopen.CSOpenClassFragment;
import io.dcloud.chongshi.fragment.cslivestreaming.CSLiveFragment;
import io.dcloud.chongshi.fragment.cslivestreaming.CSPlaybackCourseFragment;
import io.dcloud.chongshi.fragment.cslivestreaming.CSPlaybackTimeFragment;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 简介：直播
 */
public class CSLivePresenter implements Contract.BasePresenter {

    /**
     * Created by every constructor, so each request method can call it directly.
     */
    private RxJavaDataImp rxJavaDataImp;
    private CSLiveFragment liveFragment;
    /**
     * Created lazily in the first onSubscribe and set back to null by stop(), so a request made
     * after stop() collects its Disposable in a new container.
     */
    private CompositeDisposable mCompositeDisposable;
    private CSOpenClassFragment openClassFragment;
    private CSLookBackFragment lookBackFragment;
    private CSPlaybackTimeFragment playbackTimeFragment;
    /**
     * Only one of these five fragment fields is non-null, the one the chosen constructor set.
     * Every callback tests them for null before use, so a fragment absent from a method's chain is
     * silently skipped.
     */
    private CSPlaybackCourseFragment playbackCourseFragment;

    /**
     * Each constructor stores one fragment and builds the data source; the fragment chosen here
     * decides which callbacks any later request can reach.
     */
    public CSLivePresenter(CSLookBackFragment lookBackFragment) {
        this.lookBackFragment = lookBackFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSLivePresenter(CSLiveFragment liveFragment) {
        this.liveFragment = liveFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public CSLivePresenter(CSOpenClassFragment openClassFragment) {
        this.openClassFragment = openClassFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public CSLivePresenter(CSPlaybackTimeFragment playbackTimeFragment) {
        this.playbackTimeFragment = playbackTimeFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public CSLivePresenter(CSPlaybackCourseFragment playbackCourseFragment) {
        this.playbackCourseFragment = playbackCourseFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    public void stop() {
        if (mCompositeDisposable != null) {
            // clear() disposes every tracked request, so pending replies never reach a fragment
            // that may already be gone; nulling the field lets the next onSubscribe create a fresh
            // container.
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * @param head
     * @param params
     */
    public void checkCard(Map<String,Object> head,Map<String,Object> params){
        // Sends head and params through getData. Only liveFragment is notified, either with a
        // CSRegisterBean or through startLogin. A transport error is only logged, so no fragment
        // learns that this check failed.
        rxJavaDataImp.getData("https://api.edu.example/agreement/check_card",head,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Lazy creation keeps every request working after stop(); the isDisposed test
                // avoids adding to a container that has been disposed.
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // The reply is trimmed and parsed loosely first so the error_code check runs
                    // before Gson maps it to a bean. For example, an error_code of -1 leads to
                    // startLogin with msg, while 0 or a missing key falls through to bean parsing.
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (liveFragment!=null){
                            liveFragment.startLogin(BaseApp.activity,msg);
                        }
                        // Returning here keeps an error reply from also being delivered as a
                        // success bean.
                        return;
                    }
                    CSRegisterBean cSRegisterBean = new Gson().fromJson(result, CSRegisterBean.class);
                    if (liveFragment!=null){
                        liveFragment.onScuess(cSRegisterBean);
                    }
                } catch (Exception e) {
                    // A read or parse failure is only printed; unlike onError, no fragment
                    // callback runs for it.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 直播预告
     */
    public void update(Map<String,Object> head,Map<String,Object> params) {
        // Posts head and params; the reply parses as CSLiveStreamBean and reaches only
        // liveFragment, on the success, login and failure paths alike.
        rxJavaDataImp.postData("https://api.edu.example/newclass/live_not",head,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    Log.e("tag", "onNext: 直播预告"+result );
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (liveFragment!=null){
                            liveFragment.startLogin(BaseApp.activity,msg);
                        }
                        return;
                    }
                    CSLiveStreamBean cSLiveStreamBean = new Gson().fromJson(result, CSLiveStreamBean.class);
                    if (liveFragment!=null){
                        liveFragment.onScuess(cSLiveStreamBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

                // Failures from the network layer reach the fragment's onFaile with the exception
                // message, which may be null.
                Log.i("errors", e.getMessage() + "==========");
                if (liveFragment!=null){
                    liveFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 公开课
     */
    public void openclass(Map<String,Object> head,Map<String,Object> params){
        // Same flow as update, but each of the login, success and failure paths falls back to
        // openClassFragment when liveFragment is null.
        rxJavaDataImp.postData("https://api.edu.example/newclass/open_class",head,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (liveFragment!=null){
                            liveFragment.startLogin(BaseApp.activity,msg);
                        }else if (openClassFragment!=null){
                            openClassFragment.startLogin(BaseApp.activity,msg);
                        }
                        return;
                    }

                    CSLiveStreamBean cSLiveStreamBean = new Gson().fromJson(result, CSLiveStreamBean.class);
                    if (liveFragment!=null){
                        liveFragment.onScuess(cSLiveStreamBean);
                    }else if (openClassFragment!=null){
                        openClassFragment.onScuess(cSLiveStreamBean);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

                Log.i("errors", e.getMessage() + "==========");
                if (liveFragment!=null){
                    liveFragment.onFaile(e.getMessage());
                }else if (openClassFragment!=null){
                    openClassFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 获取课程目录
     * @param head
     */
    public void openproject(Map<String,Object> head){
        // Uses getDatas with headers only and no params. The reply parses as CSCourseProlistBean
        // and goes to liveFragment, openClassFragment or lookBackFragment, in that order, so a
        // presenter built for either playback fragment gets no callback.
        rxJavaDataImp.getDatas("https://api.edu.example/person/c_list", head,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();

                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    // The same negative error_code test as the other requests; the three-way chain
                    // here matches the one used for success and failure below.
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");

                        if (liveFragment!=null){
                            liveFragment.startLogin(BaseApp.activity,msg);
                        }else if (openClassFragment!=null){
                            openClassFragment.startLogin(BaseApp.activity,msg);
                        }else if (lookBackFragment!=null){
                            lookBackFragment.startLogin(BaseApp.activity,msg);
                        }

                        return;
                    }

                    CSCourseProlistBean cSCourseProlistBean = new Gson().fromJson(result, CSCourseProlistBean.class);
                    if (liveFragment!=null){
                        liveFragment.onScuess(cSCourseProlistBean);
                    }else if (openClassFragment!=null){
                        openClassFragment.onScuess(cSCourseProlistBean);
                    }else if (lookBackFragment!=null){
                        lookBackFragment.onScuess(cSCourseProlistBean);
                    }



                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

                Log.i("errors", e.getMessage() + "==========");
                if (liveFragment!=null){
                    liveFragment.onFaile(e.getMessage());
                }else if (openClassFragment!=null){
                    openClassFragment.onFaile(e.getMessage());
                }else if (lookBackFragment!=null){
                    lookBackFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 直播回放时间
     */
    public void LivePlayBackTime(Map<String,Object> head,Map<String,Object> params) {
        // Posts head and params; the reply parses as CSLiveStreamBean and reaches liveFragment or,
        // when that is null, playbackTimeFragment.
        rxJavaDataImp.postData("https://api.edu.example/newclass/playback", head,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    Log.e("tag", "onNext: 按时间"+result );
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (liveFragment!=null){
                            liveFragment.startLogin(BaseApp.activity,msg);
                        }else if (playbackTimeFragment!=null){
                            playbackTimeFragment.startLogin(BaseApp.activity,msg);
                        }
                        return;
                    }

                    // The same bean type as update and LiveLookBack, so a fragment that serves
                    // several of these requests receives the same onScuess overload for each.
                    CSLiveStreamBean cSLiveStreamBean = new Gson().fromJson(result, CSLiveStreamBean.class);
                    if (liveFragment!=null) {
                        liveFragment.onScuess(cSLiveStreamBean);
                    }else if (playbackTimeFragment!=null){
                        playbackTimeFragment.onScuess(cSLiveStreamBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (liveFragment!=null){
                    liveFragment.onFaile(e.getMessage());
                }else if (playbackTimeFragment!=null){
                    playbackTimeFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 直播回放按课程
     * @param params
     */
    public void livePlayBackCourse(Map<String,Object> params) {
        // Posts params without headers and talks only to playbackCourseFragment. After the
        // error_code test, a second field, err, decides whether the reply counts as a failure or
        // is parsed.
        rxJavaDataImp.postDatas("https://api.edu.example/newclass/curr_back", params,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (playbackCourseFragment!=null){
                            playbackCourseFragment.startLogin(BaseApp.activity,msg);
                        }
                        return;
                    }

                    // err equal to 1 is reported through onFaile with a fixed message; any other
                    // value is parsed as CSPlaybackCourseBean. For example, err 1 gives onFaile
                    // and err 0 gives onScuess. If err is absent, get returns null and the
                    // unboxing cast throws, which ends in the catch below with no callback.
                    int error = (int) jsonObject.get("err");
                    if (error == 1) {
                        if (playbackCourseFragment!=null){
                            playbackCourseFragment.onFaile("加载失败");
                        }
                    } else {
                        Log.e("tag", "onNext:ssssssssss bbbbb按课程"+result );
                        CSPlaybackCourseBean cSCourseProlistBean = new Gson().fromJson(result, CSPlaybackCourseBean.class);
                        if (playbackCourseFragment!=null){
                            playbackCourseFragment.onScuess(cSCourseProlistBean);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

                // Only playbackCourseFragment is told about transport errors here, which matches
                // the success path above.
                Log.i("errors", e.getMessage() + "==========");
                if (playbackCourseFragment!=null){
                    playbackCourseFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 回看
     * @param head
     * @param params
     */
    public void LiveLookBack(Map<String,Object> head,Map<String,Object> params) {
        // Posts head and params; the reply parses as CSLiveStreamBean. The login, success and
        // failure paths all check fragments in the order live, playback-time, look-back, so a
        // presenter built for lookBackFragment is reached only when the other two are null.
        rxJavaDataImp.postData("https://api.edu.example/newclass/review",head,params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (liveFragment!=null){
                            liveFragment.startLogin(BaseApp.activity,msg);
                        }else if (playbackTimeFragment!=null){
                            playbackTimeFragment.startLogin(BaseApp.activity,msg);
                        }else if (lookBackFragment!=null){
                            lookBackFragment.startLogin(BaseApp.activity,msg);
                        }

                        return;
                    }

                    // Reached only when error_code is absent or not negative, since the login
                    // branch above returns first.
                    CSLiveStreamBean cSLiveStreamBean = new Gson().fromJson(result, CSLiveStreamBean.class);
                    if (liveFragment!=null){
                        liveFragment.onScuess(cSLiveStreamBean);
                    }else if (playbackTimeFragment!=null){
                        playbackTimeFragment.onScuess(cSLiveStreamBean);
                    }else if (lookBackFragment!=null){
                        lookBackFragment.onScuess(cSLiveStreamBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

                // Unlike the catch in onNext, this path notifies the first non-null fragment in
                // the same order as the success chain.
                Log.i("errors", e.getMessage() + "==========");
                if (liveFragment!=null){
                    liveFragment.onFaile(e.getMessage());
                }else if (playbackTimeFragment!=null){
                    playbackTimeFragment.onFaile(e.getMessage());
                }else if (lookBackFragment!=null){
                    lookBackFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }


}
