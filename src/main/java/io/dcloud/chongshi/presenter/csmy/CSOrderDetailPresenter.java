/*
 * Sends order and payment requests through RxJavaDataImp and returns parsed results to the screen
 * that built the presenter, either an order-list fragment or a pay activity. Each request method
 * passes a fixed endpoint, params and headers to getData with an inline Observer. Its onNext reads
 * the body as text, checks it for a login failure, then parses the same text with Gson into a bean
 * for the view. Each constructor sets one of the two view fields and leaves the other null, so
 * every dispatch checks for null, and a method reaches only the views it names. Subscriptions from
 * getOrder, pay and WXpay collect in a shared CompositeDisposable that stop() clears.
 */
package io.dcloud.chongshi.presenter.csmy;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.chongshi.adapter.csmine.CSPayActivity;
import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.bean.PayBean;
import io.dcloud.chongshi.bean.WXPayBean;
import io.dcloud.chongshi.bean.cslive.CSLookOrderBean;
import io.dcloud.chongshi.bean.csmine.CSOrderListBean;
import io.dcloud.chongshi.fragment.csmy.CSOrderFragment;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CSOrderDetailPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Built lazily by the first onSubscribe that tracks a request and reset to null by stop(). It
     * is null before any such request and again after stop.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Set only by the fragment constructor. pay checks it before CSPayActivity.
     */
    private CSOrderFragment newOrderActivity;
    /**
     * Set only by the pay-activity constructor. WXpay reports to this view alone.
     */
    private CSPayActivity CSPayActivity;
    private Map<String, Object> paramp;
    int count = 15;

    /**
     * With this constructor, getOrder has no view to report to, so its results and errors are
     * dropped.
     */
    public CSOrderDetailPresenter(CSPayActivity CSPayActivity) {
        this.CSPayActivity = CSPayActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSOrderDetailPresenter(CSOrderFragment newOrderActivity) {
        this.newOrderActivity = newOrderActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * clear() disposes every tracked subscription so their callbacks stop. Nulling the field makes
     * the next onSubscribe build a fresh container instead of reusing this one.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public void getOrder(Map<String, Object> param, Map<String, Object> header) {
        // Fetches the order list and delivers a CSOrderListBean, or a login message, to the
        // fragment only.
        rxJavaDataImp.getData("https://api.edu.example/pay_apple/my_order", param, header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable e) {
                // Lazy creation restores the container after stop() set it to null. The isDisposed
                // check matters because adding to a disposed CompositeDisposable would dispose the
                // new subscription at once.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null) {
                    if (!mCompositeDisposable.isDisposed()) {
                        mCompositeDisposable.add(e);
                    }
                }
            }

            @Override
            public void onNext(ResponseBody datas) {
                try {
                    // string() consumes the body, so the text is kept in result and reused by both
                    // the fastjson check and the Gson parse.
                    String result = datas.string();
                    Log.e("tag", "onNext: " + result);
                    //首先判断是否token过期
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    // A present error_code below zero means the login must be redone, for example
                    // {"error_code":-1,"msg":"..."} passes msg to startLogin. A code of zero or
                    // above, or no code at all, parses the whole body as the bean.
                    if (jsonObject.containsKey("error_code")) {
                        int code = jsonObject.getIntValue("error_code");
                        if (code < 0) {
                            String msg = jsonObject.getString("msg");
                            if (newOrderActivity != null) {
                                newOrderActivity.startLogin(BaseApp.activity,msg);
                            }
                        } else {
                            CSOrderListBean orderList = new Gson().fromJson(result, CSOrderListBean.class);
                            if (newOrderActivity != null) {
                                newOrderActivity.onScuess(orderList);
                            }
                        }
                    } else {
                        CSOrderListBean orderList = new Gson().fromJson(result, CSOrderListBean.class);
                        if (newOrderActivity != null) {
                            newOrderActivity.onScuess(orderList);
                        }
                    }
                } catch (Exception e) {
                    // A failed body read, malformed JSON or a Gson type mismatch all land here and
                    // go to BaseApp.netErrors rather than to the view's onFaile.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable t) {
                // getMessage() can be null. The log then shows null, and onFaile receives null.
                Log.i("error", t.getMessage() + "==========");
                if (newOrderActivity != null) {
                    newOrderActivity.onFaile(t.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }

        });
    }

    /**
     * Requests an app payment order and parses it into a PayBean. It reports to whichever view is
     * set, checking the fragment first.
     */
    public void pay(Map<String, Object> param, Map<String, Object> header) {
        rxJavaDataImp.getData("https://api.edu.example/order/apppay_order", param, header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable e) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null) {
                    if (!mCompositeDisposable.isDisposed()) {
                        mCompositeDisposable.add(e);
                    }
                }
            }

            @Override
            public void onNext(ResponseBody datas) {
                try {
                    String result = datas.string();
                    //首先判断是否token过期
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int code = jsonObject.getIntValue("error_code");
                        if (code < 0) {
                            String msg = jsonObject.getString("msg");
                            if (newOrderActivity != null) {
                                // Both views accept startLogin, so the auth-failure path works for
                                // either constructor.
                                newOrderActivity.startLogin(BaseApp.activity,msg);
                            }
                            else if (CSPayActivity != null) {
                                CSPayActivity.startLogin(BaseApp.activity,msg);
                            }
                        } else {
                            PayBean payBack = new Gson().fromJson(result, PayBean.class);
                            if (newOrderActivity != null) {
                                newOrderActivity.onScuess(payBack);
                            } else if (CSPayActivity != null) {
                                CSPayActivity.onScuess(payBack);
                            }
                        }
                    } else {
                        PayBean payBack = new Gson().fromJson(result, PayBean.class);
                        if (newOrderActivity != null) {
                            newOrderActivity.onScuess(payBack);
                        } else if (CSPayActivity != null) {
                            CSPayActivity.onScuess(payBack);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions thrown inside a view's onScuess are caught here as well and also
                    // end at netErrors.
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable t) {
                // Errors go to the same view that would have received success, in the same order.
                Log.i("error", t.getMessage() + "==========");
                if (newOrderActivity != null) {
                    newOrderActivity.onFaile(t.getMessage());
                } else if (CSPayActivity != null) {
                    CSPayActivity.onFaile(t.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Requests an order from the appwxpay_order endpoint and parses it into a WXPayBean. Only
     * CSPayActivity is notified, so a presenter built with the fragment sees neither result nor
     * error.
     */
    public void WXpay(Map<String, Object> param, Map<String, Object> header) {
        rxJavaDataImp.getData("https://api.edu.example/order/appwxpay_order", param, header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable e) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null) {
                    if (!mCompositeDisposable.isDisposed()) {
                        mCompositeDisposable.add(e);
                    }
                }
            }

            @Override
            public void onNext(ResponseBody datas) {
                try {
                    String result = datas.string();
                    //首先判断是否token过期
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int code = jsonObject.getIntValue("error_code");
                        if (code < 0) {
                            String msg = jsonObject.getString("msg");
                            if (CSPayActivity != null) {
                                CSPayActivity.startLogin(BaseApp.activity,msg);
                            }
                        } else {
                            WXPayBean payBack = new Gson().fromJson(result, WXPayBean.class);
                            if (CSPayActivity != null) {
                                CSPayActivity.onScuess(payBack);
                            }
                        }
                    } else {
                        WXPayBean payBack = new Gson().fromJson(result, WXPayBean.class);
                        if (CSPayActivity != null) {
                            CSPayActivity.onScuess(payBack);
                        }
                    }


                    // Runs after dispatch, so a parse failure skips it and the catch logs the
                    // exception message instead.
                    Log.e("tag", "onNext: " + result);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("tag", "onNextwx: " + e.getMessage());
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable t) {
                Log.i("error", t.getMessage() + "==========");
                if (CSPayActivity != null) {
                    CSPayActivity.onFaile(t.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }


    /**
     * Fetches the agreement-sign list as a CSLookOrderBean. Its onSubscribe does not add the
     * subscription to mCompositeDisposable, so stop() does not cancel this request.
     */
    public void getLookOrder(Map<String, Object> param, Map<String, Object> header) {
        rxJavaDataImp.getData("https://api.edu.example/agreement/agree_sign_list", param, header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable e) {
            }

            @Override
            public void onNext(ResponseBody datas) {
                try {
                    String result = datas.string();
                    Log.e("tag", "onNext:查看协议 " + result);
                    //首先判断是否token过期
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int code = jsonObject.getIntValue("error_code");
                        if (code < 0) {
                            String msg = jsonObject.getString("msg");
                            if (newOrderActivity != null) {
                                newOrderActivity.startLogin(BaseApp.activity,msg);
                            }
                        } else {
                            CSLookOrderBean csLookOrderBean = new Gson().fromJson(result, CSLookOrderBean.class);
                            // No null check here. On a pay-activity presenter, the resulting
                            // NullPointerException is caught below and routed to netErrors.
                            newOrderActivity.onScuess(csLookOrderBean);
                        }
                    }
                    else {
                        CSLookOrderBean csLookOrderBean = new Gson().fromJson(result, CSLookOrderBean.class);
                        newOrderActivity.onScuess(csLookOrderBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }

            }

            @Override
            public void onError(Throwable t) {
                Log.i("error", t.getMessage() + "==========");
                // This runs outside any try, so newOrderActivity must be set when this presenter
                // receives an error.
                newOrderActivity.onFaile(t.getMessage());
            }

            @Override
            public void onComplete() {

            }

        });
    }

}
