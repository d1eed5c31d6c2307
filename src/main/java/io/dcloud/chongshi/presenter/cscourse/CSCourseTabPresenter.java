/*
 * Sends course-related requests through RxJavaDataImp, turns each JSON reply into a bean and hands
 * it to a single screen or list adapter. Each constructor stores exactly one view reference and
 * creates the data helper. Every request method posts params and headers, or gets with headers
 * only. Its observer reads the body, checks that it parses as JSON, maps it with Gson to the bean
 * type that method chose, and walks an if-else chain of view fields. The first non-null field gets
 * onScuess with the bean, or onFaile with the error message.
 */
package io.dcloud.chongshi.presenter.cscourse;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.chongshi.activity.cscourse.CSCollectCourseListActivity;
import io.dcloud.chongshi.activity.cscourse.CSCopySowCatalogueActivity;
import io.dcloud.chongshi.activity.csmy.CSInformationListActivity;
import io.dcloud.chongshi.adapter.cscourse.CSCourseCollQuesAdapter;
import io.dcloud.chongshi.adapter.cscourse.CSCourseHistoryTwoAdapter;
import io.dcloud.chongshi.adapter.cslive.CSOpenBackTwoAdapter;
import io.dcloud.chongshi.adapter.cslive.CSPlaybackTimeTwoAdapter;
import io.dcloud.chongshi.bean.cscourse.CSCourseDurationBean;
import io.dcloud.chongshi.bean.cscourse.CSCourseProlistBean;
import io.dcloud.chongshi.bean.cscourse.CSCourseTabBean;
import io.dcloud.chongshi.bean.cslive.CSLiveCourseBean;
import io.dcloud.chongshi.bean.cslive.CSLiveVideoBean;
import io.dcloud.chongshi.bean.cslive.CSOpenBackBean;
import io.dcloud.chongshi.fragment.cscourse.CSCourseFragment;
import io.dcloud.chongshi.fragment.cscourse.CSLiveLessonFragment;
import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Each instance serves one view, because no constructor sets more than one field. A reply goes to
 * a view only if that view's field appears in the method's chain. For example, a presenter built
 * with a CSOpenBackTwoAdapter that calls starts matches no branch, so neither success nor failure
 * reaches it.
 */
public class CSCourseTabPresenter  implements Contract.BasePresenter {
    /**
     * View targets, all null except the one passed to the constructor; the dispatch chains test
     * them for null to find the receiver.
     */
    private CSCourseFragment courseFragment;
    /**
     * Shared request helper, created anew in every constructor. Every endpoint method goes through
     * it: postData takes params plus headers, and getDatas takes headers only.
     */
    private RxJavaDataImp rxJavaDataImp;
    private CSCopySowCatalogueActivity copySowCatalogueActivity;
    private CSLiveLessonFragment liveLessonFragment;

    private CSCourseCollQuesAdapter courseCollQuesAdapter;
    private CSCollectCourseListActivity collectCourseListActivity;
    private CSPlaybackTimeTwoAdapter playbackTimeTwoAdapter;
    private CSCourseHistoryTwoAdapter courseHistoryTwoAdapter;
    private CSOpenBackTwoAdapter openBackTwoAdapter;
    private CSInformationListActivity informationListActivity;
    /**
     * 课程
     */
    public CSCourseTabPresenter(CSCopySowCatalogueActivity copySowCatalogueActivity) {
        // Only this reference is set, so in every chain that lists copySowCatalogueActivity it is
        // the first non-null field and receives the result.
        this.copySowCatalogueActivity = copySowCatalogueActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSCourseTabPresenter(CSCollectCourseListActivity collectCourseListActivity) {
        // Only starts, startPlayBack and startsLive list collectCourseListActivity; startVideo,
        // analyse and inprojList never call back into it.
        this.collectCourseListActivity = collectCourseListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSCourseTabPresenter(CSPlaybackTimeTwoAdapter playbackTimeTwoAdapter) {
        // startVideo, analyse and inprojList have no branch for this adapter, so their replies
        // reach no view when the presenter was built here.
        this.playbackTimeTwoAdapter = playbackTimeTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSCourseTabPresenter(CSLiveLessonFragment liveLessonFragment) {
        // liveLessonFragment sits in the chains of the four post methods but not in analyse or
        // inprojList.
        this.liveLessonFragment = liveLessonFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public CSCourseTabPresenter(CSCourseCollQuesAdapter courseCollQuesAdapter) {
        // This adapter receives results from starts, startPlayBack and startsLive only.
        this.courseCollQuesAdapter = courseCollQuesAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * 回播列表
     * @param openBackTwoAdapter
     */
    public CSCourseTabPresenter(CSOpenBackTwoAdapter openBackTwoAdapter) {
        // openBackTwoAdapter is absent from the starts chain, so only startPlayBack and startsLive
        // deliver to it.
        this.openBackTwoAdapter = openBackTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * 课程
     * @param courseHistoryTwoAdapter
     */
    public CSCourseTabPresenter(CSCourseHistoryTwoAdapter courseHistoryTwoAdapter) {
        // courseHistoryTwoAdapter is reachable from starts, startPlayBack and startsLive;
        // startVideo and the GET methods skip it.
        this.courseHistoryTwoAdapter = courseHistoryTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * 课程
     * @param params
     * @param header
     */
    public void starts(Map<String, Object> params, Map<String, Object> header) {
        // This endpoint is the same one startsLive and startVideo post to. The only difference is
        // the bean class the reply is parsed into, so the caller picks the reply shape by choosing
        // the method.
        rxJavaDataImp.postData("https://student.api.edu-platform.example/newclass/new_class", params, header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // An OkHttp body can be read only once, so the text is kept in result and
                    // reused for both parses below.
                    String result = responseBody.string();
                    Log.e("tag", "onNext: starts"+result );
                    // An empty body produces no callback at all: neither onScuess nor onFaile
                    // runs, so the view is left waiting.
                    if (!TextUtils.isEmpty(result)) {
                        // rejects malformed JSON before Gson mapping
                        JSONObject.parseObject(result);
                        // A fresh Gson per reply keeps the observer free of shared state; fromJson
                        // fills CSCourseTabBean fields whose names match the JSON keys.
                        Gson gson = new Gson();
                        CSCourseTabBean beans = gson.fromJson(result,CSCourseTabBean.class);
                        // The order of this chain is the priority if more than one field were ever
                        // non-null. With one field set per instance, it simply finds that one.
                        if (copySowCatalogueActivity != null) {
                            copySowCatalogueActivity.onScuess(beans);
                        }else if (courseFragment != null) {
                            courseFragment.onScuess(beans);
                         }else if (liveLessonFragment != null){
                            liveLessonFragment.onScuess(beans);
                        }else if (courseCollQuesAdapter != null) {//收藏问答
                            courseCollQuesAdapter.onScuess(beans);
                        }else if (playbackTimeTwoAdapter != null) {
                            playbackTimeTwoAdapter.onScuess(beans);
                        }else if (collectCourseListActivity != null) {
                            collectCourseListActivity.onScuess(beans);
                        }else if (courseHistoryTwoAdapter != null){
                            courseHistoryTwoAdapter.onScuess(beans);
                        }
                    }


                }catch (Exception e) {
                    // Besides printing, the exception is passed to this observer's own onError. So
                    // a malformed reply, or an exception thrown inside a view's onScuess, still
                    // ends in that view's onFaile.
                    e.printStackTrace();
                    // This direct call bypasses RxJava, so onError runs on the same thread as
                    // onNext.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage may return null; string concatenation logs it as "null==========",
                // while the views' onFaile receive the null itself.
                Log.i("error",e.getMessage()+"==========");
                // This failure chain mirrors the success chain above, in the same order, so the
                // view that would have got the bean gets the message instead.
                if (copySowCatalogueActivity != null) {
                    copySowCatalogueActivity.onFaile(e.getMessage());
                }else if (courseFragment != null) {
                    courseFragment.onFaile(e.getMessage());
                }else if (liveLessonFragment != null) {
                    liveLessonFragment.onFaile(e.getMessage());
                }else if (courseCollQuesAdapter != null) {
                    courseCollQuesAdapter.onFaile(e.getMessage());
                }else if (playbackTimeTwoAdapter != null) {
                    playbackTimeTwoAdapter.onFaile(e.getMessage());
                }else if (collectCourseListActivity != null) {
                    collectCourseListActivity.onFaile(e.getMessage());
                }else if (courseHistoryTwoAdapter != null){
                    courseHistoryTwoAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }



    /**
     * 预览回播
     * @param params
     * @param header
     */
    public void startPlayBack(Map<String, Object> params, Map<String, Object> header) {
        // Posts to the review_s endpoint and maps the reply to CSOpenBackBean; otherwise the flow
        // matches starts.
        rxJavaDataImp.postData("https://student.api.edu-platform.example/newclass/review_s", params, header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // Read once into result, for the same reason as in starts.
                    String result = responseBody.string();
                    Log.e("tag", "onNext: live"+result );
                    if (!TextUtils.isEmpty(result)) {
                        // Throws on text that is not valid JSON, skipping the Gson step and all
                        // callbacks below.
                        JSONObject.parseObject(result);
                        Gson gson = new Gson();
                        CSOpenBackBean courseHistoryTwoBeans = gson.fromJson(result,CSOpenBackBean.class);
                        // Unlike starts, this chain includes openBackTwoAdapter and checks
                        // collectCourseListActivity last. The order is harmless while only one
                        // field is set.
                        if (copySowCatalogueActivity != null) {
                            copySowCatalogueActivity.onScuess(courseHistoryTwoBeans);
                        }else if (courseFragment != null) {
                            courseFragment.onScuess(courseHistoryTwoBeans);
                        }else if (liveLessonFragment != null){
                            liveLessonFragment.onScuess(courseHistoryTwoBeans);
                        }else if (courseCollQuesAdapter != null) {//收藏问答
                            courseCollQuesAdapter.onScuess(courseHistoryTwoBeans);
                        }else if (playbackTimeTwoAdapter != null) {
                            playbackTimeTwoAdapter.onScuess(courseHistoryTwoBeans);
                        }else if (openBackTwoAdapter != null) {
                            openBackTwoAdapter.onScuess(courseHistoryTwoBeans);
                        }else if (courseHistoryTwoAdapter != null){
                            courseHistoryTwoAdapter.onScuess(courseHistoryTwoBeans);
                        }else if (collectCourseListActivity != null) {
                            collectCourseListActivity.onScuess(courseHistoryTwoBeans);
                        }
                    }

                }catch (Exception e) {
                    // Here parse or callback exceptions are only printed; onError is not called,
                    // so the view gets no failure notice for a bad reply.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // Reached only when RxJava itself signals an error, for example a failed request,
                // not for a parse failure in onNext.
                if (copySowCatalogueActivity != null) {
                    copySowCatalogueActivity.onFaile(e.getMessage());
                }else if (courseFragment != null) {
                    courseFragment.onFaile(e.getMessage());
                }else if (liveLessonFragment != null) {
                    liveLessonFragment.onFaile(e.getMessage());
                }else if (courseCollQuesAdapter != null) {
                    courseCollQuesAdapter.onFaile(e.getMessage());
                }else if (playbackTimeTwoAdapter != null) {
                    playbackTimeTwoAdapter.onFaile(e.getMessage());
                }else if(openBackTwoAdapter != null) {
                    openBackTwoAdapter.onFaile(e.getMessage());
                }else if (courseHistoryTwoAdapter != null){
                    courseHistoryTwoAdapter.onFaile(e.getMessage());
                }else if (collectCourseListActivity != null) {
                    collectCourseListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 直播
     * @param params
     * @param header
     */
    public void startsLive(Map<String, Object> params, Map<String, Object> header) {
        // Posts to the same path as starts with the same params, but parses the reply as
        // CSLiveCourseBean for live-lesson screens.
        rxJavaDataImp.postData("https://student.api.edu-platform.example/newclass/new_class", params, header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String result = responseBody.string();
                    Log.e("tag", "onNext: live"+result );
                    if (!TextUtils.isEmpty(result)) {
                        // Validates the text as JSON before mapping; a failure jumps to the catch
                        // below, which only prints.
                        JSONObject.parseObject(result);
                        Gson gson = new Gson();
                        CSLiveCourseBean courseHistoryTwoBeans = gson.fromJson(result,CSLiveCourseBean.class);
                        // Same dispatch order as startPlayBack, so openBackTwoAdapter receives
                        // live course data as well.
                        if (copySowCatalogueActivity != null) {
                            copySowCatalogueActivity.onScuess(courseHistoryTwoBeans);
                        }else if (courseFragment != null) {
                            courseFragment.onScuess(courseHistoryTwoBeans);
                        }else if (liveLessonFragment != null){
                            liveLessonFragment.onScuess(courseHistoryTwoBeans);
                        }else if (courseCollQuesAdapter != null) {//收藏问答
                            courseCollQuesAdapter.onScuess(courseHistoryTwoBeans);
                        }else if (playbackTimeTwoAdapter != null) {
                            playbackTimeTwoAdapter.onScuess(courseHistoryTwoBeans);
                        }else if (openBackTwoAdapter != null) {
                            openBackTwoAdapter.onScuess(courseHistoryTwoBeans);
                        }else if (courseHistoryTwoAdapter != null){
                            courseHistoryTwoAdapter.onScuess(courseHistoryTwoBeans);
                        }else if (collectCourseListActivity != null) {
                            collectCourseListActivity.onScuess(courseHistoryTwoBeans);
                        }
                    }

                }catch (Exception e) {
                    // No onFaile here either: a bad reply leaves the view without any callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // Failure dispatch follows the same order as the success chain of this method.
                if (copySowCatalogueActivity != null) {
                    copySowCatalogueActivity.onFaile(e.getMessage());
                }else if (courseFragment != null) {
                    courseFragment.onFaile(e.getMessage());
                }else if (liveLessonFragment != null) {
                    liveLessonFragment.onFaile(e.getMessage());
                }else if (courseCollQuesAdapter != null) {
                    courseCollQuesAdapter.onFaile(e.getMessage());
                }else if (playbackTimeTwoAdapter != null) {
                    playbackTimeTwoAdapter.onFaile(e.getMessage());
                }else if(openBackTwoAdapter != null) {
                    openBackTwoAdapter.onFaile(e.getMessage());
                }else if (courseHistoryTwoAdapter != null){
                    courseHistoryTwoAdapter.onFaile(e.getMessage());
                }else if (collectCourseListActivity != null) {
                    collectCourseListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 直播和回播
     */
    public void startVideo(Map<String, Object> params, Map<String, Object> header) {
        // Same endpoint again, mapped to CSLiveVideoBean. Only the catalogue activity and the two
        // fragments can receive it.
        rxJavaDataImp.postData("https://student.api.edu-platform.example/newclass/new_class", params, header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String result = responseBody.string();
                    // Logs the whole raw reply under the "tag" tag at error level before parsing.
                    Log.e("tag", "onNext: ssssssssss"+result );
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject.parseObject(result);
                        Gson gson = new Gson();
                        CSLiveVideoBean courseHistoryTwoBeans = gson.fromJson(result,CSLiveVideoBean.class);
                        // Only three views are checked here; a presenter built for any adapter or
                        // for collectCourseListActivity gets nothing from this call.
                        if (copySowCatalogueActivity != null) {
                            copySowCatalogueActivity.onScuess(courseHistoryTwoBeans);
                        }else if (courseFragment != null) {
                            courseFragment.onScuess(courseHistoryTwoBeans);

                        }else if (liveLessonFragment != null){
                            liveLessonFragment.onScuess(courseHistoryTwoBeans);
                        }
                    }

                }catch (Exception e) {
                    // Exceptions from parsing or from onScuess stop here after printing, with no
                    // failure callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // Same three targets as the success chain, in the same order.
                if (copySowCatalogueActivity != null) {
                    copySowCatalogueActivity.onFaile(e.getMessage());
                }else if (courseFragment != null) {
                    courseFragment.onFaile(e.getMessage());
                }else if (liveLessonFragment != null) {
                    liveLessonFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 课程时长
     * @param header
     */
    public void analyse(Map<String, Object> header) {
        // Uses getDatas, a GET with headers and no params, and maps the reply to
        // CSCourseDurationBean.
        rxJavaDataImp.getDatas("https://student.api.edu-platform.example/newclass/analyse", header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String result = responseBody.string();
                    Log.e("tag", "onNext: "+result );
                    if (!TextUtils.isEmpty(result)) {
                        // Malformed text throws here and goes to the catch, which only prints.
                        JSONObject.parseObject(result);
                        Gson gson = new Gson();
                        CSCourseDurationBean studyBean = gson.fromJson(result,CSCourseDurationBean.class);
                        // informationListActivity is checked before courseFragment; no constructor
                        // here sets either field, so this chain depends on those fields holding a
                        // reference.
                        if (informationListActivity != null) {
                            informationListActivity.onScuess(studyBean);
                        }else if (courseFragment != null){
                            courseFragment.onScuess(studyBean);
                        }
                    }

                }catch (Exception e) {
                    // No onFaile follows a parse failure in this method.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // Same two targets as the success chain, in the same order.
                if (informationListActivity != null) {
                    informationListActivity.onFaile(e.getMessage());
                }else if (courseFragment != null){
                    courseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 首页导航栏列表
     * @param header
     */
    public void inprojList(Map<String, Object> header) {
        // GETs the person c_list endpoint with headers only and maps the reply to
        // CSCourseProlistBean.
        rxJavaDataImp.getDatas("https://student.api.edu-platform.example/person/c_list", header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    // Unlike the other methods, the raw reply is not logged before parsing.
                    String result = responseBody.string();

                    if (!TextUtils.isEmpty(result)) {
                        // Invalid JSON throws here and is only printed in the catch below.
                        JSONObject.parseObject(result);
                        Gson gson = new Gson();
                        CSCourseProlistBean proBean = gson.fromJson(result,CSCourseProlistBean.class);
                        // courseFragment is the only receiver for this list, both on success and
                        // on failure.
                        if (courseFragment != null){
                            courseFragment.onScuess(proBean);
                        }
                    }

                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                // courseFragment alone gets the error message; with no fragment set, the error is
                // only logged.
                if (courseFragment != null){
                    courseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }




    /**
     * Required by Contract.BasePresenter and left empty, so nothing is fetched until a caller
     * invokes one of the endpoint methods directly.
     */
    @Override
    public void start() {

    }
}
