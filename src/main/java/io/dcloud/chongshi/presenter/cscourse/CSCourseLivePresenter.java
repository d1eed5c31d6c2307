/*
 * Fetches live-course notices, study-duration analysis and a course list through RxJavaDataImp,
 * then hands the Gson-mapped beans to the fragment or activity that built the presenter. Each
 * constructor fills one receiver field and leaves the rest null, and every callback checks for
 * null before use. Empty replies produce no callback at all. Parse or mapping exceptions call
 * BaseApp.netErrors() instead of the receiver's onFaile, which is used only for transport errors.
 */
package io.dcloud.chongshi.presenter.cscourse;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.chongshi.activity.csmy.CSInformationListActivity;
import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.bean.cscourse.CSCourseDurationBean;
import io.dcloud.chongshi.bean.cscourse.CSCourseLiveBean;
import io.dcloud.chongshi.bean.cscourse.CSCourseProlistBean;
import io.dcloud.chongshi.fragment.cscourse.CSCourseFragment;
import io.dcloud.chongshi.fragment.cscourse.CSLiveStreamingFragment;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/*
 * 直播
* */
public class CSCourseLivePresenter implements Contract.BasePresenter {
    /**
     * At most one of the three receiver fields is non-null, chosen by which constructor was
     * called.
     */
    private CSLiveStreamingFragment liveStreamingFragment;
    private RxJavaDataImp rxJavaDataImp;
    private CSCourseFragment courseFragment;
    private CSInformationListActivity informationListActivity;

    /**
     * Each constructor builds a fresh RxJavaDataImp alongside its receiver.
     */
    public CSCourseLivePresenter(CSLiveStreamingFragment liveStreamingFragment) {
        this.liveStreamingFragment = liveStreamingFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSCourseLivePresenter(CSCourseFragment courseFragment) {
        this.courseFragment = courseFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSCourseLivePresenter(CSInformationListActivity informationListActivity) {
        this.informationListActivity = informationListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Posts the parameters and headers to the live-notice endpoint. Only liveStreamingFragment
     * receives results.
     */
    public void starts(Map<String, Object> stringStringMap, Map<String, Object> headerMap) {
        rxJavaDataImp.postData("https://student.api.example/newclass/live_notice", stringStringMap, headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String data = value.string();
                    Log.e("tag", "onNext: " + data);
                    // An empty body ends the call quietly: no success, no failure, and no
                    // netErrors notice.
                    if (!TextUtils.isEmpty(data)) {
                        // validates the response as JSON before mapping it
                        JSONObject.parseObject(data);
                        CSCourseLiveBean huodongBean = new Gson().fromJson(data, CSCourseLiveBean.class);
                        if (liveStreamingFragment != null) {
                            liveStreamingFragment.onScuess(huodongBean);
                        }
                    }
                } catch (Exception e) {
                    // Parse failures go to the app-wide BaseApp.netErrors() handler rather than
                    // the fragment, so liveStreamingFragment.onFaile only ever sees transport
                    // errors.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            // onError still reports to the fragment, unlike the exception path in onNext.
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (liveStreamingFragment != null) {
                    liveStreamingFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends only headers through getDatas, with no parameter map, and delivers the duration bean
     * to whichever of the two receivers is set.
     */
    public void analyse(Map<String, Object> headerMap) {
        rxJavaDataImp.getDatas("https://student.api.example/newclass/analyse", headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String data = value.string();
                    Log.e("tag", "onNext: " + data);
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject.parseObject(data);
                        CSCourseDurationBean huodongBean = new Gson().fromJson(data, CSCourseDurationBean.class);
                        // informationListActivity wins if present. courseFragment receives this
                        // CSCourseDurationBean through the onScuess overload chosen at compile
                        // time by the bean type.
                        if (informationListActivity != null) {
                            informationListActivity.onScuess(huodongBean);
                        } else if (courseFragment != null) {
                            courseFragment.onScuess(huodongBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // As in starts, mapping failures are reported globally rather than to the
                    // activity or fragment.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (informationListActivity != null) {
                    informationListActivity.onFaile(e.getMessage());
                } else if (courseFragment != null) {
                    courseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the course list with headers only. Unlike the other calls, it does not log the
     * response body.
     */
    public void inprojList(Map<String, Object> headerMap) {
        rxJavaDataImp.getDatas("https://student.api.example/person/c_list", headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String data = value.string();
                    // An empty body again produces no callback, leaving courseFragment waiting
                    // with no result or error.
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject.parseObject(data);
                        CSCourseProlistBean huodongBean = new Gson().fromJson(data, CSCourseProlistBean.class);
                        // This is a second onScuess call on courseFragment, taking
                        // CSCourseProlistBean. It is distinct from the duration-bean overload used
                        // in analyse, and only a fragment-built presenter ever reaches it.
                        if (courseFragment != null) {
                            courseFragment.onScuess(huodongBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (courseFragment != null) {
                    courseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
