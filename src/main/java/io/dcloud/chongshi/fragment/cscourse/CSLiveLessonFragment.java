/*
 * Shows the live-replay lessons of one course as a refreshable list, with separate empty and error
 * panels, and starts the player when a finished lesson is tapped. The course id and title come in
 * through newInstance arguments, which onCreate reads back before any request runs. initDCS wires
 * the retry, load-more and refresh listeners and then calls getData, which sends the page request
 * through CSCourseTabPresenter; the result comes back to onScuess or onFaile on this view. On a
 * tap, onScuess's click handler turns every finished lesson into a HuodeVideoInfo playlist with
 * saved progress and passes it, with the tapped lesson's start time, to NewSpeedPlayActivity.
 */
package io.dcloud.chongshi.fragment.cscourse;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.video.NewSpeedPlayActivity;
import io.dcloud.chongshi.adapter.cscourse.CSLiveLessonAdapter;
import io.dcloud.chongshi.base.BaseFragment;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.cslive.CSLiveVideoBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.cscourse.CSCourseTabPresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;
import io.dcloud.chongshi.util.XMathUtil;
import io.dcloud.chongshi.view.AuthorityDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple fragment subclass.
 * Use the {@link CSLiveLessonFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CSLiveLessonFragment extends BaseFragment implements Contract.BaseView {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Both keys are read back in onCreate; fragment arguments are kept by Android when it
     * recreates the fragment, so values given to newInstance also survive a restore.
     */
    private static final String ARG_PARAM2 = "param2";

    private String mParam1; //课程Id
    private String mParam2; //课程title

    @BindView(R.id.course_livelesson_recycler_view)
    RecyclerView courseLivelessonRecyclerView;
    @BindView(R.id.course_livelesson_foot)
    ClassicsFooter courseLivelessonFoot;
    @BindView(R.id.course_livelesson_refreshLayout)
    SmartRefreshLayout courseLivelessonRefreshLayout;
    @BindView(R.id.already_download_img)
    ImageView alreadyDownloadImg;
    @BindView(R.id.already_download_empty_text)
    TextView alreadyDownloadEmptyText;
    /**
     * Used here as the empty-list panel: shown when a successful response has no rows and hidden
     * whenever rows or an error are shown.
     */
    @BindView(R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    /**
     * Error panel; it and fl below are always toggled opposite each other, so either the content
     * or the error message is visible.
     */
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.fl)
    FrameLayout fl;

    /**
     * The field shares its type's name; in expressions such as
     * CSLiveLessonAdapter.notifyDataSetChanged() Java resolves the name to this field, not the
     * class, because a variable takes precedence over a type.
     */
    private CSLiveLessonAdapter CSLiveLessonAdapter;
    /**
     * Replaced, not appended to, by each successful response; the click handler indexes it by
     * adapter position, so it must be the same list the adapter shows.
     */
    private List<CSLiveVideoBean.DataBean.ListBean> list;
    /**
     * Rebuilt on every tap and handed to the player as a parcelable list.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;
    /**
     * One-based page number sent with each request; reset to 1 on refresh, on becoming visible and
     * in initDCS.
     */
    private int page = 1;

    /**
     * These fields only carry values between steps of the click handler; divide and lecture_at
     * together decide where playback starts.
     */
    private String divide;
    private String total_at;
    private int lecture_at;
    private int lecture_at1;
    /**
     * Written while the playlist is built; the intent's "years" extra comes from a local of the
     * same name, not from this field.
     */
    private int years;
    @Override
    protected void initVCS(View view) {
        netLin.setVisibility(View.GONE);
    }

    /**
     * Android recreates fragments through this no-argument constructor, so data must travel
     * through newInstance arguments rather than constructor parameters.
     */
    public CSLiveLessonFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CSLiveLessonFragment.
     */
    public static CSLiveLessonFragment newInstance(String param1, String param2) {
        CSLiveLessonFragment fragment = new CSLiveLessonFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_cs_live_lesson ;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only resets the page; no request is made here, so the next fetch (refresh, retry or
        // initDCS) starts from page 1.
        if (isVisibleToUser) {
            page = 1;
        }
    }

    @Override
    protected void initDCS() {
        page = 1;
        // With load-more off and the footer in its no-more-data state, only the first page is
        // shown; the load-more listener below stays registered anyway.
        courseLivelessonRefreshLayout.setEnableLoadMore(false);//禁止加载
        courseLivelessonRefreshLayout.finishLoadMoreWithNoMoreData();
        retry.setOnClickListener(view -> {
            // Hides the error panel and shows the content container again before the response
            // arrives, so a second failure must re-show the panel through onFaile or loadFail.
            showLoading();
            getData();
            netLin.setVisibility(View.GONE);
            fl.setVisibility(View.VISIBLE);
        });
        courseLivelessonRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                courseLivelessonRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before getData so the request asks for the next page;
                        // finishLoadMore runs right after the request is sent, not when its
                        // response arrives.
                        page++;
                        getData();
                        // The one-second delay can outlast the view; unbinding sets the bound
                        // fields to null, so this check avoids touching a cleared layout.
                        if (courseLivelessonRefreshLayout == null) {
                            return;
                        }
                        courseLivelessonRefreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        courseLivelessonRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                courseLivelessonRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        if (list != null) {
                            // Clearing the shared list and notifying the adapter removes stale
                            // rows before the fresh page replaces the list in onScuess.
                            list.clear();
                            if (CSLiveLessonAdapter != null) {
                                CSLiveLessonAdapter.notifyDataSetChanged();
                            }
                        }
                        getData();
                        if (courseLivelessonRefreshLayout == null) {
                            return;
                        }
                        courseLivelessonRefreshLayout.finishRefresh();
                    }
                }, 1000);

            }
        });
        getData();
    }

    public void getData() {
        // Request parameters: course id under "s_id", a fixed "typ" of 2, ascending order and the
        // current page.
        HashMap<String, Object> map = new HashMap<>();
        map.put("s_id", mParam1);
        map.put("typ", 2);
        map.put("rule", "1"); //排序 1 顺序  2 倒序
        map.put("page", page); //页码
        // A new presenter is made per call; it reports back through this fragment's onScuess or
        // onFaile.
        CSCourseTabPresenter presenter = new CSCourseTabPresenter(this);
        presenter.startVideo(returnToken(getActivity()), map);
    }

    //网络请求回调
    @Override
    public void onScuess(Object t) {
        dismissLoading();
        if (t instanceof CSLiveVideoBean) {
            CSLiveVideoBean bean = (CSLiveVideoBean) t;
            // An err of 0 means success; any other value goes to loadFail, while any
            // non-CSLiveVideoBean result is ignored without updating the UI.
            if (bean.getErr() == 0) {
                list = bean.getData().getList();
                if (list.size() > 0) {
                    // These null checks cover a response that arrives after the view was unbound;
                    // the method stops without touching the layout.
                    if (null == alreadyDownloadRl) {
                        return;
                    }
                    alreadyDownloadRl.setVisibility(View.GONE);
                    if (null == courseLivelessonRecyclerView) {
                        return;
                    }
                    courseLivelessonRecyclerView.setVisibility(View.VISIBLE);
                    // A new adapter and layout manager are attached on each successful response
                    // rather than updating the existing adapter.
                    CSLiveLessonAdapter = new CSLiveLessonAdapter(list, getActivity());
                    courseLivelessonRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    courseLivelessonRecyclerView.setAdapter(CSLiveLessonAdapter);
                    CSLiveLessonAdapter.setOnItemClickListener((view, position) -> {
                        // Playback needs both storage permissions; if either is missing, the
                        // permission dialog is shown instead.
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
                            videoDatas = new ArrayList<>();
                            CSLiveVideoBean.DataBean.ListBean listBean = list.get(position);
                            //live_states 3直播完成 2回放生成中 直接跳转
                            int live_states = listBean.getLive_states();
                            String cla_url = listBean.getCla_url();
                            // The tapped lesson's class URL is saved for every tap, including
                            // lessons that are not yet playable.
                            SharePreferentionUtil.getInstance(getContext()).putSP("class_url",cla_url);

                            // Only state 3 opens the player; state 2 shows a wait message and any
                            // other state does nothing.
                            if (live_states == 3) {

                                //循环赋值数据list
                                for (int i = 0; i < list.size(); i++) {
                                    CSLiveVideoBean.DataBean.ListBean bean2 = list.get(i);
                                    int thisstate = bean2.getLive_states();
                                    if (thisstate == 3) {
                                        String live_courseware = bean2.getLive_courseware();
                                        int live_duration = bean2.getLive_duration();
                                        String live_instructor = bean2.getLive_instructor();
                                        String live_revideo_id = bean2.getLive_revideo_id();
                                        int live_s_id = bean2.getLive_s_id();
                                        int live_id = bean2.getLive_id();
                                        int is_coll = bean2.getIs_coll();
                                        years = bean2.getYears();
                                        List<CSLiveVideoBean.DataBean.ListBean.RectBean> rectBeans = bean2.getRect();
                                        HuodeVideoInfo videoInfo = new HuodeVideoInfo(live_courseware, live_revideo_id, live_duration + "", "", live_instructor);
                                        videoInfo.setNickname(live_instructor);
                                        videoInfo.setVideoTitle(live_courseware);
                                        videoInfo.setVideoId(live_revideo_id);
                                        videoInfo.setSid(live_s_id + "");
                                        videoInfo.setCid(live_id + "");
                                        videoInfo.setIs_coll(is_coll);
                                        videoInfo.setYear(years + "");
                                        videoInfo.setColId(live_id + "");
                                        // For each rect entry the ratio lecture_at / total_at is
                                        // turned into a percentage; only the last entry's values
                                        // remain on videoInfo.
                                        if (rectBeans != null && rectBeans.size() > 0) {
                                            for (int j = 0; j < rectBeans.size(); j++) {
                                                lecture_at1 = rectBeans.get(j).getLecture_at();
                                                String total_at = rectBeans.get(j).getTotal_at();
                                                double x = Double.valueOf(lecture_at1) / Double.valueOf(total_at);
                                                double v = x * 100;
                                                // Example: lecture_at 3 of total "600" gives 0.5,
                                                // which falls between 0 and 1, so the displayed
                                                // progress is forced to "1" and no resume time is
                                                // set.
                                                if (v > 0.0 && v < 1.0) {
                                                    videoInfo.setStrTimes("1");
                                                } else {
                                                    String pro = XMathUtil.pronum(lecture_at1, Integer.valueOf(total_at));
                                                    videoInfo.setStrTimes(pro);
                                                    // A result of "100" resets the resume time to 0 so a
                                                    // completed lesson replays from the start; otherwise
                                                    // it resumes at lecture_at1.
                                                    if (pro.equals("100")) {
                                                        videoInfo.setStrTime(0);
                                                    } else {
                                                        videoInfo.setStrTime(lecture_at1);
                                                    }
                                                }
                                                // The duration from the rect entry overrides
                                                // live_duration; Integer.valueOf throws
                                                // NumberFormatException if total_at is not a whole
                                                // number.
                                                live_duration = Integer.valueOf(total_at);
                                            }
                                        }
                                        videoInfo.setVideoTime(live_duration + "");
                                        videoDatas.add(videoInfo);
                                    }
                                }
                                // Reads the tapped lesson again to fill the intent; these locals
                                // shadow the fields of the same names.
                                CSLiveVideoBean.DataBean.ListBean listBean1 = list.get(position);
                                int live_id = listBean1.getLive_id();
                                String live_revideo_id = listBean1.getLive_revideo_id();
                                int live_s_id = listBean1.getLive_s_id();
                                String live_courseware = listBean1.getLive_courseware();
                                int years = listBean1.getYears();
                                List<CSLiveVideoBean.DataBean.ListBean.RectBean> rectBeans = listBean1.getRect();
                                // Without rect entries divide is "1" and the lesson starts at 0.
                                lecture_at = 0;
                                // divide is a field, so with a non-null but empty rect list it
                                // keeps the value left by an earlier tap; only a null list sets it
                                // to "1".
                                if (rectBeans != null) {
                                    for (int j = 0; j < rectBeans.size(); j++) {
                                        lecture_at = rectBeans.get(j).getLecture_at();
                                        total_at = rectBeans.get(j).getTotal_at();
                                        divide = XMathUtil.pronum(lecture_at, Integer.valueOf(total_at));
                                    }
                                } else {
                                    divide = "1";
                                }
                                // Stores the tapped lesson's subject id before launching,
                                // alongside the "sid" extra.
                                SharePreferentionUtil.getInstance(getContext()).putSP(CSConstants.SUBJECT,live_s_id+"");
                                Intent intent = new Intent();
                                intent.setClass(getContext(), NewSpeedPlayActivity.class);
                                intent.putExtra("videoId", live_revideo_id);
                                intent.putExtra("videoTitle", live_courseware);
                                intent.putExtra("tag", "1");
                                intent.putExtra("title", mParam2);
                                intent.putExtra("cid", live_id + "");
                                intent.putExtra("sid", live_s_id + "");
                                intent.putExtra("years",years);
                                intent.putParcelableArrayListExtra("videoDatas", videoDatas);
                                // Example: lecture_at 600 of total "600" makes divide "100", so
                                // the player starts at 0; with 300 of 600 it starts at lecture_at,
                                // 300.
                                if ("100".equals(divide)) {
                                    intent.putExtra("time", 0);
                                } else {
                                    intent.putExtra("time", lecture_at);
                                }
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            } else if (live_states == 2) {
                                ToastUtil.showText(getContext(), "回放生成中，请耐心等待");
                            }
                        }else{
                            AuthorityDialog dialog = new AuthorityDialog("直播回放",getActivity(),
                                    Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            dialog.show();
                        }

                    });
                } else {
                    // Empty page: hides the list and shows the empty panel, unless the view was
                    // already unbound.
                    if (null == courseLivelessonRecyclerView || null == alreadyDownloadRl) {
                        return;
                    }
                    courseLivelessonRecyclerView.setVisibility(View.GONE);
                    alreadyDownloadRl.setVisibility(View.VISIBLE);
                }
            } else {
                // textOne stands in for the whole bound layout here; if it is null the view is
                // unbound and loadFail would fail on the cleared fields.
                if (null == textOne) {
                    return;
                }
                loadFail();
            }
        }
    }

    //网络请求失败回调
    @Override
    public void onFaile(String t) {
        Log.e("tag", "onFaile: " + t);
        dismissLoading();
        if (null == textOne) {
            return;
        }
        // Without a network the panel shows the no-network text and image; otherwise it shows the
        // generic load-failure text with a reload hint.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText(getResources().getString(R.string.nonet));
            textTwo.setText(getResources().getString(R.string.nonets));
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        }else{
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText(getResources().getString(R.string.data_load_fail));
            textTwo.setText(getResources().getString(R.string.click_reload));
        }

        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        fl.setVisibility(View.GONE);
        // Unlike loadFail, this also hides the empty panel, so an earlier empty state does not
        // show beneath the error panel.
        alreadyDownloadRl.setVisibility(View.GONE);
    }


    /**
     * Called for responses with a non-zero err; shows the load-failure panel and hides the
     * content, without the null guard or network check of onFaile.
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText(getResources().getString(R.string.data_load_fail));
        textTwo.setText(getResources().getString(R.string.click_reload));
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        fl.setVisibility(View.GONE);
    }
}
