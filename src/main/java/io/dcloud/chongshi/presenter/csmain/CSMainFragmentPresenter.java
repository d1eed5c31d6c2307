/*
 * Checks for an app update by fetching the Android version endpoint and passing a parsed
 * UpdateBean to MainActivity. update() adds each subscription to a CompositeDisposable created on
 * first use. stop() clears and discards that container, so a later update() builds a fresh one.
 * Replies whose info field is missing or an empty string are ignored.
 */
package io.dcloud.chongshi.presenter.csmain;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.chongshi.MainActivity;
import io.dcloud.chongshi.bean.UpdateBean;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.ResponseBody;

/**
 * 主页监听类
 */

public class CSMainFragmentPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private int count=15;
    private MainActivity mainActivity;
    /**
     * Null until the first onSubscribe in update(), and set back to null by stop().
     */
    private CompositeDisposable mCompositeDisposable;
    private HashMap<String, Object> blist;
    public CSMainFragmentPresenter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }
    @Override
    public void start() {
    }



    /**
     * clear() disposes the pending calls. Nulling the field then makes the next onSubscribe create
     * a new container; calling stop() before any update() does nothing.
     */
    public void stop(){
        if (mCompositeDisposable!=null) {
            mCompositeDisposable.clear();
            mCompositeDisposable=null;
        }
    }


    public void update(){

        rxJavaDataImp.getData("https://dept.api.school.example/ver/android", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A CompositeDisposable is created only when none exists, so
                // stop() cancels every pending update() call.
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                // RxJava disposes a Disposable added to an already disposed container, so the
                // isDisposed check keeps d from being added to one.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = responseBody.string();
                    // Text that is not JSON throws here and is only printed by the catch below, so
                    // MainActivity is not told.
                    JSONObject jsonObject = JSONObject.parseObject(str.trim());
                    Object info= jsonObject.get("info");
                    // A reply with no info key, or with info null, ends here with no callback.
                    if (info==null){
                        return;
                    }
                    // Only an info equal to the string "" is skipped. A non-empty string or a JSON
                    // object goes on to Gson, for example {"info":{...}}.
                    if (info.equals("")){
                        return;
                    }

                    Log.e("tag", "onNext: " + str);
                    UpdateBean lb = new Gson().fromJson(str, UpdateBean.class);
                    if (mainActivity!=null) {
                        mainActivity.onScuess(lb);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

                // Transport errors are only logged and never reach MainActivity.
                Log.e("tag",e.getMessage()+"更新==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
