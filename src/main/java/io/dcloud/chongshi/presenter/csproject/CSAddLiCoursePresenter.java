/*
 * Sends four course-related requests for the speed-play screens and passes replies back to
 * whichever of the two screens built the presenter. Each public method gives RxJavaDataImp a fixed
 * request together with an anonymous Observer. Its onNext reads the body as text and logs it;
 * three of the methods also parse it with Gson into CSRegisterBean. addColl and addlistenerCourse
 * hand that bean to the screen's onScuess. Transport errors reach onFaile, and read or parse
 * failures go to BaseApp.netErrors(). The presenter keeps no Disposable and has no stop(), so it
 * cannot cancel a request once sent.
 */
package io.dcloud.chongshi.presenter.csproject;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.chongshi.activity.video.NewSpeedPlayActivity;
import io.dcloud.chongshi.activity.video.SpeedPlayActivity;
import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CSAddLiCoursePresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    /**
     * Only one of these two screen fields is set, by whichever constructor was used, and the other
     * stays null. Every callback that notifies a screen tests speedPlayActivity first and falls
     * back to newSpeedPlayActivity.
     */
    private SpeedPlayActivity speedPlayActivity;
    private NewSpeedPlayActivity newSpeedPlayActivity;

    public CSAddLiCoursePresenter(SpeedPlayActivity speedPlayActivity) {
        this.speedPlayActivity = speedPlayActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSAddLiCoursePresenter(NewSpeedPlayActivity newSpeedPlayActivity) {
        this.newSpeedPlayActivity = newSpeedPlayActivity;
        rxJavaDataImp = new RxJavaDataImp();

    }

    /**
     * Goes through RxJavaDataImp.getDatas, which takes only the header map and no query map. The
     * reply is logged and parsed, but no screen is notified on success or on error. A body that
     * cannot be read or parsed triggers BaseApp.netErrors().
     */
    public void estAdd(Map<String, Object> header) {
        rxJavaDataImp.getDatas("https://api.study.example/newclass/est_add", header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // ResponseBody.string() consumes the body, so the text is kept in this local
                    // and reused for logging and parsing.
                    String string = responseBody.string();
                    Gson gson = new Gson();
                    Log.e("tag", "onNext:增加连续听课天数 " + string);
                    CSRegisterBean bean = gson.fromJson(string, CSRegisterBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Throwable.getMessage() can be null, in which case this logs "null==========";
                // nothing else reacts to the failure here.
                Log.i("error", e.getMessage() + "==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Passes the header and query maps through getData. A successful reply is only logged, so the
     * screen hears back from this call only through onFaile when the request itself fails.
     */
    public void deleteColl(Map<String, Object> header, Map<String, Object> map) {
        rxJavaDataImp.getData("https://api.study.example/person/co_del", header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string);
                    Gson gson = new Gson();
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                // The if/else-if picks the one screen that built this presenter; if neither were
                // set, the error would only be logged.
                if (speedPlayActivity != null) {
                    speedPlayActivity.onFaile(e.getMessage());
                } else if (newSpeedPlayActivity != null) {
                    newSpeedPlayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void start() {

    }

    /**
     * Same request shape as deleteColl, but a successful reply is parsed into CSRegisterBean and
     * handed to the screen's onScuess. A read or Gson parse failure does not reach onFaile; it
     * goes to BaseApp.netErrors() instead.
     */
    public void addColl(Map<String, Object> header, Map<String, Object> map) {
        rxJavaDataImp.getData("https://api.study.example/person/co_add", header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string);
                    Gson gson = new Gson();
                    CSRegisterBean bean = gson.fromJson(string, CSRegisterBean.class);

                    if (speedPlayActivity != null) {
                        speedPlayActivity.onScuess(bean);
                    } else if (newSpeedPlayActivity != null) {
                        newSpeedPlayActivity.onScuess(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (speedPlayActivity != null) {
                    speedPlayActivity.onFaile(e.getMessage());
                } else if (newSpeedPlayActivity != null) {
                    newSpeedPlayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Same request-and-callback flow as addColl, sending the header and query maps through
     * getData. The success bean goes to the same onScuess method, so a screen that calls both
     * receives both replies through that one method.
     */
    public void addlistenerCourse(Map<String, Object> header, Map<String, Object> map) {
        rxJavaDataImp.getData("https://api.study.example/newclass/new_record", header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string);
                    Gson gson = new Gson();
                    CSRegisterBean bean = gson.fromJson(string, CSRegisterBean.class);
                    if (speedPlayActivity != null) {
                        speedPlayActivity.onScuess(bean);
                    } else if (newSpeedPlayActivity != null) {
                        newSpeedPlayActivity.onScuess(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (speedPlayActivity != null) {
                    speedPlayActivity.onFaile(e.getMessage());
                } else if (newSpeedPlayActivity != null) {
                    newSpeedPlayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
