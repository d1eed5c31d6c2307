/*
 * Sends two network requests for the live-course screens and hands each parsed reply to the
 * adapter the presenter was built with. Each of the three constructors stores only one adapter, so
 * the else-if chains in the callbacks reach at most one adapter: the first non-null one in their
 * order. Both requests subscribe through RxJavaDataImp, and every Disposable is collected in one
 * shared CompositeDisposable that stop() clears, which cuts off replies still pending when the
 * owner goes away.
 */
package io.dcloud.chongshi.presenter.cslive;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.chongshi.adapter.cscourse.CSLiveStreamAdapter;
import io.dcloud.chongshi.adapter.cslive.CSLiveOpenTwoAdapter;
import io.dcloud.chongshi.adapter.cslive.CSLiveTwoAdapter;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.csmine.CSPersonalBean;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CSLiveDirePresenter implements Contract.BasePresenter {
    /**
     * Created by every constructor, so both request methods can use it without a null check.
     */
    private RxJavaDataImp rxJavaDataImp;
    private CSLiveOpenTwoAdapter liveOpenTwoAdapter;
    private CSLiveTwoAdapter liveTwoAdapter;
    private CSLiveStreamAdapter liveStreamAdapter;
    /**
     * Created lazily by the first onSubscribe and reset to null by stop(), so a request made after
     * stop() starts a new container instead of adding to the cleared one.
     */
    private CompositeDisposable mCompositeDisposable;

    public CSLiveDirePresenter(CSLiveOpenTwoAdapter liveOpenTwoAdapter) {
        this.liveOpenTwoAdapter = liveOpenTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSLiveDirePresenter(CSLiveStreamAdapter liveStreamAdapter) {
        this.liveStreamAdapter = liveStreamAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSLiveDirePresenter(CSLiveTwoAdapter liveTwoAdapter) {
        this.liveTwoAdapter = liveTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }


    @Override
    public void start() {

    }

    public void stop() {
        if (mCompositeDisposable != null) {
            // clear() disposes every tracked request but leaves the container usable; setting the
            // field to null as well makes the next onSubscribe build a fresh one.
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Posts params without headers and parses the reply as CSPersonalBean. Only liveTwoAdapter and
     * liveOpenTwoAdapter are checked, so a presenter built with CSLiveStreamAdapter gets neither a
     * success nor a failure callback from this call.
     */
    public void postCode(Map<String,Object> params) {

        rxJavaDataImp.postDatas("https://api.edu.example/blem/u_list", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

                // The container is built here rather than in a constructor so that it exists again
                // after stop() has set it to null.
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() consumes the body, so the text is read once and reused for parsing.
                    String result = responseBody.string();
                    CSPersonalBean cSPersonalBean = new Gson().fromJson(result, CSPersonalBean.class);
                    if (liveTwoAdapter != null) {
                        liveTwoAdapter.onScuess(cSPersonalBean);
                    } else if (liveOpenTwoAdapter != null) {
                        liveOpenTwoAdapter.onScuess(cSPersonalBean);
                    }

                } catch (Exception e) {
                    // A read or parse failure is printed and then passed to onError, so the
                    // adapter receives onFaile.
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (liveTwoAdapter != null) {
                    liveTwoAdapter.onFaile(e.getMessage());
                } else if (liveOpenTwoAdapter != null) {
                    liveOpenTwoAdapter.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Sends head and params through getData and parses the reply as CSRegisterBean. Unlike
     * postCode, all three adapters are checked, in the order two, stream, open-two, on both the
     * success and the failure path.
     */
    public void to_Order(Map<String,Object> head,Map<String,Object> params){
        rxJavaDataImp.getData("https://api.edu.example/newclass/to_order",head,params, new Observer<ResponseBody>() {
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
                    CSRegisterBean cSRegisterBean = new Gson().fromJson(result, CSRegisterBean.class);
                    if (liveTwoAdapter != null) {
                        liveTwoAdapter.onScuess(cSRegisterBean);
                    }else if (liveStreamAdapter != null) {
                        liveStreamAdapter.onScuess(cSRegisterBean);
                    }else if (liveOpenTwoAdapter != null) {
                        liveOpenTwoAdapter.onScuess(cSRegisterBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Reached both from the network layer and from the catch in onNext, so the adapter
                // sees the same onFaile call for transport, read and parse errors.
                Log.i("error", e.getMessage() + "==========");
                if (liveTwoAdapter != null) {
                    liveTwoAdapter.onFaile(e.getMessage());
                } else if (liveStreamAdapter != null) {
                    liveStreamAdapter.onFaile(e.getMessage());
                }else if (liveOpenTwoAdapter != null) {
                    liveOpenTwoAdapter.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });

    }





}
