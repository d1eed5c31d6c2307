/*
 * Fetches data for CSPaperIntroduceActivity and hands it over as a Gson-parsed CSIntroduceBean.
 * getData registers the request's Disposable in a CompositeDisposable that stop() clears. Unlike
 * the list presenters, the reply goes straight to Gson with no error_code or data check, so any
 * reply Gson can parse reaches onScuess.
 */
package io.dcloud.chongshi.presenter.topic;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.chongshi.activity.csdoexeces.CSPaperIntroduceActivity;
import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.bean.csmine.CSIntroduceBean;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CSBankIntroducesPresenter implements Contract.BasePresenter {
    private CSPaperIntroduceActivity CSPaperIntroduceActivity;
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;

    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    @Override
    public void start() {

    }


    /**
     * The parameter is an activity despite its name. It is the only view this presenter reports
     * to.
     */
    public CSBankIntroducesPresenter(CSPaperIntroduceActivity fragment) {
        this.CSPaperIntroduceActivity = fragment;
        rxJavaDataImp = new RxJavaDataImp();
    }


    public void getData(Map<String, Object> header, Map<String,Object> map) {
        rxJavaDataImp.getData("https://api.study.example/newtopic/t_type_num", header, map,  new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Recreated here if stop() has nulled it, so getData still works after stop().
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Read or parse failures go to BaseApp.netErrors() and not to onFaile; only
                // transport errors from onError reach onFaile.
                try {
                    String string = responseBody.string();
                    Gson gson = new Gson();
                    CSIntroduceBean bean = gson.fromJson(string, CSIntroduceBean.class);
                    if (CSPaperIntroduceActivity !=null){
                        CSPaperIntroduceActivity.onScuess(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (CSPaperIntroduceActivity !=null){
                    CSPaperIntroduceActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
