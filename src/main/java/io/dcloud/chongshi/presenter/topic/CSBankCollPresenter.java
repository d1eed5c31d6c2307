/*
 * Fetches two question lists and reports each one to the screen or adapter that built the
 * presenter. Each of the four constructors stores exactly one view and leaves the other three
 * null. getData reports to the CSDoColl pair and getErrList to the CSWrong pair, calling whichever
 * of the two is non-null. Both requests share one lazily created CompositeDisposable that stop()
 * clears. Each reply is checked with fastjson for a negative error_code, then for a missing data
 * value, and only then parsed with Gson.
 */
package io.dcloud.chongshi.presenter.topic;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.chongshi.activity.csdoexeces.CSDoCollActivity;
import io.dcloud.chongshi.activity.csdoexeces.CSWrongActivity;
import io.dcloud.chongshi.adapter.cstopic.CSDoCollAdapter;
import io.dcloud.chongshi.adapter.cstopic.CSWrongAdapter;
import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.bean.cstopic.CSCollBankBean;
import io.dcloud.chongshi.bean.cstopic.CSWrongBankBean;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CSBankCollPresenter implements Contract.BasePresenter {
    /**
     * The fields share their types' simple names. In expressions such as
     * CSDoCollAdapter.onScuess(bean), Java resolves the name to the field, not the type, so the
     * calls below are instance calls on whichever view was passed in.
     */
    private io.dcloud.chongshi.adapter.cstopic.CSDoCollAdapter CSDoCollAdapter;
    private RxJavaDataImp rxJavaDataImp;
    private CSDoCollActivity CSDoCollActivity;
    private CSWrongAdapter CSWrongAdapter;
    private CSWrongActivity CSWrongActivity;
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void start() {

    }

    /**
     * Disposes every request registered so far and drops the container; a later getData or
     * getErrList builds a new one in onSubscribe.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }


    public CSBankCollPresenter(io.dcloud.chongshi.adapter.cstopic.CSDoCollAdapter editionNewAdapter) {
        this.CSDoCollAdapter = editionNewAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSBankCollPresenter(CSWrongActivity csWrongActivity) {
        this.CSWrongActivity = csWrongActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSBankCollPresenter(CSDoCollActivity csDoCollActivity) {
        this.CSDoCollActivity = csDoCollActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    public CSBankCollPresenter(CSWrongAdapter csWrongAdapter) {
        this.CSWrongAdapter = csWrongAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    //收藏列表
    public void getData(Map<String, Object> header, Map<String, Object> map) {
        // The header and query maps go to getData unchanged. This method and getErrList share
        // mCompositeDisposable, so stop() cancels either kind of request.
        rxJavaDataImp.getData("https://api.study.example/newtopic/t_clist", header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string);
                    // Parsed first as a loose fastjson object only to check the status fields.
                    // Text that cannot be parsed throws into the catch and reaches
                    // BaseApp.netErrors().
                    JSONObject jsonObject = JSONObject.parseObject(string.trim());
                    // A negative error_code, for example -1, sends the server's msg to
                    // CSDoCollActivity.startLogin and stops. A code of 0 or above, or no
                    // error_code at all, continues. When the presenter was built with the adapter,
                    // a negative code produces no callback.
                    if (jsonObject.containsKey("error_code")) {
                        int status = jsonObject.getIntValue("error_code");
                        if (status < 0) {
                            String msg = jsonObject.getString("msg");
                            if (CSDoCollActivity != null) {
                                CSDoCollActivity.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    // A reply without a data value is reported with a fixed message to whichever
                    // of the pair is set, before Gson is tried.
                    if (jsonObject.get("data") == null) {
                        if (CSDoCollAdapter != null) {
                            CSDoCollAdapter.onFaile("失败");
                        }
                        if (CSDoCollActivity != null) {
                            CSDoCollActivity.onFaile("失败");
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    CSCollBankBean bean = gson.fromJson(string, CSCollBankBean.class);
                    // These two checks are independent ifs, but each constructor sets only one
                    // field, so at most one of them fires.
                    if (CSDoCollAdapter != null) {
                        CSDoCollAdapter.onScuess(bean);
                    }
                    if (CSDoCollActivity != null) {
                        CSDoCollActivity.onScuess(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (CSDoCollAdapter != null) {
                    CSDoCollAdapter.onFaile(e.getMessage());
                }
                if (CSDoCollActivity != null) {
                    CSDoCollActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //错题列表
    public void getErrList(Map<String, Object> header, Map<String, Object> map) {
        // Same three-stage check as getData, reporting to the CSWrongAdapter/CSWrongActivity pair.
        // Here startLogin is only reachable through CSWrongActivity.
        rxJavaDataImp.getData("https://api.study.example/newtopic/t_elist", header, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: " + string.toString());
                    JSONObject jsonObject = JSONObject.parseObject(string.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int status = jsonObject.getIntValue("error_code");
                        if (status < 0) {
                            String msg = jsonObject.getString("msg");
                            if (CSWrongActivity != null) {
                                CSWrongActivity.startLogin(BaseApp.activity, msg);
                            }
                            return;
                        }
                    }
                    if (jsonObject.get("data") == null) {
                        if (CSWrongAdapter != null) {
                            CSWrongAdapter.onFaile("失败");
                        }
                        if (CSWrongActivity != null) {
                            CSWrongActivity.onFaile("失败");
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    CSWrongBankBean bean = gson.fromJson(string, CSWrongBankBean.class);
                    if (CSWrongAdapter != null) {
                        CSWrongAdapter.onScuess(bean);
                    }
                    if (CSWrongActivity != null) {
                        CSWrongActivity.onScuess(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (CSWrongAdapter != null) {
                    CSWrongAdapter.onFaile(e.getMessage());
                }
                if (CSWrongActivity != null) {
                    CSWrongActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
