/*
 * Drives the course tab for two kinds of user, chosen by the stored is_stu flag: "1" gets study
 * stats and a ViewPager of subject tabs built from the project list, and "2" gets a trial-lesson
 * list for one selected project. Presenter results arrive in onScuess and failures in onFaile, and
 * the bean's runtime type picks the branch. A student-info reply can start a signing chain:
 * contract check, agreement dialog, identity verification in a WebView, ID-card check, then
 * external signing. Choices such as the selected project and subject are kept in
 * SharePreferentionUtil keys, so they survive the fragment and are read back on the next load.
 */
package io.dcloud.chongshi.fragment.cscourse;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.WebViewActivity;
import io.dcloud.chongshi.activity.cscourse.CSChangeProjectActivity;
import io.dcloud.chongshi.activity.cscourse.CSCollectCourseActivity;
import io.dcloud.chongshi.activity.cscourse.CSCourseRecordActivity;
import io.dcloud.chongshi.activity.cscourse.CSDownloadCourseActivity;
import io.dcloud.chongshi.activity.cscourse.CSStudentAllProjectActivity;
import io.dcloud.chongshi.activity.cslogin.CSInterestedActivity;
import io.dcloud.chongshi.activity.cslogin.CSLoginActivity;
import io.dcloud.chongshi.activity.csmy.CSAgreementActivity;
import io.dcloud.chongshi.activity.video.NewSpeedPlayActivity;
import io.dcloud.chongshi.adapter.cscourse.CSCourseAuditionAdapter;
import io.dcloud.chongshi.adapter.cscourse.CSCoursePagerAdapter;
import io.dcloud.chongshi.base.BaseFragment;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.cscourse.CSAuditionBean;
import io.dcloud.chongshi.bean.cscourse.CSCourseDurationBean;
import io.dcloud.chongshi.bean.cscourse.CSCourseProlistBean;
import io.dcloud.chongshi.bean.cscourse.CSEstAddBean;
import io.dcloud.chongshi.bean.cscourse.CSGuidanceBean;
import io.dcloud.chongshi.bean.csmine.CSLoginBean;
import io.dcloud.chongshi.fadada.FaddApi;
import io.dcloud.chongshi.fadada.LoadingDialog;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.cscourse.CSAuditionPresenter;
import io.dcloud.chongshi.presenter.csmain.CSLoginPresenter;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.util.GsonUtil;
import io.dcloud.chongshi.util.NetTwoUtil;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.OSUtil;
import io.dcloud.chongshi.util.OtherUtils;
import io.dcloud.chongshi.util.ScreenListenerUtils;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;
import io.dcloud.chongshi.view.AuthorityDialog;
import io.dcloud.chongshi.view.PopWindowView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CSCourseFragment extends BaseFragment implements Contract.BaseView {

    /**
     * The courseAudition* views form the trial screen, shown through courseAuditionRl. The student
     * screen lives under activityRl, and getCsCourseData shows one of the two and hides the other.
     */
    @BindView(R.id.course_audition_framelayout)
    FrameLayout courseAuditionFramelayout;
    @BindView(R.id.course_audition_recycler_view)
    RecyclerView courseAuditionRecyclerView;
    @BindView(R.id.course_audition_foot)
    ClassicsFooter courseAuditionFoot;
    @BindView(R.id.course_audition_refreshLayout)
    SmartRefreshLayout courseAuditionRefreshLayout;
    @BindView(R.id.course_audition_null_img)
    ImageView courseAuditionNullImg;
    @BindView(R.id.course_audition_null_texta)
    TextView courseAuditionNullTexta;
    @BindView(R.id.course_audition_null_textb)
    TextView courseAuditionNullTextb;
    @BindView(R.id.course_audition_null_textc)
    TextView courseAuditionNullTextc;
    @BindView(R.id.course_audition_null_rl)
    RelativeLayout courseAuditionNullRl;
    @BindView(R.id.course_audition_rl)
    RelativeLayout courseAuditionRl;
    @BindView(R.id.course_img)
    ImageView courseImg;
    @BindView(R.id.course_text)
    TextView courseText;
    @BindView(R.id.course_rl)
    RelativeLayout courseRl;
    @BindView(R.id.rl_collection)
    LinearLayout rlCollection;
    @BindView(R.id.rl_recode)
    LinearLayout rlRecode;
    @BindView(R.id.rl_wrong)
    LinearLayout rlWrong;
    @BindView(R.id.course_topline_toptext)
    TextView courseToplineToptext;
    @BindView(R.id.course_topline_buttontext)
    TextView courseToplineButtontext;
    @BindView(R.id.course_toprl)
    RelativeLayout courseToprl;
    @BindView(R.id.course_buttonline)
    LinearLayout courseButtonline;
    @BindView(R.id.course_topline)
    LinearLayout courseTopline;
    /**
     * zhu, counts, dayCo and eoDay show the study statistics. They and courseTopline are hidden in
     * favour of courseToprl when all three counts are zero or a load fails.
     */
    @BindView(R.id.zhu)
    TextView zhu;
    @BindView(R.id.count)
    TextView counts;
    @BindView(R.id.course_addup_minute)
    LinearLayout courseAddupMinute;
    @BindView(R.id.course_minute)
    LinearLayout courseMinute;
    @BindView(R.id.day_co)
    TextView dayCo;
    @BindView(R.id.course_day)
    LinearLayout courseDay;
    @BindView(R.id.eo_day)
    TextView eoDay;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.course_audition_data_tab_text)
    TextView courseAuditionDataTabText;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * netLin is the student-side error panel, with imgNet, textOne, textTwo and retry. onFaile and
     * loadFail fill it and the project-list reply hides it again.
     */
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.course_audition_tab_text)
    RelativeLayout courseAuditionTabText;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.trial_retry)
    TextView trialRetry;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.activity_recycler_view)
    CoordinatorLayout activityRecyclerView;
    @BindView(R.id.activity_rl)
    RelativeLayout activityRl;

    /**
     * tab and pager show one CSCourseTabFragment per subject of the chosen project. lin is the bar
     * behind the tabs, and its background follows the app bar's collapse state.
     */
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Opens the full project list. It is made visible only after a non-empty project list arrives,
     * and error paths hide it.
     */
    @BindView(R.id.all)
    TextView all;
    //课程包数据
    private List<CSCourseProlistBean.DataBean.SubjectListBean> listSearch;
    /**
     * The name and ID-number fields of the sheet built in getPopRatifyAnAccord. They are rebound
     * each time that sheet is rebuilt, so they always point at the newest sheet.
     */
    private EditText edname;
    private EditText edpswd;
    private TextView text;
    /**
     * Per-field non-empty flags kept by the TextWatcher from listener() between edits; the button
     * state needs both.
     */
    private boolean nameFilled;
    private boolean pswdFilled;
    private ImageView imgBtn;
    private RelativeLayout pop_succeed_rl;
    private RelativeLayout pop_fall_rl;
    private TextView pop_text;
    /**
     * The field has the same name as its class, so calls written as CSAuditionPresenter.x resolve
     * to this instance. It is created in initVCS and created again on every onResume.
     */
    private CSAuditionPresenter CSAuditionPresenter;
    private CSCourseAuditionAdapter CSCourseAuditionAdapter;

    /**
     * Set from the student-info reply. disMiss shows the guidance popup only when it equals 2.
     */
    private int is_help;

    /**
     * One-time view setup: the dial hint, the presenter and pull-to-refresh for the trial list.
     */
    @Override
    protected void initVCS(View view) {
        settextSpnn();
        CSAuditionPresenter = new CSAuditionPresenter(this);
        // Paging is off. Only pull-to-refresh is used, and the footer is put straight into its
        // no-more-data state.
        courseAuditionRefreshLayout.setEnableLoadMore(false);
        courseAuditionRefreshLayout.finishLoadMoreWithNoMoreData();
        courseAuditionRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (courseAuditionRecyclerView == null) {
                    return;
                }
                // The reload starts 2000 ms after the pull, and finishRefresh closes the header
                // once getCsCourseData has sent its requests, not once they return. The null
                // checks cover the bound views being gone by the time the delayed runnable runs.
                courseAuditionRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCsCourseData();
                        if (courseAuditionRefreshLayout == null) {
                            return;
                        }
                        courseAuditionRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Sends the guidance request with the stored token; the presenter's reply comes back through
     * onScuess. It is called from the last step of the guidance popup.
     */
    public void guidance() {
        CSAuditionPresenter.yindao(returnToken(getActivity()));
    }

    /**
     * Shows the spinner and, when a trial project list is saved, labels the tab with its last
     * entry and stores that entry's id as trialPid. It sends no request itself; getCsCourseData,
     * called from onResume, does the loading.
     */
    @Override
    protected void initDCS() {
        showLoading();
        String trialJson = SharePreferentionUtil.getInstance(getContext()).getSP(CSConstants.trial);
        if (!TextUtils.isEmpty(trialJson)) {
            GsonUtil gsonUtil = new GsonUtil();
            // The last element counts as the current choice. For example, a saved list [A (id 3),
            // B (id 7)] labels the tab B and stores "7".
            List<CSLoginBean.DataBean.PListBean> plist = gsonUtil.toList(trialJson, CSLoginBean.DataBean.PListBean.class);
            if (plist != null && plist.size() > 0) {
                String name = plist.get(plist.size() - 1).getName();
                int id = plist.get(plist.size() - 1).getId();
                //默认选用展示的id
                SharePreferentionUtil.getInstance(getContext()).putSP(CSConstants.trialPid, id + "");
                courseAuditionDataTabText.setText(name);
            }
        }
        courseAuditionRefreshLayout.setEnableLoadMore(false);


    }

    /**
     * Chooses the screen for the current user. With no saved like_list it only opens
     * CSInterestedActivity with type 1 and loads nothing. is_stu "1" requests student info, the
     * analysis and the project list and shows the student layout. "2" loads trial lessons for one
     * project and shows the trial layout, and any other value does nothing.
     */
    public void getCsCourseData() {


        String like_list = SharePreferentionUtil.getInstance(getContext()).getSP("like_list");
        if (TextUtils.isEmpty(like_list)) {
            Intent intent = new Intent(getContext(), CSInterestedActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
        } else {
        String is_stu = SharePreferentionUtil.getInstance(getActivity()).getSP("is_stu");
        if (is_stu.equals("1")) {

            getCsStuInfoData();
            CSAuditionPresenter.analyse(returnToken(getActivity()));
            CSAuditionPresenter.inprojList(returnToken(getActivity()));

            courseAuditionRl.setVisibility(View.GONE);
            activityRl.setVisibility(View.VISIBLE);
        } else if (is_stu.equals("2")) {
            // The project defaults to the last like_list entry, but a saved trial list overrides
            // it. When no trial list is saved, that like_list entry is stored as a one-element
            // trial list, so later calls and initDCS agree on the project. For example, like_list
            // [A, B] with no trial list picks B and saves [B].
            String list = SharePreferentionUtil.getInstance(getContext()).getSP("like_list");

            if (!TextUtils.isEmpty(list)) {
                GsonUtil gsonUtil = new GsonUtil();
                List<CSLoginBean.DataBean.PListBean> plist = gsonUtil.toList(list, CSLoginBean.DataBean.PListBean.class);
                if (plist != null && plist.size() > 0) {

                    String name = plist.get(plist.size() - 1).getName();
                    int id = plist.get(plist.size() - 1).getId();
                    String trialJson = SharePreferentionUtil.getInstance(getContext()).getSP(CSConstants.trial);
                    if (!TextUtils.isEmpty(trialJson)) {
                        GsonUtil gsonUtil1 = new GsonUtil();
                        List<CSLoginBean.DataBean.PListBean> plist1 = gsonUtil1.toList(trialJson, CSLoginBean.DataBean.PListBean.class);
                        if (plist1 != null && plist1.size() > 0) {
                            name = plist1.get(plist1.size() - 1).getName();
                            id = plist1.get(plist1.size() - 1).getId();
                        }
                    } else {
                        CSLoginBean.DataBean.PListBean pListBean = plist.get(plist.size() - 1);
                        List<CSLoginBean.DataBean.PListBean> trialList = new ArrayList<>();
                        trialList.add(pListBean);
                        String s = GsonUtil.toJsonStr(trialList);
                        SharePreferentionUtil.getInstance(getContext()).putSP(CSConstants.trial, s);
                    }
                    // pid is the only parameter of the trial-lesson request. trialPid and the tab
                    // label are updated to the same project before the request goes out.
                    Map<String, Object> params = new HashMap<>();
                    params.put("pid", id);
                    //默认选用展示的id
                    SharePreferentionUtil.getInstance(getContext()).putSP(CSConstants.trialPid, id + "");
                    courseAuditionDataTabText.setText(name);

                    CSAuditionPresenter.starts(returnToken(getActivity()), params);
                    courseAuditionRl.setVisibility(View.VISIBLE);
                    activityRl.setVisibility(View.GONE);
                }
            }

        }}
    }

    /**
     * Colours the phone-number part of the empty-state hint and makes it tappable. "或拨打" is three
     * characters, so both spans run from index 3 to the end of the string. LinkMovementMethod lets
     * the ClickableSpan receive taps, TextClick opens the dialer, and the white highlight colour
     * replaces the default tap highlight.
     */
    public void settextSpnn() {
        String textPhone = "或拨打" + CSConstants.PHONE;

        SpannableStringBuilder builder = new SpannableStringBuilder(textPhone);
        //前景色（这里设置的是字体边颜色）
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4972FF"));
        builder.setSpan(foregroundColorSpan, 3, textPhone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        courseAuditionNullTextb.setMovementMethod(LinkMovementMethod.getInstance());
        TextClick textClick = new TextClick();
        builder.setSpan(textClick, 3, textPhone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        courseAuditionNullTextb.setText(builder);
        courseAuditionNullTextb.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * 判断当前网络是否可用
     */
    public boolean isNetworkConnected(Context context) {
        // A null context and the lack of an active network both give false. Otherwise the active
        // network's isAvailable decides.
        if (context != null) {
            // 获取手机所有连接管理对象
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // 获取NetworkInfo对象
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                // 判断当前网络是否可用
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    @Override
    public int getFragmentLayoutId() {

        return R.layout.fragment_course;
    }

    /**
     * Only ids with a case in the switch act. retry and trial_retry share one path: they show the
     * spinner and redo the whole load for the current user type.
     */
    @OnClick({R.id.all, R.id.course_audition_data_tab_text, 2131296644, R.id.rl_collection, R.id.rl_recode, R.id.rl_wrong, R.id.retry
            , R.id.trial_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all:
                // data stays null until a project list arrives in onScuess, so the tap does
                // nothing before that. The list size travels as "size", and the screen is started
                // under request code 1000, for which onActivityResult has no branch.
                if (data != null) {
                    Intent intent = new Intent(getContext(), CSStudentAllProjectActivity.class);
                    intent.putExtra("size", data.size());
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.rl_collection:
                goTo(CSDownloadCourseActivity.class);//下载课程
                break;
            case R.id.rl_recode:
                goTo(CSCourseRecordActivity.class);
                break;
            case R.id.rl_wrong:

                goTo(CSCollectCourseActivity.class);
                break;
            case R.id.course_audition_data_tab_text:
                goTo(CSChangeProjectActivity.class);
                break;
            case R.id.retry:
            case R.id.trial_retry:
                showLoading();
                getCsCourseData();
                break;
        }
    }


    /**
     * Trial empty state. It hides the list, shows the empty image and texts, makes the dial hint
     * visible again after onFaile hid it, and hides the retry button, because an empty result is
     * not treated as an error.
     */
    public void noListen() {
        Log.e("tag", "noListen: ");
        courseAuditionNullRl.setVisibility(View.VISIBLE);
        courseAuditionRecyclerView.setVisibility(View.GONE);
        courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.cs_no_course_audition_null_img));
        courseAuditionNullTexta.setText("暂无试听课，可尝试切换项目");
        courseAuditionNullTextc.setText("了解更多课程");
        courseAuditionNullTextb.setVisibility(View.VISIBLE);
        trialRetry.setVisibility(View.GONE);

    }

    /**
     * Full project list from the last successful project-list reply. It is also the source of the
     * count sent to CSStudentAllProjectActivity.
     */
    private List<CSCourseProlistBean.DataBean> data;
    //课程包包含的课程
    public static boolean useList(List<CSCourseProlistBean.DataBean.SubjectListBean> sList, String s_name) {
        List<String> s_nameList = new ArrayList<>();
        if (sList != null) {
            for (int i = 0; i < sList.size(); i++) {
                s_nameList.add(sList.get(i).getS_name());
            }
        } else {
            return false;
        }
        return s_nameList.contains(s_name);
    }

    /**
     * Playlist handed to the player. It is rebuilt on every item tap from the lessons of the
     * tapped entry.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;

    /**
     * Handles every successful presenter reply. The spinner closes first, and a null pager means
     * the view is gone, so nothing is updated.
     */
    @Override
    public void onScuess(Object bean) {
        dismissLoading();
        if (pager == null) {
            return;
        }
        if (bean instanceof CSAuditionBean) {
            CSAuditionBean CSAuditionBean = (CSAuditionBean) bean;
            int err = CSAuditionBean.getErr();
            // A negative error_code logs the user out: the push alias is cleared, the login screen
            // opens and the host activity finishes. The method does not return here, so the err
            // checks below still run.
            if (CSAuditionBean.getError_code() < 0) {
                clearAlias();
                startActivity(new Intent(getContext(), CSLoginActivity.class));
                getActivity().finish();
            }
            if (err == 0) {
                pager.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                trialRetry.setVisibility(View.GONE);

                List<CSAuditionBean.DataBean> data = CSAuditionBean.getData();
                if (data != null) {
                    if (data.size() > 0) {

                        // Only entries with at least one lesson in playCl are listed. When none
                        // remain, the empty state shows just as it does for an empty reply.
                        List<CSAuditionBean.DataBean> microveCurriculons = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            List<CSAuditionBean.DataBean.PlayClBean> playCl = data.get(i).getPlayCl();
                            if (playCl != null && playCl.size() > 0) {

                                microveCurriculons.add(data.get(i));
                            }
                        }
                        if (microveCurriculons.size() > 0) {
                            courseAuditionNullRl.setVisibility(View.GONE);
                            courseAuditionRecyclerView.setVisibility(View.VISIBLE);

                            // Every reply sets a new adapter and layout manager rather than
                            // updating the old adapter.
                            CSCourseAuditionAdapter = new CSCourseAuditionAdapter(microveCurriculons, getActivity());

                            courseAuditionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            courseAuditionRecyclerView.setAdapter(CSCourseAuditionAdapter);
                            CSCourseAuditionAdapter.setEvent((msg, position) -> {
                                // Both storage permissions must already be granted. Otherwise
                                // AuthorityDialog is shown and nothing plays.
                                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                        ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                                    videoDatas = new ArrayList<>();
                                    // position indexes microveCurriculons, the filtered list the
                                    // adapter was given, so it matches the tapped row even when
                                    // unplayable entries were dropped.
                                    List<CSAuditionBean.DataBean.PlayClBean> microCurriculons = microveCurriculons.get(position).getPlayCl();
                                    for (int i = 0; i < microCurriculons.size(); i++) {
                                        CSAuditionBean.DataBean.PlayClBean dataBean = microCurriculons.get(i);
                                        String play_name = dataBean.getPlay_name();
                                        int play_duration = dataBean.getPlay_duration();
                                        //老师名字
                                        String play_instructor = dataBean.getPlay_instructor();

                                        String play_replay_id = dataBean.getPlay_replay_id();
                                        // Each lesson becomes a HuodeVideoInfo carrying its name,
                                        // its replay id as the video id, its duration as text and
                                        // its instructor. play_id and play_sid become cid and sid.
                                        HuodeVideoInfo huodeVideoInfo = new HuodeVideoInfo(play_name, play_replay_id, play_duration + "", "", play_instructor);
                                        huodeVideoInfo.setNickname(play_instructor);
                                        huodeVideoInfo.setVideoTime(play_duration + "");
                                        huodeVideoInfo.setVideoTitle(play_name);
                                        huodeVideoInfo.setVideoId(play_replay_id);
                                        huodeVideoInfo.setCid(dataBean.getPlay_id() + "");
                                        huodeVideoInfo.setSid(dataBean.getPlay_sid() + "");
                                        videoDatas.add(huodeVideoInfo);
                                    }
                                    // msg is the tapped lesson, and its replay id, name and ids
                                    // pick the starting video. videoDatas supplies the whole
                                    // lesson list of that entry. The player is told tag "1", title
                                    // "目录" and type 0.
                                    int play_id = msg.getPlay_id();
                                    String play_replay_id = msg.getPlay_replay_id();
                                    int play_sid = msg.getPlay_sid();
                                    String play_name = msg.getPlay_name();
                                    msg.getPlay_duration();

                                    Intent intent = new Intent(getContext(), NewSpeedPlayActivity.class);
                                    intent.putExtra("videoId", play_replay_id);
                                    intent.putExtra("videoTitle", play_name);
                                    intent.putExtra("tag", "1");
                                    intent.putExtra("title", "目录");
                                    intent.putExtra("cid", play_id + "");
                                    intent.putExtra("sid", play_sid + "");
                                    intent.putExtra("type", 0);
                                    intent.putParcelableArrayListExtra("videoDatas", videoDatas);
                                    startActivity(intent);
                                } else {
                                    new AuthorityDialog("查看学习视频", getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                                }
                            });
                        } else {
                            noListen();
                        }
                    } else {
                        noListen();

                    }
                }else {
                    noListen();

                }

            } else {
                // A non-zero err on the trial reply goes to loadFail, which fills the student-side
                // error panel rather than the trial views.
                loadFail();
            }

        } else if (bean instanceof CSCourseDurationBean) {
            CSCourseDurationBean CSCourseDurationBean = (CSCourseDurationBean) bean;
            if (CSCourseDurationBean.getErr() == 0) {
                int count = CSCourseDurationBean.getCount();
                int dayCo1 = CSCourseDurationBean.getDay_co();
                int eoDay1 = CSCourseDurationBean.getEo_day();
                if (counts == null) {
                    return;
                }
                // count and eo_day pass through DateUtil.getMin before display, while day_co is
                // shown as received. A null counts view means the layout is gone, so nothing is
                // shown.
                int minute = DateUtil.getMin(count);
                int minute1 = DateUtil.getMin(eoDay1);
                counts.setText(minute + "");
                dayCo.setText(dayCo1 + "");
                eoDay.setText(minute1 + "");

                // All three values at zero count as no study yet: the placeholder row courseToprl
                // shows, and the stats line and its note hide.
                if (count == 0 && eoDay1 == 0 && dayCo1 == 0) {
                    courseToprl.setVisibility(View.VISIBLE);
                    courseTopline.setVisibility(View.GONE);
                    zhu.setVisibility(View.GONE);
                } else {
                    courseToprl.setVisibility(View.GONE);
                    courseTopline.setVisibility(View.VISIBLE);
                    zhu.setVisibility(View.VISIBLE);
                }

            }

        } else if (bean instanceof CSCourseProlistBean) {
            // Builds the subject tabs. The project shown is the earlier choice when its subjects
            // still exist in the fresh list, and otherwise the first project. The stored selection
            // keys are brought in line with what is shown.
            CSCourseProlistBean CSCourseProlistBean = (CSCourseProlistBean) bean;
            int err1 = CSCourseProlistBean.getErr();
            String msg = CSCourseProlistBean.getMsg();
            if (CSCourseProlistBean.getError_code() < 0) {
                clearAlias();
                startActivity(new Intent(getContext(), CSLoginActivity.class));
                getActivity().finish();
            }
            if (err1 == 0) {

                List<String> s_name = new ArrayList<String>();
                List<String> s_id = new ArrayList<String>();
                //全部项目
                data = CSCourseProlistBean.getData();

                // With a non-empty list the tabs are rebuilt from scratch, the error and empty
                // panels hide, and the list is stored as JSON under PROJECTLIST.
                if (data != null) {
                    if (data.size() > 0) {
                        pager.setVisibility(View.VISIBLE);
                        ll.setVisibility(View.GONE);
                        all.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        String s = GsonUtil.toJsonStr(data);
                        SharePreferentionUtil.getInstance(getContext()).putSP(CSConstants.PROJECTLIST, s);
                        //现在有的
                        CSCourseProlistBean.DataBean stuPro = null;
                        // A non-empty STUSELECTPRO means a project was chosen before, and its JSON
                        // saved under CSConstants.stu is the reference. When that JSON is empty,
                        // this branch adds no subjects, so no tabs are built.
                        if (!TextUtils.isEmpty(SharePreferentionUtil.getInstance(getContext()).getSP(CSConstants.STUSELECTPRO))) {
                            String stuSelectProJson = SharePreferentionUtil.getInstance(getContext()).getSP(CSConstants.stu);
                            if (!TextUtils.isEmpty(stuSelectProJson)) {
                                stuPro = GsonUtil.toObj(stuSelectProJson, CSCourseProlistBean.DataBean.class);
                                // The saved project's name is written as both the selected and the
                                // downloading project name before it is checked against the fresh
                                // list.
                                String proName = stuPro.getName();
                                SharePreferentionUtil.getInstance(getContext()).putSP(CSConstants.PROSELECTNAME, proName);
                                SharePreferentionUtil.getInstance(getContext()).putSP(CSConstants.downloadingProName, proName);


                                int id = 0;
                                List<CSCourseProlistBean.DataBean.SubjectListBean> subject_list = stuPro.getSubject_list();
                                String name11 = stuPro.getName();

                                // Looks up the saved project by name in the fresh list and copies
                                // that project's subjects into listSearch. stuPro follows the loop
                                // index, so afterwards it is the matching project, or the last
                                // project when none matched.
                                for (int i = 0; i < data.size(); i++) {
                                    stuPro = data.get(i);
                                    List<CSCourseProlistBean.DataBean.SubjectListBean> subject_list1 = data.get(i).getSubject_list();

                                    if (name11.equals(data.get(i).getName())) {

                                        listSearch = new ArrayList<>();
                                        for (int i1 = 0; i1 < subject_list1.size(); i1++) {
                                            CSCourseProlistBean.DataBean.SubjectListBean subjectListBean = new CSCourseProlistBean.DataBean.SubjectListBean();
                                            subjectListBean.setS_name(subject_list1.get(i1).getS_name());
                                            subjectListBean.setS_id(subject_list1.get(i1).getS_id());
                                            subjectListBean.setS_pid(subject_list1.get(i1).getS_pid());
                                            listSearch.add(subjectListBean);
                                        }
                                        break;
                                    }
                                }
                                // Each saved subject is tested against the fresh subjects. While
                                // they match, the tabs are the fresh subjects, refilled on each
                                // pass with the same content. The first saved subject missing from
                                // the fresh list switches everything to the first project and ends
                                // the loop. A null listSearch makes useList return false, which
                                // takes the same switch.
                                for (int i = 0; i < subject_list.size(); i++) {
                                    //判断管理员后台设置的拥有项目的课程是否包含该学员的课程 判断当前选中的是否被包含 不包含的话就设置当成第一次进来
                                    //当前项目
                                    String subjectProName = subject_list.get(i).getS_name();
                                    //当前项目id
                                    int subjectProId = subject_list.get(i).getS_id();


                                    if (useList(listSearch, subjectProName)) {
                                        //管理员后台设置的拥有项目id
                                        s_name.clear();
                                        s_id.clear();

                                        for (int j = 0; j < listSearch.size(); j++) {

                                            s_name.add(listSearch.get(j).getS_name());
                                            s_id.add(listSearch.get(j).getS_id() + "");
                                        }

                                        // A stored subject id is kept. Only when none is stored
                                        // does the saved project's first subject become the
                                        // selection.
                                        if (TextUtils.isEmpty(SharePreferentionUtil.getInstance(getContext()).getSP(CSConstants.STUSELECT))) {
                                            SharePreferentionUtil.getInstance(getContext()).putSP(CSConstants.STUSELECT, subject_list.get(0).getS_id() + "");
                                            SharePreferentionUtil.getInstance(getContext()).putSP("course", subject_list.get(0).getS_name());

                                        }

                                    } else {
                                        // The first project's subjects become the tabs, and its
                                        // first subject, its name and its id overwrite every
                                        // stored selection key, the download keys included.
                                        stuPro = data.get(0);
                                        List<CSCourseProlistBean.DataBean.SubjectListBean> subject_list1 = data.get(0).getSubject_list();
                                        id = data.get(0).getId();
                                        String proName1 = data.get(0).getName();
                                        s_name.clear();
                                        s_id.clear();
                                        for (int j = 0; j < subject_list1.size(); j++) {

                                            s_name.add(subject_list1.get(j).getS_name());
                                            s_id.add(subject_list1.get(j).getS_id() + "");
                                        }

                                        SharePreferentionUtil.getInstance(getContext()).putSP(CSConstants.STUSELECT, subject_list1.get(0).getS_id() + "");
                                        SharePreferentionUtil.getInstance(getContext()).putSP("course", subject_list1.get(0).getS_name());
                                        SharePreferentionUtil.getInstance(getContext()).putSP(CSConstants.PROSELECTNAME, proName1);
                                        SharePreferentionUtil.getInstance(getContext()).putSP(CSConstants.downloadingProName, proName1);
                                        SharePreferentionUtil.getInstance(getContext()).putSP(CSConstants.STUSELECTPRO, id + "");
                                        SharePreferentionUtil.getInstance(getContext()).putSP(CSConstants.downloadingProId, id + "");

                                        break;
                                    }


                                }
                            }
                        } else {
                            // No earlier choice, so the first project is selected and stored. Its
                            // first subject is chosen only when no subject id is stored; the check
                            // runs once per subject but writes the same first subject each time.
                            Log.e("tag", "onScuess:nnnn ");
                            stuPro = data.get(0);
                            int id = data.get(0).getId();
                            SharePreferentionUtil.getInstance(getContext()).putSP(CSConstants.STUSELECTPRO, id + "");
                            SharePreferentionUtil.getInstance(getContext()).putSP(CSConstants.downloadingProId, id + "");
                            String proName1 = data.get(0).getName();
                            SharePreferentionUtil.getInstance(getContext()).putSP(CSConstants.PROSELECTNAME, proName1);
                            SharePreferentionUtil.getInstance(getContext()).putSP(CSConstants.downloadingProName, proName1);

                            List<CSCourseProlistBean.DataBean.SubjectListBean> subject_list = data.get(0).getSubject_list();
                            for (int j = 0; j < subject_list.size(); j++) {

                                s_name.add(subject_list.get(j).getS_name());
                                s_id.add(subject_list.get(j).getS_id() + "");
                                if (TextUtils.isEmpty(SharePreferentionUtil.getInstance(getContext()).getSP(CSConstants.STUSELECT))) {
                                    SharePreferentionUtil.getInstance(getContext()).putSP("course", subject_list.get(0).getS_name());
                                    SharePreferentionUtil.getInstance(getContext()).putSP(CSConstants.STUSELECT, subject_list.get(0).getS_id() + "");

                                }
                            }
                        }
                        //            碎片集合
                        List<Fragment> fragmentList = new ArrayList<>();
                        // One tab fragment per subject, built from that subject's id and name.
                        // s_id and s_name stay index-aligned with the pages, which onPageSelected
                        // and the restore loop below depend on.
                        for (int i = 0; i < s_name.size(); i++) {
                            CSCourseTabFragment courseFragment = new CSCourseTabFragment();
                            CSCourseTabFragment questionnaireFragment1 = courseFragment.newInstance(s_id.get(i), s_name.get(i));
                            fragmentList.add(questionnaireFragment1);

                        }

                        // The project now shown is saved under CSConstants.stu, where the next
                        // reply reads it back as the earlier choice.
                        String s1 = GsonUtil.toJsonStr(stuPro);
                        SharePreferentionUtil.getInstance(getContext()).putSP(CSConstants.stu, s1);

                        //            碎片适配器
                        CSCoursePagerAdapter viewpagerAdapter = new CSCoursePagerAdapter(getChildFragmentManager(), fragmentList, s_name);
                        if (pager != null) {

                            pager.setAdapter(viewpagerAdapter);


                            tab.setupWithViewPager(pager);//关联tab_vp
                        }

                        // verticalOffset is 0 when the app bar is fully open and minus its height
                        // when fully collapsed. For example, a height of 400 with an offset of
                        // -400 sums to 0, and only then does lin turn white.
                        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                if (appbar == null) {
                                    return;
                                }
                                if ((verticalOffset + appbar.getHeight()) == 0) {
                                    lin.setBackgroundResource(R.color.white);
                                } else {
                                    lin.setBackgroundResource(R.drawable.pop_background_shape);

                                }
                            }
                        });
                        // Switching tabs records the subject name under "course" and its id under
                        // STUSELECT, so the next rebuild reopens the same tab.
                        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {

                                String s_id1 = s_id.get(position);
                                String s_name1 = s_name.get(position);
                                SharePreferentionUtil.getInstance(getContext()).putSP("course", s_name1);
                                SharePreferentionUtil.getInstance(getContext()).putSP(CSConstants.STUSELECT, s_id1);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        // Reopens the stored subject's tab when its id is still in the list.
                        // setCurrentItem also fires onPageSelected, which writes the same values
                        // back. When the id is gone, the pager stays on its first page.
                        String select = SharePreferentionUtil.getInstance(getContext()).getSP(CSConstants.STUSELECT);


                        if (!TextUtils.isEmpty(select)) {

                            for (int m = 0; m < s_id.size(); m++) {
                                if (select.equals(s_id.get(m))) {
                                    pager.setCurrentItem(m);
                                }
                            }
                        }


                    } else {
                        // An empty project list shows the ll placeholder and hides the tabs, the
                        // all link and the error panel.
                        Log.e("tag", "onScuess: rrrr");
                        ll.setVisibility(View.VISIBLE);
                        all.setVisibility(View.GONE);
                        pager.setVisibility(View.GONE);
                        netLin.setVisibility(View.GONE);

                    }
                }


            } else {
                // A non-zero err only shows the server message, and the tabs keep their previous
                // state.
                ToastUtil.showText(getContext(), msg);
            }


        } else if (bean instanceof CSRegisterBean) {
            // Handles the ID-check reply. err 0 goes on to signing, 3 shows a toast and turns the
            // sheet to its failure panel, and 4 only closes the dialogs and the keyboard. Any
            // other value shows the message.
            CSRegisterBean CSRegisterBean = (CSRegisterBean) bean;
            int err = CSRegisterBean.getErr();
            String msg = CSRegisterBean.getMsg();
            String data = CSRegisterBean.getData();
            Log.e("tag", "onScuess: " + data + "===" + msg + "===" + err);
            if (err == 0) {
                // Signing chain: upload the document built from the response data, then request an
                // external sign with the returned ContractId, agreeId and billNos. The signing
                // page opens with request code 3003. A failed or unreadable upload closes the
                // spinner with a toast.
                FaddApi.UploadDocs(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtil.showText(getContext(), getResources().getString(R.string.data_load_fail));
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(response);

                            if (jsonObject.getIntValue("code") == 0) {
                                String data = JSON.parseObject(response).getString("data");
                                String documentId = JSON.parseObject(data).getString("ContractId");

                                Log.e("tag", "onResponse:billNos " + billNos);
                                // billNos is the field read when this callback runs, set from the
                                // first agreement of the student-info reply. A failed sign request
                                // is only logged.
                                FaddApi.Extsign(documentId, agreeId, billNos, new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        Log.e("tag", "onError: " + e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(String response) {

                                        if (JSON.parseObject(response).getIntValue("code") == 0) {

                                            String datas = JSON.parseObject(response).getString("data");
                                            Log.e("tag", "onResponse: " + datas);

                                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                                            intent.putExtra("type", 2);
                                            intent.putExtra("url", datas);
                                            // The signing page opens as WebViewActivity type 2
                                            // with the returned URL, and its result comes back
                                            // under request code 3003.
                                            startActivityForResult(intent, 3003);

                                        }
                                    }
                                });

                            }
                        } catch (Exception e) {
                            LoadingDialog.cancelDialogForLoading();
                            ToastUtil.showText(getContext(), getResources().getString(R.string.data_load_fail));
                        }


                    }
                }, data);

            } else if (err == 3) {
                ToastUtil.showText(getContext(), msg);
                AgreeFail();

            } else if (err == 4) {
                if (alertDialogs != null) {
                    alertDialogs.dismiss();
                }
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                if (imm != null) {
                    if (edname != null) {
                        imm.hideSoftInputFromWindow(edname.getWindowToken(), 0);
                    }
                }

            } else {
                ToastUtil.showText(getContext(), msg);

            }

        } else if (bean instanceof CSLoginBean) {
            CSLoginBean CSLoginBean = (CSLoginBean) bean;
            int err = CSLoginBean.getErr();
            // err 0 with data stores is_help and the whole data object as JSON under user_info.
            // Only the first entry of a non-empty agreement list is used. An empty list or null
            // data goes to disMiss, and a null list does nothing further.
            if (err == 0) {
                CSLoginBean.DataBean data = CSLoginBean.getData();

                if (data != null) {
                    List<CSLoginBean.DataBean.AgreeIdAppListBean> agree_id_app_list = data.getAgree_id_app_list();
                    is_help = data.getIs_help();
                    String s = GsonUtil.toJsonStr(data);
                    SharePreferentionUtil.getInstance(getContext()).putSP("user_info", s);
                    if (agree_id_app_list != null) {

                        Log.e("TAG", "onClick: 课程" + agree_id_app_list.size());
                        if (agree_id_app_list.size() > 0) {
                            // The first agreement's id, count, type and bill number fill the
                            // fields that the signing chain reads. agr_cou later decides in
                            // findPersonCertInfo whether signing is still offered.
                            agreeId = agree_id_app_list.get(0).getAgr_id();
                            agr_cou = agree_id_app_list.get(0).getAgr_cou();
                            agree_type = agree_id_app_list.get(0).getType();
                            billNos = agree_id_app_list.get(0).getBill_no();
                            agreeIndex = 0;
                            if (imm != null) {
                                if (edname != null) {
                                    imm.hideSoftInputFromWindow(edname.getWindowToken(), 0);
                                }
                            }
                            if (alertDialogs != null) {
                                alertDialogs.dismiss();
                            }
                            if (agreedialog != null) {
                                // agreedialog is dismissed and set to null. That makes
                                // getPopAgreement build a new dialog around the freshly inflated
                                // layout; a kept instance would still show its old view.
                                agreedialog.dismiss();
                                agreedialog = null;
                            }

                            Log.e("tag", "onScuess: onClick");
                            LoadingDialog.cancelDialogForLoading();
                            InspectContract();
                        } else {
                            disMiss();
                        }

                    }


                } else {
                    disMiss();
                }


            }

        } else if (bean instanceof CSGuidanceBean) {
            // A successful guidance reply reloads student info through getCsStuInfoData; msg is
            // read but not shown.
            CSGuidanceBean CSGuidanceBean = (CSGuidanceBean) bean;
            int err = CSGuidanceBean.getErr();
            String msg = CSGuidanceBean.getMsg();
            if (err == 0) {
                getCsStuInfoData();

            }
        } else if (bean instanceof CSEstAddBean) {
            // A successful estAdd reply triggers the analysis request. onResume sends estAdd only
            // for students.
            CSEstAddBean CSEstAddBean = (CSEstAddBean) bean;
            int err = CSEstAddBean.getErr();
            if (err == 0) {
                CSAuditionPresenter.analyse(returnToken(getActivity()));
            }
        }

    }

    /**
     * Three chained requests: fetch and store an access token, query the contracts for agreeId and
     * billNos, then report the found contract back. An empty contract list opens the agreement
     * dialog. Exceptions in each step are caught and dropped, and request errors are only logged.
     */
    public void InspectContract() {
        Log.e("tag", "InspectContract: ");
        FaddApi.regaccessToken(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onErrorregaccessToken: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    Log.e("tag", "onResponse: ");
                    //其实它也只是实现了map
                    JSONObject jsonObject = JSON.parseObject(response);

                    if (jsonObject.getIntValue("code") == 0) {
                        String data = JSON.parseObject(response).getString("data");
                        String access_token = JSON.parseObject(data).getString("access_token");
                        SharePreferentionUtil.getInstance(getContext()).putSP("access_token", access_token);

                        FaddApi.InspectContract("" + agreeId, billNos, new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Log.e("tag", "onError: InspectContract" + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                Log.e("tag", "onResponse:查询 " + response);
                                try {
                                    //其实它也只是实现了map
                                    JSONObject jsonObject = JSON.parseObject(response);
                                    if (!jsonObject.containsKey("code")) {

                                        return;
                                    }
                                    if (JSON.parseObject(response).getIntValue("code") == 0) {
                                        JSONArray data = JSON.parseObject(response).getJSONArray("data");
                                        if (data.size() > 0) {
                                            // The loop keeps the last entry's bill_no and
                                            // view_pdf_url. These locals shadow the billNos field,
                                            // which stays unchanged.
                                            String billNos = null;
                                            String view_pdf_url = null;

                                            for (int i = 0; i < data.size(); i++) {
                                                JSONObject jsonObject3 = data.getJSONObject(i);

                                                billNos = jsonObject3.getString("bill_no");
                                                view_pdf_url = jsonObject3.getString("view_pdf_url");

                                            }
                                            FaddApi.AgreeMent(agreeId, billNos, view_pdf_url, new StringCallback() {
                                                @Override
                                                public void onError(Request request, Exception e) {

                                                }

                                                @Override
                                                public void onResponse(String response) {
                                                    try {
                                                        // The containsKey check reads jsonObject from the
                                                        // enclosing contract-query response. Success needs
                                                        // both err 0 and the exact message "更新成功". On
                                                        // success the agreement dialog closes, isSeePerson
                                                        // is reset and student info reloads.
                                                        if (!jsonObject.containsKey("code")) {

                                                            return;
                                                        }
                                                        Log.e("tag", "onResponse: " + response);
                                                        if (JSON.parseObject(String.valueOf(response)).getIntValue("err") == 0
                                                                && JSON.parseObject(String.valueOf(response)).getString("msg").equals("更新成功")) {
                                                            if (agreedialog != null) {
                                                                agreedialog.dismiss();
                                                            }

                                                            isSeePerson = false;
                                                            LoadingDialog.cancelDialogForLoading();
                                                            getCsStuInfoData();
                                                        }
                                                    } catch (Exception e) {

                                                    }


                                                }
                                            });

                                        } else {
                                            Log.e("tag", "onResponse: 查询else");
                                            getPopAgreement();
                                        }
                                    }
                                } catch (Exception e) {

                                }

                            }
                        });

                    }
                } catch (Exception e) {

                }


            }
        });

    }

    /**
     * Closes both dialogs and the keyboard. It is the path taken when the student-info reply
     * carries no agreement to sign, and it shows the two-step guidance popup only when is_help is
     * 2.
     */
    public void disMiss() {
        if (alertDialogs != null) {
            alertDialogs.dismiss();
        }
        if (agreedialog != null) {
            agreedialog.dismiss();
        }
        if (imm != null) {
            if (edname != null) {
                imm.hideSoftInputFromWindow(edname.getWindowToken(), 0);
            }
        }
        if (is_help == 2) {
            getPopguidance();
        }
    }

    /**
     * Sends the JPush registration id as info, term_type 3 on tablets and 4 otherwise, and
     * is_agree_sign 1. Each call makes a new CSLoginPresenter that reports to this fragment.
     */
    public void getCsStuInfoData() {

        Map<String, Object> params = new HashMap<>();
        //极光推送注册id
        params.put("info", JPushInterface.getRegistrationID(getContext()));
        if (OSUtil.isPad(getContext())) {
            params.put("term_type", 3);
        } else {
            params.put("term_type", 4);
        }
        params.put("is_agree_sign", 1);

        new CSLoginPresenter(this).stuInfo(returnToken(getActivity()), params);


    }

    /**
     * Switches the verification sheet to its success panel. getPopRatifyAnAccord must have run
     * first, because every view used here is bound there.
     */
    public void Agreesuccess() {

        pop_naneRl.setVisibility(View.GONE);
        pop_pswdRl.setVisibility(View.GONE);
        pop_succeed_rl.setVisibility(View.VISIBLE);
        pop_fall_rl.setVisibility(View.GONE);
        btn.setText("立刻学习");
        pop_text.setText("认证成功");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A NetTwoUtil result of 1 only shows the network-error toast. 0 and 2 go on to
                // reload student info, and any other value does nothing.
                int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);


                if (netWorkStart == 1) {
                    ToastUtil.showText(getActivity(), getResources().getString(R.string.net_error));

                } else if (netWorkStart == 0 || netWorkStart == 2) {
                    Log.e("TAG", "onClick: 111111111");
                    //请求学员的课程包
                    getCsStuInfoData();


                }
            }
        });
        // The empty listener makes the success panel consume its own taps.
        pop_succeed_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }

        });
        btn.setEnabled(true);
        btn.setBackground(getResources().getDrawable(R.drawable.cs_theme_eight));

    }

    /**
     * Switches the sheet to its failure panel and turns its button into a dial button. It returns
     * early when the sheet has never been built. It also closes the loading dialog, which ends the
     * signing attempt on screen.
     */
    public void AgreeFail() {
        if (pop_succeed_rl == null) {
            return;
        }
        pop_succeed_rl.setVisibility(View.GONE);
        pop_naneRl.setVisibility(View.GONE);
        pop_pswdRl.setVisibility(View.GONE);
        pop_fall_rl.setVisibility(View.VISIBLE);
        LoadingDialog.cancelDialogForLoading();
        pop_text.setText("认证失败");
        btn.setText("拨打电话");

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                intent.setAction(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + io.dcloud.chongshi.base.CSConstants.PHONE);
                intent.setData(data);
                startActivity(intent);
            }
        });
        btn.setEnabled(true);
        btn.setBackground(getResources().getDrawable(R.drawable.cs_theme_eight));
    }

    /**
     * Failure callback. is_stu "1" uses netLin and hides the tabs, the all link and the stats
     * line. Any other value uses the trial empty-state views with trialRetry and hides the dial
     * hint. The texts and image depend on whether NetUtil reports a network, so an offline device
     * reads differently from a failed request. A null textOne means the view is gone.
     */
    @Override
    public void onFaile(String msg) {
        Log.e("tag", "onFaile:bbb " + msg);
        dismissLoading();
        if (textOne == null) {
            return;
        }
        boolean netWorks = NetUtil.isNetworkAvailable(getContext());
        String is_stu = SharePreferentionUtil.getInstance(getContext()).getSP("is_stu");
        if (is_stu.equals("1")) {
            if (!netWorks) {
                textOne.setText(getResources().getString(R.string.nonet));
                textTwo.setText(getResources().getString(R.string.nonets));
                imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
            } else {
                imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                textOne.setText(getResources().getString(R.string.data_load_fail));
                textTwo.setText(getResources().getString(R.string.click_reload));
            }
            retry.setVisibility(View.VISIBLE);
            netLin.setVisibility(View.VISIBLE);
            pager.setVisibility(View.GONE);
            all.setVisibility(View.GONE);
            courseToprl.setVisibility(View.VISIBLE);
            courseTopline.setVisibility(View.GONE);
            zhu.setVisibility(View.GONE);
        } else {
            if (!netWorks) {
                courseAuditionNullTexta.setText(getResources().getString(R.string.nonet));
                courseAuditionNullTextc.setText(getResources().getString(R.string.nonets));
                courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.net));
            } else {
                courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                courseAuditionNullTexta.setText(getResources().getString(R.string.data_load_fail));
                courseAuditionNullTextc.setText(getResources().getString(R.string.click_reload));
            }
            courseAuditionNullTextb.setVisibility(View.GONE);
            courseAuditionRecyclerView.setVisibility(View.GONE);
            courseAuditionNullRl.setVisibility(View.VISIBLE);
            trialRetry.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Fills the student error panel without checking is_stu and hides the tabs and the all link.
     * The image and both texts follow the same network test as onFaile.
     */
    public void loadFail() {
        boolean netWorks = NetUtil.isNetworkAvailable(getContext());
        dismissLoading();
        all.setVisibility(View.GONE);
        pager.setVisibility(View.GONE);
        if (!netWorks) {

            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {

            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        }
        textOne.setText(!netWorks ? getResources().getString(R.string.nonet) : getResources().getString(R.string.data_load_fail));
        textTwo.setText(!netWorks ? getResources().getString(R.string.nonets) : getResources().getString(R.string.click_reload));
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
    }

    private PopWindowView popupWindow;
    private InputMethodManager imm;

    /**
     * Full-screen two-step guidance popup over the activity's decor view. Tapping guidance_xyb_img
     * swaps the first step for the second, and guidance_btn sends the guidance request and closes
     * the popup. Outside taps do not dismiss it. The PopupWindow is created on the first call and
     * reused afterwards.
     */
    public void getPopguidance() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View inflate = View.inflate(getContext(), R.layout.course_guidance_pop, null);

        if (popupWindow1 == null) {
            popupWindow1 = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        popupWindow1.setTouchable(true);//控件可以被点击
        //获取焦点
        popupWindow1.setFocusable(true);
        popupWindow1.setOutsideTouchable(false);
        popupWindow1.setBackgroundDrawable(new BitmapDrawable());
        //获得手机的宽高
        DisplayMetrics metric = new DisplayMetrics();

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
        popupWindow1.setHeight(-1);
        popupWindow1.setAnimationStyle(R.style.pop_shop_anim);

        popupWindow1.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        RelativeLayout yidao_rl = (RelativeLayout) inflate.findViewById(R.id.yidao_rl);
        ImageView guidance_xyb_img = (ImageView) inflate.findViewById(R.id.guidance_xyb_img);
        RelativeLayout yidao_rlb = (RelativeLayout) inflate.findViewById(R.id.yidao_rlb);
        ImageView guidance_btn = (ImageView) inflate.findViewById(R.id.guidance_btn);


        guidance_xyb_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yidao_rl.setVisibility(View.GONE);
                yidao_rlb.setVisibility(View.VISIBLE);

            }
        });
        guidance_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guidance();
                popupWindow1.dismiss();


            }
        });
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popwindow隐藏时恢复屏幕正常透明度
                backgroundAlphas(1.0f);
            }
        });
        // showAtLocation has just run, so the activity window is dimmed to 0.3 here, and the
        // dismiss listener restores 1.0.
        if (popupWindow1.isShowing()) {
            // popwindow显示时设置透明度
            backgroundAlphas(0.3f);
        }


    }


    private PopupWindow popupWindow1;

    /**
     * Sets the alpha of the whole activity window, from 0.0 (transparent) to 1.0 (opaque), and
     * adds FLAG_DIM_BEHIND.
     */
    public void backgroundAlphas(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * Sends the verified name and ID number from findPersonCertInfo together with agreeId for the
     * ID check. Nothing is sent while the presenter is null, and the reply comes back through
     * onScuess.
     */
    public void getCheckCard() {
        if (CSAuditionPresenter != null) {
            Map<String, Object> params = new HashMap<>();

            params.put("name", person_name);//真实姓名
            params.put("id_card", id_card);//身份证号
            params.put("agr_id", agreeId);//协议id
            CSAuditionPresenter.checkCard(returnToken(getActivity()), params);

        }
    }

    /**
     * Filled from the certificate reply in findPersonCertInfo. They are prefilled into the
     * verification sheet and sent by getCheckCard.
     */
    private String person_name;
    private String id_card;
    private ScreenListenerUtils screenListener;
    // The agreement text of the newest dialog, which the screen listener resets.
    private TextView agreementText;
    /**
     * agreeId, agree_type, agr_cou and billNos come from the first entry of the student-info
     * agreement list and drive the whole signing chain.
     */
    private int agreeId;
    private AlertDialog alertDialogs;
    private int agreeIndex;
    private Button consentBtn;
    /**
     * Static, so one agreement dialog reference is shared by every instance of this fragment and
     * outlives each one. onDestroy dismisses the dialog but keeps the reference.
     */
    public static AlertDialog agreedialog;
    /**
     * Static flag set after the verification page reports success under request 3002. It makes the
     * consent button go straight to findPersonCertInfo, and it is reset once the agreement is
     * recorded.
     */
    public static boolean isSeePerson;
    private int agree_type;
    private int agr_cou;
    private TextView login_dialog_btext;
    private ProgressBar loadingText;
    private String billNos;

    /**
     * Builds the agreement dialog. agree_type 1 to 4 each choose an agreement title whose name is
     * black and tappable and opens CSAgreementActivity; any other type leaves the text empty. The
     * consent button starts certification: findPersonCertInfo once verified, fadada otherwise.
     */
    public void getPopAgreement() {

        View loginLayout = LayoutInflater.from(getActivity()).inflate(R.layout.course_pop, null);
        //将布局设置给Dialog

        AlertDialog.Builder builders = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builders.setView(loginLayout);//自定义设置
        builders.setCancelable(false);

        if (agreedialog != null) {
            agreedialog.dismiss();
        }
        if (agreedialog == null) {
            agreedialog = builders.create();
        }

        // consentBtn, login_dialog_btext, loadingText and agreementText now point into the layout
        // inflated in this call.
        loadingText = loginLayout.findViewById(R.id.loading_progressBar);
        consentBtn = loginLayout.findViewById(R.id.login_Dialog_consent_btns);
        login_dialog_btext = loginLayout.findViewById(R.id.login_Dialog_btext);
        TextView texts = loginLayout.findViewById(R.id.login_Dialog_atexts);
        agreementText = texts;
        texts.setText("");


        Log.e("tag", "getPopAgreement: " + agree_type);

        if (agree_type == 1) {

            if (agreedialog != null) {
                agreedialog.dismiss();
            }
            // Index 3 is the first character after "a 《", and index 11 is the closing bracket, so
            // the black, tappable span covers exactly the agreement name.
            String s = "a 《示例学堂班型协议》";
            // spannable is kept in a field so the screen listener can put the same text back
            // later.
            spannable = new SpannableStringBuilder(s);
            spannable.append("主要用来约定学员与示例教育机构权利与义务。");

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
            spannable.setSpan(foregroundColorSpan, 3, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            texts.setMovementMethod(LinkMovementMethod.getInstance());
            TextClicks textClicks = new TextClicks();
            spannable.setSpan(textClicks, 3, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            texts.setText("");
            texts.setText(spannable);
            texts.setBackground(null);

            texts.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));

        } else if (agree_type == 2) {
            if (agreedialog != null) {
                agreedialog.dismiss();
            }

            // This name is two characters longer, so its spans end at 13, again just before the
            // closing bracket; types 3 and 4 are the same length.
            String s = "a 《示例学堂高阶班型协议》";
            spannable = new SpannableStringBuilder(s);
            spannable.append("主要用来约定学员与示例教育机构权利与义务。");

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
            spannable.setSpan(foregroundColorSpan, 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            texts.setMovementMethod(LinkMovementMethod.getInstance());
            TextClicks textClicks = new TextClicks();
            spannable.setSpan(textClicks, 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            texts.setText("");
            texts.setText(spannable);
            texts.setBackground(null);

            texts.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));

        } else if (agree_type == 3) {
            if (agreedialog != null) {
                agreedialog.dismiss();
            }

            String s = "a 《示例学堂高端班型协议》";
            spannable = new SpannableStringBuilder(s);
            spannable.append("主要用来约定学员与示例教育机构权利与义务。");

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
            spannable.setSpan(foregroundColorSpan, 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            texts.setMovementMethod(LinkMovementMethod.getInstance());
            TextClicks textClicks = new TextClicks();
            spannable.setSpan(textClicks, 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            texts.setText("");
            texts.setText(spannable);
            texts.setBackground(null);

            texts.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));

        } else if (agree_type == 4) {
            if (agreedialog != null) {
                agreedialog.dismiss();
            }

            String s = "a 《示例学堂特训班型协议》";
            spannable = new SpannableStringBuilder(s);
            spannable.append("主要用来约定学员与示例教育机构权利与义务。");

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
            spannable.setSpan(foregroundColorSpan, 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            texts.setMovementMethod(LinkMovementMethod.getInstance());
            TextClicks textClicks = new TextClicks();
            spannable.setSpan(textClicks, 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            texts.setText("");
            texts.setText(spannable);
            texts.setBackground(null);

            texts.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));

        }

        // Registered once per fragment. Turning the screen on or off and unlocking it each dismiss
        // the agreement dialog, and screen-on also resets agreementText to the latest spannable.
        if (screenListener == null) {
            screenListener = new ScreenListenerUtils(getActivity());
            screenListener.begin(new ScreenListenerUtils.ScreenStateListener() {
                @Override
                public void onScreenOn() {
                    if (agreedialog != null) {
                        agreedialog.dismiss();
                    }
                    if (agreementText != null) {
                        Log.e("tag", "onScreenOn: " + String.valueOf(spannable));
                        agreementText.setText(spannable);

                    }
                    Log.e("TAG", "onScreenOff: 屏幕打开了");
                }

                @Override
                public void onScreenOff() {
                    if (agreedialog != null) {
                        agreedialog.dismiss();
                    }
                    Log.e("TAG", "onScreenOff: 屏幕关闭了");

                }

                @Override
                public void onUserPresent() {
                    if (agreedialog != null) {
                        agreedialog.dismiss();
                    }
                    Log.e("TAG", "onScreenOff: 解锁了");

                }
            });
        }

        // Camera and both storage permissions are required; otherwise AuthorityDialog asks for
        // them and the agreement dialog stays open. On consent the loading dialog opens before the
        // click check, and a request runs only when OtherUtils.isFastClicks returns true.
        consentBtn.setOnClickListener((View.OnClickListener) v -> {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                if (agreedialog != null) {
                    agreedialog.dismiss();
                }

                LoadingDialog.showDialogForLoading(getActivity());
                if (OtherUtils.isFastClicks()) {
                    if (isSeePerson) {
                        //去认证
                        findPersonCertInfo();
                    } else {
                        //去申请
                        fadada();
                    }
                }
            } else {
                new AuthorityDialog("签署协议", getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).show();
            }


        });


        //显示dialog
        if (!agreedialog.isShowing()) {
            agreedialog.show();
        }
        // After showing, the window gets no animation and a transparent background, set again on
        // every call.
        agreedialog.getWindow().setWindowAnimations(R.style.NullAnimationDialog);

        Objects.requireNonNull(agreedialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);


    }

    /**
     * Registers the account with the stored access token. ver_url, transactionNo and customer_id
     * are stored before branching. The reply's start value picks the next step: 1 fetches a
     * personal verification URL first, 2 goes straight to findPersonCertInfo, and anything else
     * closes the loading dialog with the server message.
     */
    public void fadada() {
        String access_token = SharePreferentionUtil.getInstance(getContext()).getSP("access_token");

        FaddApi.regAccount(access_token, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onErroraccess_token: " + e.getMessage());
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showText(getContext(), getResources().getString(R.string.data_load_fail));
            }

            @Override
            public void onResponse(String response) {

                try {
                    Log.e("tag", "onResponseregAccount: " + response);
                    JSONObject jsonObject = JSON.parseObject(response);

                    // Only a reply that carries a code key is processed further.
                    if (!jsonObject.containsKey("code")) {

                        return;
                    }

                    String msg = JSON.parseObject(response).getString("msg");

                    if (JSON.parseObject(response).getIntValue("code") == 0) {
                        String data = JSON.parseObject(response).getString("data");
                        String customer_id = JSON.parseObject(data).getString("customer_id");

                        int start = JSON.parseObject(data).getIntValue("start");
                        String trans = JSON.parseObject(data).getString("trans");
                        String ver_url = JSON.parseObject(data).getString("ver_url");
                        SharePreferentionUtil.getInstance(getContext()).putSP("ver_url", ver_url);
                        SharePreferentionUtil.getInstance(getContext()).putSP("transactionNo", trans);
                        SharePreferentionUtil.getInstance(getContext()).putSP("customer_id", customer_id);
                        String s = SharePreferentionUtil.getInstance(getContext()).getSP("transactionNo");
                        if (start == 1) {
                            FaddApi.getAuthPersonurl(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    Log.e("tag", "onErrord: " + e.getMessage());

                                }

                                @Override
                                public void onResponse(String response) {

                                    try {
                                        JSONObject jsonObject = JSON.parseObject(response);

                                        if (!jsonObject.containsKey("code")) {

                                            return;
                                        }

                                        if (JSON.parseObject(response).getIntValue("code") == 0) {
                                            String data = JSON.parseObject(response).getString("data");

                                            String url = JSON.parseObject(data).getString("url");
                                            String transactionNo = JSON.parseObject(data).getString("transactionNo");
                                            SharePreferentionUtil.getInstance(getContext()).putSP("transactionNo", transactionNo);

                                            // The returned url goes through FaddApi.decode and is
                                            // stored as ver_url, replacing the one from regAccount
                                            // before findPersonCertInfo reads it.
                                            String decode = FaddApi.decode(url);

                                            SharePreferentionUtil.getInstance(getContext()).putSP("ver_url", decode);
                                            findPersonCertInfo();


                                        }
                                    } catch (Exception e) {

                                    }

                                }
                            });
                        } else if (start == 2) {
                            findPersonCertInfo();

                        } else {
                            LoadingDialog.cancelDialogForLoading();
                            ToastUtil.showText(getContext(), msg);
                        }


                    } else {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtil.showText(getContext(), msg);
                    }
                } catch (Exception e) {
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtil.showText(getContext(), getResources().getString(R.string.data_load_fail));
                }


            }
        });

    }

    /**
     * Request 3002 with result 3001 and a results extra of 1 marks the person as verified; the
     * extra defaults to 0. Request 3003 (the signing page) reads results without acting on it.
     * Both branches need a non-null data intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3002 & resultCode == 3001) {
            int results = data.getIntExtra("results", 0);
            if (results == 1) {
                isSeePerson = true;
            }
        }
        if (requestCode == 3003 & resultCode == 3004) {
            data.getIntExtra("results", 0);
        }
    }

    /**
     * Queries the person's certificate state. code 2 means verification is still needed, so the
     * dialogs close and ver_url opens in WebViewActivity type 1 under request 3002. code 0 stores
     * the transaction number, the verified name and the ID, then continues to the certificate
     * application.
     */
    public void findPersonCertInfo() {
        // ver_url is read once, before the request, so a URL stored after this call is not used by
        // these callbacks.
        String ver_url = SharePreferentionUtil.getInstance(getContext()).getSP("ver_url");
        FaddApi.findPersonCertInfo(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Log.e("tag", "onResponse: " + response);

                try {
                    JSONObject jsonObject = JSON.parseObject(response);

                    if (!jsonObject.containsKey("code")) {

                        return;
                    }
                    int code = JSON.parseObject(response).getIntValue("code");
                    if (code == 2) {
                        if (agreedialog != null) {
                            agreedialog.dismiss();
                        }
                        LoadingDialog.cancelDialogForLoading();

                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("url", ver_url);
                        startActivityForResult(intent, 3002);

                    } else if (code == 0) {
                        String data = JSON.parseObject(response).getString("data");

                        String transaction_no = JSON.parseObject(data).getString("transaction_no");

                        person_name = JSON.parseObject(data).getString("person_name");
                        id_card = JSON.parseObject(data).getString("id_card");

                        SharePreferentionUtil.getInstance(getContext()).putSP("transaction_no", transaction_no);
                        // The sheet shows the verified name and ID. From the third failed check on
                        // (agr_cou >= 3) it offers a call instead of signing.
                        getPopRatifyAnAccord();
                        if (agr_cou >= 3) {
                            AgreeFail();
                            return;
                        }

                        // ApplyCert code 0 goes on to the ID-card check. Code 5 sends the user to
                        // the verification page, as code 2 does above, and any other code does
                        // nothing.
                        FaddApi.ApplyCert(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Log.e("tag", "onError: " + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                Log.e("tag", "onResponse: " + response);

                                JSONObject jsonObject = JSON.parseObject(response);

                                if (!jsonObject.containsKey("code")) {

                                    return;
                                }
                                int code = JSON.parseObject(response).getIntValue("code");
                                if (code == 0) {
                                    getCheckCard();
                                } else if (code == 5) {
                                    String msg = JSON.parseObject(response).getString("msg");


                                    if (agreedialog != null) {
                                        agreedialog.dismiss();
                                    }
                                    LoadingDialog.cancelDialogForLoading();
                                    Log.e("tag", "onResponse: " + ver_url);
                                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                                    intent.putExtra("type", 1);
                                    intent.putExtra("url", ver_url);
                                    startActivityForResult(intent, 3002);


                                }
                            }
                        });


                    }
                } catch (Exception e) {

                }

                Log.e("tag", "onResponse: " + response);
            }
        });
    }

    /**
     * Reloads on every resume, so coming back from the interest, project, player or signing
     * screens refreshes the tab. Students also send estAdd before the load.
     */
    @Override
    public void onResume() {
        super.onResume();
        CSAuditionPresenter = new CSAuditionPresenter(this);
            if (SharePreferentionUtil.getInstance(getContext()).getSP("is_stu").equals("1")) {
                CSAuditionPresenter.estAdd(returnToken(getActivity()));
            }

        getCsCourseData();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("tag", "onPause: ");

    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("tag", "onDetach: ");

    }

    /**
     * Dismisses both dialogs and stops the screen listener; the static agreedialog reference
     * itself is kept.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("tag", "onDestroy: ");
        if (agreedialog != null) {
            agreedialog.dismiss();
        }


        if (alertDialogs != null) {
            alertDialogs.dismiss();
        }
        if (screenListener != null) {
            screenListener.end();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("tag", "onDestroyView: ");

    }

    /**
     * Bottom sheet prefilled with the verified name and ID. Each call creates a new alertDialogs
     * and rebinds btn, the panels and the edit fields, which Agreesuccess, AgreeFail and disMiss
     * use later.
     */
    public void getPopRatifyAnAccord() {
        View loginLayout = LayoutInflater.from(getActivity()).inflate(R.layout.ratify_an_accord_pop, null);
        //将布局设置给Dialog

        AlertDialog.Builder builders = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builders.setView(loginLayout);//自定义设置
        builders.setCancelable(false);
        alertDialogs = builders.create();

        btn = loginLayout.findViewById(R.id.pop_btn);

        imgBtn = loginLayout.findViewById(R.id.pop_imgBtn);
        eliminateImg = loginLayout.findViewById(R.id.pop_eliminate_img);//姓名
        sfEliminateImg = loginLayout.findViewById(R.id.pop_sf_eliminate);//身份证号
        ImageView succeedImg = loginLayout.findViewById(R.id.pop_succeed_img);
        ImageView fallImg = loginLayout.findViewById(R.id.pop_fall_img);
        pop_naneRl = loginLayout.findViewById(R.id.pop_naneRl);
        pop_pswdRl = loginLayout.findViewById(R.id.pop_pswdRl);
        pop_succeed_rl = loginLayout.findViewById(R.id.pop_succeed_Rl);
        pop_fall_rl = loginLayout.findViewById(R.id.pop_fall_Rl);
        TextView popFallTexta = loginLayout.findViewById(R.id.pop_fall_text);
        TextView popFallText = loginLayout.findViewById(R.id.pop_succeed_text);
        TextView popFallTextas = loginLayout.findViewById(R.id.pop_fall_texts);
        pop_text = loginLayout.findViewById(R.id.pop_text);
        edname = loginLayout.findViewById(R.id.pop_name_ed);
        edpswd = loginLayout.findViewById(R.id.pop_ed);
        pop_text.setText("签署协议");
        edname.setText(person_name);
        edpswd.setText(id_card);
        // Focus changes only toggle the clear icon. Each change also dismisses the agreement
        // dialog.
        edname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {


                    if (agreedialog != null) {
                        agreedialog.dismiss();
                    }
                    eliminateImg.setVisibility(View.VISIBLE);

                    agreedialog.dismiss();
                } else {


                    eliminateImg.setVisibility(View.GONE);

                    agreedialog.dismiss();
                }


            }
        });
        edpswd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (agreedialog != null) {
                        agreedialog.dismiss();
                    }
                    sfEliminateImg.setVisibility(View.VISIBLE);

                    agreedialog.dismiss();
                } else {


                    sfEliminateImg.setVisibility(View.GONE);
                    agreedialog.dismiss();
                }


            }
        });
        // When the network check passes, imgBtn closes the sheet and reloads student info; either
        // way it dismisses the agreement dialog.
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);


                if (netWorkStart == 1) {
                    ToastUtil.showText(getActivity(), getResources().getString(R.string.net_error));

                } else if (netWorkStart == 0 || netWorkStart == 2) {
                    alertDialogs.dismiss();
                    //请求学员的课程包   认证
                    getCsStuInfoData();


                }
                agreedialog.dismiss();


            }
        });

        // The spans cover indices 3 to 13, the ten characters after "请拨打". CSConstants.PHONE
        // therefore needs at least ten characters for setSpan to accept the range.
        String textPhone = "请拨打" + io.dcloud.chongshi.base.CSConstants.PHONE;

        SpannableStringBuilder builder = new SpannableStringBuilder(textPhone);
        //前景色（这里设置的是字体边颜色）
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.databule));
        builder.setSpan(foregroundColorSpan, 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        popFallTexta.setMovementMethod(LinkMovementMethod.getInstance());
        TextClickss textClicks = new TextClickss();
        builder.setSpan(textClicks, 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        popFallTexta.setText(builder);

        popFallTexta.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));


        btn.setOnClickListener(new View.OnClickListener() {
            // pswd accepts 15 digits, 18 digits, or 17 digits followed by a digit, X or x. For
            // example, 17 digits plus "X" pass, and 16 digits fail.
            String regEx = "[^·\\u4E00-\\u9FA5A-Za-z.•]";
            String pswd = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)";
            @Override
            public void onClick(View v) {
                int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);


                if (netWorkStart == 1) {
                    ToastUtil.showText(getActivity(), getResources().getString(R.string.net_error));

                } else if (netWorkStart == 0 || netWorkStart == 2) {

                    // A name shorter than two characters stops here with a toast. An ID that fails
                    // the pattern shows its own toast.
                    if (edname.getText().toString().length() < 2) {
                        Toast.makeText(getActivity(), "请输入合法的姓名格式", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!edpswd.getText().toString().trim().matches(pswd)) {
                        Toast.makeText(getActivity(), "请输入18位或15位身份证号", Toast.LENGTH_SHORT).show();
                    }


                }
            }
        });

        // Window layout is applied only when the sheet was not already showing: bottom gravity, no
        // decor padding, full width and content height. The background calls run in order and the
        // last one wins, so the window ends up transparent.
        if (!alertDialogs.isShowing()) {
            alertDialogs.show();
            Window window = alertDialogs.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.pop_shop_anim);
            View decorView = window.getDecorView();
            //去掉边距
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;//写成宽满屏
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度自适应
            window.setAttributes(lp);
            alertDialogs.getWindow().setBackgroundDrawableResource(android.R.color.white);
            alertDialogs.getWindow().setBackgroundDrawable(null);


        }

        Objects.requireNonNull(alertDialogs.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);


    }

    private ImageView eliminateImg;
    private ImageView sfEliminateImg;
    private Button btn;
    private SpannableStringBuilder spannable;

    /**
     * Tappable phone-number span for the empty-state hint. The empty updateDrawState drops
     * ClickableSpan's default link colour and underline, so the ForegroundColorSpan colour shows
     * instead.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + io.dcloud.chongshi.base.CSConstants.PHONE);
            intent.setData(data);
            startActivity(intent);

        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    /**
     * Same dial action, used in the failure text of the verification sheet.
     */
    private class TextClickss extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + io.dcloud.chongshi.base.CSConstants.PHONE);
            intent.setData(data);
            startActivity(intent);

        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    /**
     * Agreement-title span. After the network check it closes both dialogs and opens
     * CSAgreementActivity with agreeId and agree_type under request code 100. A NetTwoUtil result
     * of 1 only shows the network-error toast.
     */
    private class TextClicks extends ClickableSpan {

        @Override
        public void onClick(View widget) {


            int netWorkStart = NetTwoUtil.getNetWorkStart(getActivity());


            if (netWorkStart == 1) {
                ToastUtil.showText(getActivity(), getResources().getString(R.string.net_error));

            } else if (netWorkStart == 0 || netWorkStart == 2) {


                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                if (alertDialogs != null) {
                    alertDialogs.dismiss();
                }
                Log.e("------->", "点击了");
                if (text != null) {
                    Log.e("tag", "onClick: " + spannable.toString());

                    text.setText("");

                }
                Intent intent = new Intent(getContext(), CSAgreementActivity.class);
                intent.putExtra("agreeId", agreeId);
                intent.putExtra("agree_type", agree_type);
                startActivityForResult(intent, 100);
            }

        }

        /**
         * Only the underline is set, so the text keeps the black ForegroundColorSpan rather than
         * taking the link colour.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //下划线
            ds.setUnderlineText(true);

        }
    }


    /**
     * The same window-alpha change as backgroundAlphas, including FLAG_DIM_BEHIND.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    private RelativeLayout pop_naneRl;
    private RelativeLayout pop_pswdRl;

    /**
     * Builds a TextWatcher whose behaviour depends on the view it was made for, edname or edpswd.
     * Filtering rewrites the field with setText, which calls afterTextChanged again; the second
     * pass finds nothing to remove, so the recursion stops there.
     */
    private TextWatcher listener(View v) {
        TextWatcher watcherName = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                if (v == edname) {
                    nameFilled = (s.length() > 0);
                    // 只保留中文、字母和间隔点
                    String str = edname.getText().toString();// 获取姓名
                    // Keeps only the middle dot, CJK characters U+4E00 to U+9FA5, Latin letters,
                    // '.' and '•'. For example, "Li3 Lei" becomes "LiLei".
                    String regEx = "[^·\\u4E00-\\u9FA5A-Za-z.•]";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(str);
                    String a = m.replaceAll("");
                    if (!str.equals(a)) {
                        edname.setText(a);
                        // The cursor moves to the end of the filtered text so typing continues
                        // where the user left off.
                        edname.setSelection(a.length());
                    }


                    if (nameFilled) {
                        eliminateImg.setVisibility(View.VISIBLE);
                        // The clear icon's listener is set again on each edit. Tapping the icon
                        // empties the field and hides the icon.
                        eliminateImg.setOnClickListener(view -> {
                            edname.setText("");
                            eliminateImg.setVisibility(View.GONE);
                        });
                    } else {
                        eliminateImg.setVisibility(View.GONE);
                    }
                } else if (v == edpswd) {
                    pswdFilled = (s.length() > 0);
                    String str = edpswd.getText().toString();// 获取身份证号
                    String regEx = "ABCGHDEFIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(str);
                    String b = m.replaceAll("");
                    if (!str.equals(b)) {
                        edpswd.setText(b);
                        edpswd.setSelection(b.length());//光标移到末尾
                    }
                    if (pswdFilled) {
                        sfEliminateImg.setVisibility(View.VISIBLE);
                        sfEliminateImg.setOnClickListener(view -> {
                            edpswd.setText("");
                            sfEliminateImg.setVisibility(View.GONE);
                        });
                    } else {
                        sfEliminateImg.setVisibility(View.GONE);
                    }
                }

                // The button is enabled only while both fields are non-empty. nameFilled and pswdFilled keep
                // each field's last state between calls.
                if (nameFilled && pswdFilled) {
                    btn.setEnabled(true);
                    btn.setBackground(getResources().getDrawable(R.drawable.cs_theme_eight));
                } else {
                    btn.setEnabled(false);
                    btn.setBackground(getResources().getDrawable(R.drawable.cs_theme_shallow_eight));

                }


            }


        };
        return watcherName;
    }
}
