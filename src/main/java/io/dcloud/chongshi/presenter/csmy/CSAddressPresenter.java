/*
 * Talks to the address endpoints: getAddress fetches the saved address list, and addAddress,
 * updateAddress and deleteAddress send a change, each through RxJavaDataImp with an Observer that
 * turns the raw reply into a callback on the screen this presenter holds. Every onNext follows the
 * same path: read the body as text, send the screen to login with the server's msg if it carries a
 * negative error_code, and otherwise map the text with Gson and pass the bean to onScuess. Read or
 * parse failures, and stream errors from onError, go to onFaile. The list call reports only to
 * CSMyAddressActivity and the three change calls only to CSEditAddressActivity, so a presenter
 * built with any other screen drops those results.
 */
package io.dcloud.chongshi.presenter.csmy;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.chongshi.activity.cslogin.CSInterestedActivity;
import io.dcloud.chongshi.activity.cslogin.CSRegisterActivity;
import io.dcloud.chongshi.activity.csmy.CSEditAddressActivity;
import io.dcloud.chongshi.activity.csmy.CSMyAddressActivity;
import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.csmine.CSAddressListBean;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Each constructor fills just one of the screen fields below and leaves the rest null. Because
 * every callback tests its screen for null before reporting, one class can serve several screens.
 */
public class CSAddressPresenter implements Contract.BasePresenter {
    /**
     * Shared by all four requests and created anew in every constructor, so each presenter has its
     * own instance.
     */
    private RxJavaDataImp rxJavaDataImp;
    private CSMyAddressActivity CSMyAddressActivity;
    private CSEditAddressActivity CSEditAddressActivity;
    private CSInterestedActivity CSInterestedActivity;
    private CSRegisterActivity CSRegisterActivity;

    public CSAddressPresenter(CSMyAddressActivity activity) {
        CSMyAddressActivity = activity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSAddressPresenter(CSEditAddressActivity activity) {
        this.CSEditAddressActivity = activity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSAddressPresenter(CSInterestedActivity activity) {
        this.CSInterestedActivity = activity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSAddressPresenter(CSRegisterActivity activity) {
        this.CSRegisterActivity = activity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Unlike the other three calls, this one goes through getDatas with a single parameter map.
     * The Disposable handed to onSubscribe is not kept, so nothing in this class can cancel the
     * request.
     */
    public void getAddress(Map<String, Object> map) {
        rxJavaDataImp.getDatas("https://api.example/person/my_address", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {


            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // string() reads the whole body in one go, and an OkHttp body cannot be read
                    // twice, so the text is kept in a local and both parsers reuse it.
                    String string = body.string();
                    Log.e("tag", "onNextnnnnnn: "+string );
                    // An empty reply ends here with no callback at all: neither onScuess nor
                    // onFaile is called.
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject jsonObject = JSONObject.parseObject(string.trim());
                        if (jsonObject.containsKey("error_code")) {
                            // A missing error_code, or any value of zero or above, falls through
                            // to the success path. For example {"error_code":-1,"msg":"..."} leads
                            // to startLogin, while {"error_code":0,...} is parsed as a list.
                            if (jsonObject.getIntValue("error_code") < 0) {
                                String msg = jsonObject.getString("msg");
                                if (CSMyAddressActivity != null) {
                                    CSMyAddressActivity.startLogin(BaseApp.activity, msg);
                                }
                                // Returning here keeps Gson from mapping an error reply into a
                                // bean that would then be reported as success.
                                return;
                            }
                        }
                        // Gson reads the untrimmed text, while fastjson above got the trimmed
                        // copy, so both parsers must accept the same body for the call to succeed.
                        CSAddressListBean addressListBean = new Gson().fromJson(string, CSAddressListBean.class);
                    if (CSMyAddressActivity != null) {
                        CSMyAddressActivity.onScuess(addressListBean);
                    }
                    }

                } catch (Exception e) {
                    // Reached by IO errors from string() and parse errors from either library. Any
                    // exception thrown inside onScuess itself also lands here, so the same screen
                    // is then told the call failed.
                    e.printStackTrace();
                    if (CSMyAddressActivity != null) {
                        CSMyAddressActivity.onFaile(e.getMessage());
                    }
                }

            }

            @Override
            public void onError(Throwable throwable) {
                // getMessage() can be null; the log line then reads "null==========" and onFaile
                // receives null.
                Log.i("error", throwable.getMessage() + "==========");
                if (CSMyAddressActivity != null) {
                    CSMyAddressActivity.onFaile(throwable.getMessage());

                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 添加地址
     */

    public void addAddress(Map<String, Object> map, Map<String, Object> fileParams) {
        // Sends both maps through getData. The reply is mapped to CSRegisterBean, the same type
        // that update and delete use.
        rxJavaDataImp.getData("https://api.example/person/add_address", map,fileParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {


            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String string = body.string();
                    Log.e("tag", "onNext: "+string );
                    // As in getAddress, an empty reply is ignored with no callback.
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject jsonObject = JSONObject.parseObject(string.trim());
                        if (jsonObject.containsKey("error_code")) {
                            if (jsonObject.getIntValue("error_code") < 0) {
                                String msg = jsonObject.getString("msg");
                                if (CSEditAddressActivity != null) {
                                    // startLogin receives BaseApp.activity as its first argument,
                                    // not the edit screen itself.
                                    CSEditAddressActivity.startLogin(BaseApp.activity, msg);
                                }
                                return;
                            }
                        }
                        CSRegisterBean addressListBean = new Gson().fromJson(string, CSRegisterBean.class);
                    if (CSEditAddressActivity != null) {
                        CSEditAddressActivity.onScuess(addressListBean);
                    }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (CSEditAddressActivity != null) {
                        CSEditAddressActivity.onFaile(e.getMessage());
                    }
                }

            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("error", throwable.getMessage() + "==========");
                if (CSEditAddressActivity != null) {
                    CSEditAddressActivity.onFaile(throwable.getMessage());

                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 更新地址
     */

    public void updateAddress(Map<String, Object> map, Map<String, Object> fileParams) {
        // Same flow as addAddress, against the update endpoint. Since the three edit observers are
        // handled identically, a change to one of them usually needs the same change in the other
        // two.
        rxJavaDataImp.getData("https://api.example/person/update_address", map,fileParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {


            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String string = body.string();
                    Log.e("tag", "onNext: "+string );
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject jsonObject = JSONObject.parseObject(string.trim());
                        if (jsonObject.containsKey("error_code")) {
                            if (jsonObject.getIntValue("error_code") < 0) {
                                String msg = jsonObject.getString("msg");
                                if (CSEditAddressActivity != null) {
                                    CSEditAddressActivity.startLogin(BaseApp.activity, msg);
                                }
                                return;
                            }
                        }
                        // All three change calls map to CSRegisterBean, so
                        // CSEditAddressActivity.onScuess cannot tell from the type which call
                        // answered. A screen that issues more than one of these calls must track
                        // that itself.
                        CSRegisterBean addressListBean = new Gson().fromJson(string, CSRegisterBean.class);
                    if (CSEditAddressActivity != null) {
                        CSEditAddressActivity.onScuess(addressListBean);
                    }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (CSEditAddressActivity != null) {
                        CSEditAddressActivity.onFaile(e.getMessage());
                    }
                }

            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("error", throwable.getMessage() + "==========");
                if (CSEditAddressActivity != null) {
                    CSEditAddressActivity.onFaile(throwable.getMessage());

                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 删除地址
     */

    public void deleteAddress(Map<String, Object> map, Map<String, Object> fileParams) {
        // Delete reports through the edit-screen callbacks, so a presenter built for
        // CSMyAddressActivity gets no result from this call.
        rxJavaDataImp.getData("https://api.example/person/del_address", map,fileParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {


            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String string = body.string();
                    Log.e("tag", "onNext: "+string );
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject jsonObject = JSONObject.parseObject(string.trim());
                        if (jsonObject.containsKey("error_code")) {
                            if (jsonObject.getIntValue("error_code") < 0) {
                                String msg = jsonObject.getString("msg");
                                if (CSEditAddressActivity != null) {
                                    CSEditAddressActivity.startLogin(BaseApp.activity, msg);
                                }
                                return;
                            }
                        }
                        CSRegisterBean addressListBean = new Gson().fromJson(string, CSRegisterBean.class);
                        if (CSEditAddressActivity != null) {
                            CSEditAddressActivity.onScuess(addressListBean);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (CSEditAddressActivity != null) {
                        CSEditAddressActivity.onFaile(e.getMessage());
                    }
                }

            }

            @Override
            public void onError(Throwable throwable) {
                // As in the other observers, a null message is passed on unchanged to onFaile.
                Log.i("error", throwable.getMessage() + "==========");
                if (CSEditAddressActivity != null) {
                    CSEditAddressActivity.onFaile(throwable.getMessage());

                }
            }
            @Override
            public void onComplete() {

            }
        });
    }

}
