/*
 * Requests answer-record data for CSDoRecodeActivity. The three public methods pass their header
 * and query maps, an endpoint and a target bean class to request. request issues a GET through
 * RxJavaDataImp and reads the reply twice: fastjson first checks error_code, then Gson maps the
 * same text onto the bean class. The bean goes to the activity's onScuess, and transport failures
 * go to onFaile.
 */
package io.dcloud.chongshi.presenter.topic;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.chongshi.activity.csdoexeces.CSDoRecodeActivity;
import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.bean.cstopic.CSChartBean;
import io.dcloud.chongshi.bean.cstopic.CSChartWeekBean;
import io.dcloud.chongshi.bean.cstopic.CSRecodeBean;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/** Answer records: the paged list and the day, week and month charts of answered questions. */
public class CSDoRecodePresenter implements Contract.BasePresenter {
    private final RxJavaDataImp rxJavaDataImp;
    private final CSDoRecodeActivity doRecodeActivity;

    public CSDoRecodePresenter(CSDoRecodeActivity csDoRecodeActivity) {
        doRecodeActivity = csDoRecodeActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    public void getData(Map<String, Object> header, Map<String, Object> map) {
        request("https://api.study.example/newtopic/t_tnlog_list", header, map, CSRecodeBean.class);
    }

    // Chart by day, week or month.
    public void getDatas(Map<String, Object> header, Map<String, Object> map) {
        request("https://api.study.example/newtopic/t_examlog", header, map, CSChartBean.class);
    }

    // Answers of the last two weeks (the weekly hint).
    public void getDatasWeek(Map<String, Object> header, Map<String, Object> map) {
        // Same endpoint as getDatas; only the bean class differs, so the activity tells these
        // replies apart by the type reaching onScuess.
        request("https://api.study.example/newtopic/t_examlog", header, map, CSChartWeekBean.class);
    }

    /**
     * beanClass is the Gson target and decides which bean type the activity receives.
     */
    private void request(String url, Map<String, Object> header, Map<String, Object> map, Class<?> beanClass) {
        rxJavaDataImp.getData(url, header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String jsonData = value.string();
                    JSONObject jo = JSONObject.parseObject(jsonData.trim());
                    // A negative error_code sends the user to login with the server's msg and
                    // delivers no bean; zero, positive or missing codes pass through.
                    if (jo.containsKey("error_code") && jo.getIntValue("error_code") < 0) {
                        doRecodeActivity.startLogin(BaseApp.activity, jo.getString("msg"));
                        return;
                    }
                    doRecodeActivity.onScuess(new Gson().fromJson(jsonData, beanClass));
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Also receives the non-2xx IOExceptions thrown by RxJavaDataImp.run.
                doRecodeActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
