/*
 * Sends course-record requests through RxJavaDataImp and passes the parsed results to whichever
 * screen or list adapter created the presenter. The history and track calls POST their parameters.
 * A negative "error_code" in the reply sends the user to login. Any other reply is mapped with
 * Gson onto a bean and handed to the fragment. The forbidden call uses a GET and reports to one of
 * two adapters. Every callback checks its target for null, because each constructor sets exactly
 * one receiver and leaves the others null.
 */
package io.dcloud.chongshi.presenter.cscourse;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.chongshi.adapter.cscourse.CSCourseCollQuesAdapter;
import io.dcloud.chongshi.adapter.cscourse.CSCourseHistoryTwoAdapter;
import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.bean.cscourse.CSCourseHistoryBean;
import io.dcloud.chongshi.bean.cscourse.CSCourseTrackBean;
import io.dcloud.chongshi.bean.cscourse.CSForbiddenBean;
import io.dcloud.chongshi.fragment.cscourse.CSCourseHistoryFragment;
import io.dcloud.chongshi.fragment.cscourse.CSCourseTrackFragment;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Each instance serves a single receiver. Calling a request method whose receiver was not set
 * still sends the request, but the result is dropped silently.
 */
public class CSCourseHistoryPresenter implements Contract.BasePresenter {
    /**
     * Only the receiver passed to the constructor is non-null; the other four fields stay null for
     * the life of the instance.
     */
    private CSCourseHistoryFragment historyFragment;
    private CSCourseTrackFragment trackFragment;
    private RxJavaDataImp rxJavaDataImp;
    private CSCourseHistoryTwoAdapter historyTwoAdapter;
    private CSCourseCollQuesAdapter collQuesAdapter;

    /**
     * Every constructor creates its own RxJavaDataImp, so requests never share a data layer
     * between presenter instances.
     */
    public CSCourseHistoryPresenter(CSCourseCollQuesAdapter collQuesAdapter) {
        this.collQuesAdapter = collQuesAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSCourseHistoryPresenter(CSCourseHistoryTwoAdapter historyTwoAdapter) {
        this.historyTwoAdapter = historyTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSCourseHistoryPresenter(CSCourseHistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSCourseHistoryPresenter(CSCourseTrackFragment trackFragment) {
        this.trackFragment = trackFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {
    }

    /**
     * Posts the parameter map and headers to the record-list endpoint and reports the outcome only
     * to historyFragment.
     */
    public void history(Map<String, Object> stringStringMap, Map<String, Object> headerMap) {
        rxJavaDataImp.postData("https://student.api.example/newclass/record_list", stringStringMap, headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // The body text is read once and kept in data, because both the fastjson check
                    // and the Gson mapping below need it.
                    String data = value.string();
                    Log.e("tag", "onNextnnnnnn: 历史" + data);
                    JSONObject jsonp = JSONObject.parseObject(data.trim());
                    // An error_code of -1, for example, triggers startLogin with the server's msg
                    // and stops. An error_code of 0, or a reply with no error_code key, falls
                    // through to the Gson mapping.
                    if (jsonp.containsKey("error_code") && jsonp.getIntValue("error_code") < 0) {
                        String msg = jsonp.getString("msg");
                        if (historyFragment != null) {
                            historyFragment.startLogin(BaseApp.activity, msg);
                        }
                        return;
                    }
                    // Reaching this line means the reply parsed as a JSON object without a
                    // negative error_code. Gson now maps the same text onto the bean.
                    CSCourseHistoryBean infoBean = new Gson().fromJson(data, CSCourseHistoryBean.class);
                    if (historyFragment != null) {
                        historyFragment.onScuess(infoBean);
                    }
                } catch (Exception e) {
                    // Body-reading, parse and mapping failures land here. The fragment gets the
                    // exception message through the same onFaile path as transport errors.
                    e.printStackTrace();
                    if (historyFragment != null) {
                        historyFragment.onFaile(e.getMessage());
                    }
                }
            }

            // Transport-level failures arrive here instead of onNext. The message is forwarded
            // unchanged and may be null.
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (historyFragment != null) {
                    historyFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as history, but it targets the record-orbit endpoint, maps onto CSCourseTrackBean,
     * and reports only to trackFragment.
     */
    public void track(Map<String, Object> stringStringMap, Map<String, Object> headerMap) {
        rxJavaDataImp.postData("https://student.api.example/newclass/record_orbit", stringStringMap, headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String data = value.string();
                    Log.e("tag", "onNextnnnnnn: 轨迹" + data);
                    JSONObject jsonp = JSONObject.parseObject(data.trim());
                    // Any negative error_code sends the user to login with the server's msg.
                    // Parsing is skipped, so trackFragment gets neither onScuess nor onFaile for
                    // that reply.
                    if (jsonp.containsKey("error_code") && jsonp.getIntValue("error_code") < 0) {
                        String msg = jsonp.getString("msg");
                        if (trackFragment != null) {
                            trackFragment.startLogin(BaseApp.activity, msg);
                        }
                        return;
                    }
                    CSCourseTrackBean infoBean = new Gson().fromJson(data, CSCourseTrackBean.class);
                    if (trackFragment != null) {
                        trackFragment.onScuess(infoBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (trackFragment != null) {
                        trackFragment.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (trackFragment != null) {
                    trackFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Unlike the other two calls, this uses getData, and it reports to an adapter rather than a
     * fragment.
     */
    public void forbidden(Map<String, Object> stringObjectMap, Map<String, Object> headerMap) {
        rxJavaDataImp.getData("https://student.api.example/newclass/enable", stringObjectMap, headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String data = value.string();
                    Log.e("tag", "onNext: live" + data);
                    // For a non-empty body, parse failures are caught below and reported as
                    // onFaile with the exception message. An empty body skips parsing and is
                    // reported as onFaile with the empty text itself.
                    if (!TextUtils.isEmpty(data)) {
                        // validates the response as JSON before mapping it
                        JSONObject.parseObject(data);
                        CSForbiddenBean huodongBean = new Gson().fromJson(data, CSForbiddenBean.class);
                        // historyTwoAdapter is checked before collQuesAdapter. Since a constructor
                        // sets only one of them, at most one branch can fire.
                        if (historyTwoAdapter != null) {
                            historyTwoAdapter.onScuess(huodongBean);
                        }else if (collQuesAdapter != null){
                            collQuesAdapter.onScuess(huodongBean);
                        }
                    } else if (historyTwoAdapter != null) {
                        historyTwoAdapter.onFaile(data);
                    } else if (collQuesAdapter != null) {
                        collQuesAdapter.onFaile(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (historyTwoAdapter != null) {
                        historyTwoAdapter.onFaile(e.getMessage());
                    } else if (collQuesAdapter != null) {
                        collQuesAdapter.onFaile(e.getMessage());
                    }
                }
            }

            // Uses the same adapter priority as onNext, so success and failure reports for one
            // instance always reach the same adapter.
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (historyTwoAdapter != null) {
                    historyTwoAdapter.onFaile(e.getMessage());
                }  else if (collQuesAdapter != null){
                    collQuesAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
