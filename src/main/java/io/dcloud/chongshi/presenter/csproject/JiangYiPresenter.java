/*
 * Loads a page of handouts for NewJiangYiActivity and delivers the parsed HandOutBean to it.
 * handouts() builds the paging parameters and passes them, with the caller's header map, through
 * RxJavaDataImp.postData. The Observer registers its Disposable in a lazily created
 * CompositeDisposable, which stop() clears and discards to cancel outstanding requests.
 */
package io.dcloud.chongshi.presenter.csproject;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.chongshi.activity.jiangyi.NewJiangYiActivity;
import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.bean.HandOutBean;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class JiangYiPresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private NewJiangYiActivity newJiangYiActivity;
    /**
     * Created on the first onSubscribe and set back to null by stop(); onNext delivers a reply
     * only while this is non-null.
     */
    private CompositeDisposable mCompositeDisposable;

    public JiangYiPresenter(NewJiangYiActivity activrity) {
        this.newJiangYiActivity = activrity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    public void stop() {
        if (mCompositeDisposable != null) {
            // clear() disposes every tracked request but leaves the container usable. Nulling it
            // as well lets the next onSubscribe start a fresh one and closes the onNext gate.
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
            Log.e("tag", "stop: ");
        }
    }

    /**
     * count is fixed at the string "15" while page and sid are sent as given. For example, page 2
     * with sid "a" sends count=15, page=2, sid=a.
     */
    public void handouts(int page, String sid, Map<String, Object> map) {
        Map<String, Object> param = new HashMap<>();
        param.put("count", "15");
        param.put("page", page);
        param.put("sid", sid);
        rxJavaDataImp.postData("https://api.study.example/newclass/new_handout", map, param, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable s) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(s);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Gate on the container: once stop() has nulled it, a reply that still arrives
                    // is neither read nor delivered. A new handouts() call recreates the container
                    // in onSubscribe and reopens the gate.
                    if (mCompositeDisposable != null) {
                        String string = responseBody.string();
                        Log.e("tag", "onNext: " + string);

                        Gson gson = new Gson();
                        HandOutBean bean = gson.fromJson(string, HandOutBean.class);
                        if (newJiangYiActivity != null) {
                            newJiangYiActivity.onScuess(bean);
                        }
                    }
                } catch (
                        Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (newJiangYiActivity != null) {
                    newJiangYiActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
