/*
 * Loads three favorites lists, topics, courses and a course list, and hands parsed beans to the
 * one screen that built the presenter. colltopic and collPro call getDatas with a single map,
 * while co_list calls getData with separate params and headers. Each onNext reads the body once,
 * sends a negative error_code with its msg to startLogin, and otherwise parses the same text with
 * Gson. Exceptions in that path and transport errors both end at the view's onFaile. A method
 * reaches only the views it names, so a presenter built for another screen gets no callbacks from
 * it.
 */
package io.dcloud.chongshi.presenter.csmy;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.chongshi.activity.cscourse.CSCollectCourseActivity;
import io.dcloud.chongshi.activity.cscourse.CSCollectCourseListActivity;
import io.dcloud.chongshi.base.BaseApp;
import io.dcloud.chongshi.bean.csmine.CSCollListBean;
import io.dcloud.chongshi.bean.csmine.CSCollProBean;
import io.dcloud.chongshi.bean.csmine.CSTopicColl;
import io.dcloud.chongshi.fragment.csmy.CSCollClassFragment;
import io.dcloud.chongshi.fragment.csmy.CSTopicCollFragment;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CSTopicCollPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Each constructor sets exactly one of these four view fields, and the others stay null. That
     * choice decides which method's callbacks reach a screen.
     */
    private CSTopicCollFragment CSTopicCollFragment;
    private CSCollClassFragment CSCollClassFragment;
    private CSCollectCourseActivity CSCollectCourseActivity;
    private CSCollectCourseListActivity CSCollectCourseListActivity;


    public CSTopicCollPresenter(CSTopicCollFragment CSTopicCollFragment) {
        this.CSTopicCollFragment = CSTopicCollFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSTopicCollPresenter(CSCollClassFragment CSCollClassFragment) {
        this.CSCollClassFragment = CSCollClassFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }


    public CSTopicCollPresenter(CSCollectCourseActivity CSCollectCourseActivity) {
        this.CSCollectCourseActivity = CSCollectCourseActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSTopicCollPresenter(CSCollectCourseListActivity CSCollectCourseListActivity) {
        this.CSCollectCourseListActivity = CSCollectCourseListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {
    }


    /**
     * 话题收藏
     */
    public void colltopic(Map<String, Object> map) {
        // Only CSTopicCollFragment is served. getDatas takes one map, with no separate header map.
        rxJavaDataImp.getDatas("https://api.edu.example/newtopic/t_subject_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable e) {
            }

            @Override
            public void onNext(ResponseBody datas) {
                try {
                    String result = datas.string();
                    Log.e("tag", "onNextnnnnnn: " + result);
                    //首先判断是否token过期
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    // For example, {"error_code":-2,"msg":"..."} goes to startLogin.
                    // {"error_code":0,...} or a body without the key is parsed as CSTopicColl.
                    if (jsonObject.containsKey("error_code")) {
                        int code = jsonObject.getIntValue("error_code");
                        if (code < 0) {
                            String msg = jsonObject.getString("msg");
                            if (CSTopicCollFragment != null) {
                                CSTopicCollFragment.startLogin(BaseApp.activity,msg);
                            }
                        } else {
                            CSTopicColl collTopicBean = new Gson().fromJson(result, CSTopicColl.class);
                            if (CSTopicCollFragment != null) {
                                CSTopicCollFragment.onScuess(collTopicBean);
                            }
                        }
                    } else {
                        CSTopicColl collTopicBean = new Gson().fromJson(result, CSTopicColl.class);
                        if (CSTopicCollFragment != null) {
                            CSTopicCollFragment.onScuess(collTopicBean);
                        }
                    }
                } catch (Exception e) {
                    // A malformed body is printed and reported to the view as a failure.
                    // BaseApp.netErrors is not shown.
                    e.printStackTrace();
                    if (CSTopicCollFragment != null) {
                        CSTopicCollFragment.onFaile(e.getMessage());
                    }


                }

            }

            @Override
            public void onError(Throwable t) {
                Log.i("error", t.getMessage() + "==========");
                if (CSTopicCollFragment != null) {
                    CSTopicCollFragment.onFaile(t.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });

    }


    /**
     * 课程收藏
     */
    public void collPro(Map<String, Object> map) {
        // Serves two screens, checking the class fragment before the course activity. A presenter
        // built for either of the other two views gets nothing.
        rxJavaDataImp.getDatas("https://api.edu.example/person/coll_class_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable e) {
            }

            @Override
            public void onNext(ResponseBody datas) {
                try {
                    String result = datas.string();
                    Log.e("tag", "onNextnnnnnn: " + result);
                    //首先判断是否token过期
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    // A code below zero sends msg to startLogin. Any other case, including a
                    // missing key, parses the whole text as CSCollProBean.
                    if (jsonObject.containsKey("error_code")) {
                        int code = jsonObject.getIntValue("error_code");
                        if (code < 0) {
                            String msg = jsonObject.getString("msg");
                            if (CSCollClassFragment != null) {
                                CSCollClassFragment.startLogin(BaseApp.activity,msg);
                            } else if (CSCollectCourseActivity != null) {
                                CSCollectCourseActivity.startLogin(BaseApp.activity,msg);

                            }
                        }
                        else {
                            CSCollProBean collProBean = new Gson().fromJson(result, CSCollProBean.class);
                            if (CSCollClassFragment != null) {
                                CSCollClassFragment.onScuess(collProBean);
                            } else if (CSCollectCourseActivity != null) {
                                CSCollectCourseActivity.onScuess(collProBean);
                            }
                        }
                    } else {
                        CSCollProBean collProBean = new Gson().fromJson(result, CSCollProBean.class);
                        if (CSCollClassFragment != null) {
                            CSCollClassFragment.onScuess(collProBean);
                        } else if (CSCollectCourseActivity != null) {
                            CSCollectCourseActivity.onScuess(collProBean);
                        }
                    }
                } catch (Exception e) {
                    // A failed read, bad JSON or a mapping mismatch reaches the same view, in the
                    // same order, through onFaile with the exception message.
                    e.printStackTrace();
                    if (CSCollClassFragment != null) {
                        CSCollClassFragment.onFaile(e.getMessage());
                    } else if (CSCollectCourseActivity != null) {
                        CSCollectCourseActivity.onFaile(e.getMessage());
                    }


                }

            }

            @Override
            public void onError(Throwable t) {
                Log.i("error", t.getMessage() + "==========");
                // Transport errors use the same fragment-then-activity order as success.
                if (CSCollClassFragment != null) {
                    CSCollClassFragment.onFaile(t.getMessage());
                } else if (CSCollectCourseActivity != null) {
                    CSCollectCourseActivity.onFaile(t.getMessage());

                }
            }

            @Override
            public void onComplete() {

            }

        });

    }



    /**
     * 课程收藏列表
     */
    public void co_list(Map<String,Object> param, Map<String, Object> map) {
        // The only method here that passes params and headers separately. Results reach only
        // CSCollectCourseListActivity.
        rxJavaDataImp.getData("https://api.edu.example/person/co_list", param,map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable e) {
            }

            @Override
            public void onNext(ResponseBody datas) {
                try {
                    String result = datas.string();
                    Log.e("tag", "onNextnnnnnn: " + result);
                    //首先判断是否token过期
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    // The same negative-code rule applies: below zero goes to startLogin,
                    // otherwise the body is parsed as CSCollListBean.
                    if (jsonObject.containsKey("error_code")) {
                        int code = jsonObject.getIntValue("error_code");
                        if (code < 0) {
                            String msg = jsonObject.getString("msg");
                            if (CSCollectCourseListActivity != null) {
                                CSCollectCourseListActivity.startLogin(BaseApp.activity,msg);
                            }
                        }
                        else {
                            CSCollListBean csCollListBean = new Gson().fromJson(result, CSCollListBean.class);
                            if (CSCollectCourseListActivity != null) {
                                CSCollectCourseListActivity.onScuess(csCollListBean);
                            }
                        }
                    } else {
                        CSCollListBean csCollListBean = new Gson().fromJson(result, CSCollListBean.class);
                        if (CSCollectCourseListActivity != null) {
                            CSCollectCourseListActivity.onScuess(csCollListBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (CSCollectCourseListActivity != null) {
                        CSCollectCourseListActivity.onFaile(e.getMessage());
                    }


                }

            }

            @Override
            public void onError(Throwable t) {
                // A null exception message is logged as null and forwarded unchanged.
                Log.i("error", t.getMessage() + "==========");
                if (CSCollectCourseListActivity != null) {
                    CSCollectCourseListActivity.onFaile(t.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });

    }


}
