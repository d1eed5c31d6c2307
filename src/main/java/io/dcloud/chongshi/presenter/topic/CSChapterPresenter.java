/*
 * Fetches data for CSChapterPracticeActivity the same way the question-bank presenter does.
 * getData issues a GET with query and header maps, and its Observer adds the Disposable to a
 * lazily created CompositeDisposable that stop() clears and nulls to cancel pending work. A
 * negative error_code in the reply calls the activity's startLogin with the server msg; otherwise
 * the JSON becomes a CSChapterBean for onScuess.
 */
package io.dcloud.chongshi.presenter.topic;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.chongshi.activity.csdoexeces.CSChapterPracticeActivity;
import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.bean.cstopic.CSChapterBean;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CSChapterPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Final and set once in the constructor; the null checks below matter only if null was passed
     * in.
     */
    private final CSChapterPracticeActivity chapterPracticeActivity;

    /**
     * Cancels in-flight requests; the next getData creates a new container.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public CSChapterPresenter(CSChapterPracticeActivity CSChapterPracticeActivity) {
        chapterPracticeActivity=CSChapterPracticeActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public void getData(Map<String, Object> map, Map<String, Object> headersMap) {
        rxJavaDataImp.getData("https://student.api.app.example/newtopic/t_s_typeReList", map, headersMap, new Observer<ResponseBody>() {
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
                    // A missing error_code, or one of 0 or more, counts as success; a negative
                    // one, e.g. -1, sends the activity to login and skips parsing.
                    if (jo.containsKey("error_code")) {
                        int code = jo.getIntValue("error_code");
                        if (code < 0) {
                            String msg = jo.getString("msg");
                            if (chapterPracticeActivity != null) {
                                chapterPracticeActivity.startLogin(BaseApp.activity,msg);
                            }
                            return;

                        }
                    }
                    CSChapterBean subjectInfo = new Gson().fromJson(jsonData, CSChapterBean.class);
                    if (chapterPracticeActivity != null) {
                        chapterPracticeActivity.onScuess(subjectInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Malformed JSON or a failed body read is shown through the app-wide
                    // netErrors() rather than onFaile.
                    BaseApp.netErrors();
                }


            }

            @Override
            public void onError(Throwable e) {
                // Transport errors reach onFaile with a message that may be null.
                Log.i("error", e.getMessage() + "==========");
                if (chapterPracticeActivity != null) {
                    chapterPracticeActivity.onFaile((e.getMessage()));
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
}
