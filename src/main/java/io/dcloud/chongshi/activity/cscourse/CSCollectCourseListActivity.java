/*
 * Shows the courses saved under one collection, whose id and title arrive as intent extras, and
 * opens the player for a tapped course. CSTopicCollPresenter loads the list into
 * CSCollectCourseListAdapter. A tap stores the entry in dataBean and asks CSCourseTabPresenter for
 * its lessons, using the on-demand or the live request depending on the entry type. Each response
 * comes back through onScuess, which builds videoDatas and calls setData to start
 * NewSpeedPlayActivity. The fields dataBean, videoDatas, strTimes, lecture_at and lecture_at1
 * carry state between the click, the response and setData, so a lesson response is only usable
 * after an item click. An edit mode, toggled from the toolbar, passes selection and deletion to
 * the adapter.
 */
package io.dcloud.chongshi.activity.cscourse;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.video.NewSpeedPlayActivity;
import io.dcloud.chongshi.adapter.cscourse.CSCollectCourseListAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.cscourse.CSCourseTabBean;
import io.dcloud.chongshi.bean.cslive.CSLiveCourseBean;
import io.dcloud.chongshi.bean.csmine.CSCollListBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.cscourse.CSCourseTabPresenter;
import io.dcloud.chongshi.presenter.csmy.CSTopicCollPresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.OtherUtils;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;
import io.dcloud.chongshi.util.XMathUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both presenters created here report back to this view through onScuess and onFaile, which tell
 * the responses apart by the runtime type of the result object.
 */
public class CSCollectCourseListActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.collect_course_list_recycler_view)
    RecyclerView collectCourseListRecyclerView;
    @BindView(R.id.collect_course_list_refreshLayout)
    SmartRefreshLayout collectCourseListRefreshLayout;
    @BindView(R.id.collect_course_list_foot)
    ClassicsFooter collectCourseListFoot;
    @BindView(R.id.collect_course_list_fragment)
    FrameLayout collectCourseListFragment;
    @BindView(R.id.collect_course_list_rl_text)
    TextView collectCourseListRlText;
    @BindView(R.id.collect_course_list_rl_alltext)
    TextView collectCourseListRlAlltext;
    @BindView(R.id.collect_course_list_rl)
    RelativeLayout collectCourseListRl;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    /**
     * Read from the "coll_id" extra and sent as the "course_id" parameter on every list load.
     */
    private String coll_id;
    /**
     * The collection entry last tapped; setData reads its url, name and ids, so it must be set by
     * an item click before any lesson response arrives.
     */
    private CSCollListBean.DataBean dataBean;
    private String name;
    /**
     * Null until the first non-empty list arrives, and replaced by a new instance on each
     * successful load; the click handlers below check it for null.
     */
    private CSCollectCourseListAdapter CSCollectCourseListAdapter;
    /**
     * Watched time of the last progress record read in the on-demand loop; it is copied into each
     * HuodeVideoInfo and reset to 0 for lessons without records so a previous lesson's value does
     * not carry over.
     */
    private int lecture_at; //已学习时长
    /**
     * Same role as lecture_at, for the replay entries of a live course.
     */
    private int lecture_at1; //已学习时长
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;

    /**
     * Rebuilt from scratch on each lesson response and handed to the player as a parcelable list.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;
    /**
     * Progress string for the on-demand lesson being built; written in the loop and read right
     * after it.
     */
    private String strTimes;

    /**
     * The toolbar's right text starts as "编辑" (edit); onViewClicked compares against this exact
     * string to decide which mode it is in.
     */
    @Override
    protected void initVCS() {
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("编辑");
    }

    /**
     * Reloads the list on every resume, so changes made while another screen was open show up on
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCsCollectCourseData();
    }

    @Override
    protected void initDCS() {
        Intent intent = getIntent();
        coll_id = intent.getStringExtra("coll_id");
        name = intent.getStringExtra("name");
        toolbarTitle.setText(name);
        getCsCollectCourseData();
        // Load-more is enabled but at once marked as having no more data, and the footer's
        // "nothing more" text is blanked; only pull-to-refresh reloads. REFRESH_FOOTER_NOTHING is
        // static, so the blank text applies to every ClassicsFooter in the process.
        collectCourseListRefreshLayout.setEnableLoadMore(true);
        collectCourseListRefreshLayout.finishLoadMoreWithNoMoreData();
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "";
        // The refresh waits 2 seconds, sends a new request and ends the refresh animation without
        // waiting for the response; the null check skips finishing if the view reference has been
        // cleared by then.
        collectCourseListRefreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            if (isFinishing()) return;
            collectCourseListRecyclerView.postDelayed(() -> {
                getCsCollectCourseData();
                if (collectCourseListRefreshLayout == null) return;
                collectCourseListRefreshLayout.finishRefresh();
            }, 2 * 1000);
        });
    }

    /**
     * A new presenter is made per request; the token from returnToken goes with the course id, and
     * the result arrives in onScuess or onFaile.
     */
    public void getCsCollectCourseData() {
        CSTopicCollPresenter topicCollPresenter = new CSTopicCollPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", coll_id);
        topicCollPresenter.co_list(returnToken(this), map);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_cs_collect_course_list;
    }

    /**
     * Empty state: shows the message panel with the no-favourites image and hides the list and the
     * second text line; unlike errorData it leaves the retry button as it was.
     */
    public void noData() {
        netLin.setVisibility(View.VISIBLE);
        imgNet.setBackgroundResource(R.mipmap.cs_no_wushou);
        textOne.setText("还没有收藏课程哦～");
        textTwo.setVisibility(View.GONE);
        collectCourseListRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Handles three result types: the collection list, an on-demand lesson list (CSCourseTabBean)
     * and a live lesson list (CSLiveCourseBean). The first check is a separate if, so a collection
     * list is also checked against the later branches, which it does not match.
     */
    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (data instanceof CSCollListBean) {
            CSCollListBean entity = (CSCollListBean) data;
            int err = entity.getErr();
            String msg = entity.getMsg();
            // A non-zero err shows the server message as a toast and leaves the current list and
            // panels untouched.
            if (err == 0) {
                List<CSCollListBean.DataBean> list = entity.getData();
                if (list != null) {
                    if (list.size() > 0) {
                        // Returns early if the bound views are gone, so a late response does not
                        // touch views that no longer exist.
                        if (netLin == null) return;
                        netLin.setVisibility(View.GONE);
                        if (collectCourseListRecyclerView == null) return;
                        collectCourseListRecyclerView.setVisibility(View.VISIBLE);
                        // The adapter gets the toolbar text and the bottom bar views so it can
                        // update the labels and counts itself when items are selected or deleted.
                        CSCollectCourseListAdapter = new CSCollectCourseListAdapter(this, list,this, toolbarRightTest, collectCourseListRlText, collectCourseListRlAlltext, collectCourseListRl);
                        collectCourseListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        collectCourseListRecyclerView.setAdapter(CSCollectCourseListAdapter);
                        //点击回放用的======================================================================
                        CSCollectCourseListAdapter.setOnItemClickListener((view, position) -> { //点击回放列表视频
                            // Stored before the request so setData can use this entry when the
                            // lesson response comes back. The request sends s_id = kc_id, typ =
                            // type and rule "1"; for example type 1 calls starts and is answered
                            // as CSCourseTabBean, and type 2 calls startsLive and is answered as
                            // CSLiveCourseBean.
                            dataBean = list.get(position);
                            int type = list.get(position).getType();
                            int kc_id = list.get(position).getKc_id();
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("s_id", kc_id);
                            map.put("typ", type);
                            map.put("rule", "1");
                            Log.e("tag", "OnItemClick: " + type);
                            if (NetUtil.isNetworkAvailable(this)) {
                                CSCourseTabPresenter presenter = new CSCourseTabPresenter(this);
                                if (type == 1) { //1：点播 2：直播
                                    presenter.starts(returnToken(this), map);
                                } else {
                                    presenter.startsLive(returnToken(this), map);
                                }
                            } else {
                                ToastUtil.showText(this, getResources().getString(R.string.net_error));
                            }
                        });
                        //点击回放用的======================================================================
                    } else {
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                ToastUtil.showText(this, msg);
            }
        }
        // On-demand lessons: every lesson in the list becomes one HuodeVideoInfo, with progress
        // taken from its rect records.
        if (data instanceof CSCourseTabBean) { //回放列表数据
            CSCourseTabBean courseTabBean = (CSCourseTabBean) data;
            int err = courseTabBean.getErr();
            String msg = courseTabBean.getMsg();
            if (err == 0) {
                List<CSCourseTabBean.DataBean.ListBean> list = courseTabBean.getData().getList();
                int play_duration;
                if (list != null && list.size() > 0) {
                    String play_name; //review视频标题
                    String play_instructor; //review教师名字
                    String play_replay_id; //review视频id
                    int is_coll; //review是否收藏
                    videoDatas = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        CSCourseTabBean.DataBean.ListBean listBean = list.get(i);
                        List<CSCourseTabBean.DataBean.ListBean.RectBean> rect = listBean.getRect();
                        play_duration = listBean.getPlay_duration();
                        if (rect != null && rect.size() > 0) {
                            // When a lesson has several records, each pass overwrites lecture_at,
                            // strTimes and play_duration, so the last record wins.
                            for (int j = 0; j < rect.size(); j++) {
                                lecture_at = rect.get(j).getLecture_at();
                                String total_at = rect.get(j).getTotal_at();
                                if (OtherUtils.isNumeric(total_at)) {
                                    double s = Double.valueOf(lecture_at);
                                    double t = Double.valueOf(total_at);
                                    int ts = Integer.valueOf(total_at);
                                    double d = s / t * 100;
                                    // d is the watched share in percent. A share above 0 but below
                                    // 1 is shown as "1" so a started lesson does not read as zero;
                                    // for example lecture_at 3 with total_at "600" gives d = 0.5
                                    // and strTimes "1". Larger shares are formatted by
                                    // XMathUtil.pronum from the raw lecture_at and total.
                                    if (d > 0 && d < 1) {
                                        strTimes = "1";
                                    } else {
                                        strTimes = XMathUtil.pronum(lecture_at, ts);
                                    }
                                    // A numeric total_at replaces the lesson's own play_duration;
                                    // a non-numeric one sets progress to "0" and duration to 0.
                                    play_duration = Integer.valueOf(total_at);
                                } else {
                                    strTimes = "0";
                                    play_duration = 0;
                                }
                            }
                        } else {
                            // With no records the progress is reset to 0, but play_duration keeps
                            // the value given by the lesson itself.
                            lecture_at = 0;
                            strTimes = "0";
                        }
                        play_name = listBean.getPlay_name();
                        play_instructor = listBean.getPlay_instructor();
                        play_replay_id = listBean.getPlay_replay_id();
                        is_coll = listBean.getIs_coll();
                        int play_id = listBean.getPlay_id();
                        int play_sid = listBean.getPlay_sid();
                        // Title, id and duration are passed to the constructor and set again by
                        // the setters; colId and cid both take play_id, and sid takes play_sid.
                        HuodeVideoInfo hv = new HuodeVideoInfo(play_name, play_replay_id, "" + play_duration, "", play_instructor);
                        hv.setNickname(play_instructor);
                        hv.setVideoTime("" + play_duration);
                        hv.setVideoTitle(play_name);
                        hv.setVideoId(play_replay_id);
                        hv.setStrTimes(strTimes);
                        hv.setStrTime(lecture_at);
                        hv.setIs_coll(is_coll);
                        hv.setColId("" + play_id);
                        hv.setSid("" + play_sid);
                        hv.setCid("" + play_id);
                        videoDatas.add(hv);
                    }
                    // Runs only when the list has at least one lesson; an empty list leaves the
                    // screen as it was and opens nothing.
                    setData();
                }
            } else {
                ToastUtil.showText(this, msg);
            }
        } else if (data instanceof CSLiveCourseBean) { //直播列表数据
            CSLiveCourseBean courseBean = (CSLiveCourseBean) data;
            int err = courseBean.getErr();
            if (err == 0) {
                CSLiveCourseBean.DataBean dataBean = courseBean.getData();
                if (dataBean != null) {
                    List<CSLiveCourseBean.DataBean.ListBean> list = dataBean.getList();
                    if (list != null && list.size() > 0) {
                        String live_courseware; //review视频标题
                        String live_instructor; //review教师名字
                        String live_revideo_id; //review视频id
                        int live_duration;
                        int is_coll; //直播是否收藏
                        videoDatas = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            CSLiveCourseBean.DataBean.ListBean listBean = list.get(i);
                            live_courseware = listBean.getLive_courseware();
                            live_duration = listBean.getLive_duration();

                            live_revideo_id = listBean.getLive_revideo_id();
                            live_instructor = listBean.getLive_instructor();
                            is_coll = listBean.getIs_coll();
                            int live_id = listBean.getLive_id();
                            int live_s_id = listBean.getLive_s_id();
                            int live_states = listBean.getLive_states();

                            if (live_states == 3) { //直播状态 1：预告 2：直播 3：回放
                                List<CSLiveCourseBean.DataBean.ListBean.RectBean> idList = listBean.getRect();
                                // The constructor gets an empty instructor; the name is set
                                // through setNickname on the next line instead.
                                HuodeVideoInfo hvs = new HuodeVideoInfo(live_courseware, live_revideo_id, "" + live_duration, "", "");
                                hvs.setNickname(live_instructor);
                                hvs.setVideoTitle(live_courseware);
                                hvs.setVideoId(live_revideo_id);
                                hvs.setIs_coll(is_coll);
                                hvs.setColId("" + live_id);
                                hvs.setSid("" + live_s_id);
                                hvs.setCid("" + live_id);
                                // A null or empty record list resets progress to 0.
                                if (idList != null && idList.size() > 0) {
                                    if (idList.size() > 0) {
                                        for (int j = 0; j < idList.size(); j++) {
                                            // As in the on-demand loop, each record overwrites the
                                            // progress, so the last record decides both the
                                            // percent and lecture_at1. Shares between 0 and 1
                                            // percent again show as "1".
                                            lecture_at1 = idList.get(j).getLecture_at();  //播放记录
                                            String total_at = idList.get(j).getTotal_at(); //视频总时长
                                            hvs.setStrTime(lecture_at1);
                                            if (OtherUtils.isNumeric(total_at)) {
                                                double s1 = Double.valueOf(lecture_at1);
                                                double t1 = Double.valueOf(total_at);
                                                double d1 = s1 / t1 * 100;
                                                if (d1 > 0 && d1 < 1) {
                                                    hvs.setStrTimes("1");
                                                } else {
                                                    hvs.setStrTimes(XMathUtil.pronum(lecture_at1, Integer.valueOf(total_at)));
                                                }
                                                // A numeric total_at becomes the lesson's duration,
                                                // later written as its video time; a non-numeric one
                                                // gives 0.
                                                live_duration = Integer.valueOf(total_at);
                                            } else {
                                                hvs.setStrTimes("0");
                                                live_duration = 0;
                                            }
                                        }
                                    }
                                } else {
                                    lecture_at1 = 0;
                                    hvs.setStrTimes("0");
                                }
                                // Sets the final watched time after the loop, so the entry holds
                                // the last record's value, or 0 when there were no records.
                                hvs.setStrTime(lecture_at1);
                                hvs.setVideoTime("" + live_duration);
                                videoDatas.add(hvs);
                            }
                        }
                        // Called only when the live list is non-empty, even if no entry was a
                        // replay.
                        setData();
                    }
                }
            }
        }
    }

    /**
     * Builds the player intent from the tapped entry in dataBean: coll_url as videoId, coll_name
     * as title, coll_sid as cid and kc_id as sid, plus the list title, the entry type and
     * videoDatas. kc_id is first stored in shared preferences under CSConstants.SUBJECT, and the
     * activity starts only when videoDatas has at least one item.
     */
    public void setData() {
        String play_repaly_id = dataBean.getColl_url();
        int kc_id = dataBean.getKc_id();
        String coll_name = dataBean.getColl_name();
        dataBean.getColl_lecture_at();
        int coll_sid = dataBean.getColl_sid();
        int type = dataBean.getType();
        SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP(CSConstants.SUBJECT, "" + kc_id); //看视频用的

        Intent intent = new Intent(this, NewSpeedPlayActivity.class);
        intent.putExtra("videoId", play_repaly_id);
        intent.putExtra("videoTitle", coll_name);
        intent.putExtra("tag", "1");
        intent.putExtra("title", name);
        intent.putExtra("cid", "" + coll_sid);
        intent.putExtra("sid", "" + kc_id);
        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
        intent.putExtra("type", type);
        if (videoDatas != null && videoDatas.size() > 0) {
            startActivity(intent);
        }
    }

    /**
     * Any failed request, whether the list load or a lesson request after a tap, ends loading and
     * replaces the list with the error panel.
     */
    @Override
    public void onFaile(String message) {
        dismissLoading();
        errorData();
    }

    /**
     * Picks the no-network texts and image when no network is available, otherwise the load-failed
     * texts, then shows the retry button and panel and hides the list. Returns early if the views
     * have been cleared.
     */
    public void errorData() {
        if (textOne == null) return;
        if (!NetUtil.isNetworkAvailable(this)) {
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
        collectCourseListRecyclerView.setVisibility(View.GONE);
    }

    @OnClick({R.id.toolbar_right_test, R.id.im_back, R.id.retry,
            R.id.collect_course_list_rl_text, R.id.collect_course_list_rl_alltext, R.id.collect_course_list_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                // The loading dialog shown here is dismissed by onScuess or onFaile when the
                // reload finishes.
                showLoading();
                getCsCollectCourseData();
                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                // The mode is read from the label text itself. Entering edit mode shows the bottom
                // bar and switches the adapter to selection; leaving it resets the delete label,
                // clears all selections and hides the bar, and those resets happen only when an
                // adapter exists.
                if (toolbarRightTest.getText().equals("编辑")) {
                    toolbarRightTest.setText("取消");
                    collectCourseListRl.setVisibility(View.VISIBLE);
                    if (CSCollectCourseListAdapter != null) {
                        CSCollectCourseListAdapter.setGuan(true);
                    }
                } else {
                    toolbarRightTest.setText("编辑");
                    if (CSCollectCourseListAdapter != null) {
                        CSCollectCourseListAdapter.setGuan(false);
                        collectCourseListRlAlltext.setText("删除");
                        CSCollectCourseListAdapter.unSelectAll();
                        collectCourseListRl.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.collect_course_list_rl_alltext:
                if (CSCollectCourseListAdapter != null) {
                    // Deletion is delegated to the adapter, which holds the selected items and
                    // updates the bar views it was given.
                    CSCollectCourseListAdapter.deletingData();
                }
                break;
            case R.id.collect_course_list_rl_text:
                // The label text tracks the state. "全选" selects every item and enables the delete
                // button with the count, for example "删除(3)" for three items. The other state
                // clears the selection, resets the label to "删除" in the lighter colour and
                // disables it.
                if (collectCourseListRlText.getText().equals("全选")) {
                    if (CSCollectCourseListAdapter != null) {
                        CSCollectCourseListAdapter.selectAll();
                        int getchecked = CSCollectCourseListAdapter.getchecked();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.theme_color));
                        collectCourseListRlAlltext.setText("删除(" + getchecked + ")");
                        collectCourseListRlAlltext.setEnabled(true);
                    }
                    collectCourseListRlText.setText("取消全选");
                } else {
                    collectCourseListRlText.setText("全选");
                    if (CSCollectCourseListAdapter != null) {
                        CSCollectCourseListAdapter.unSelectAll();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.theme_shallow_color));
                        collectCourseListRlAlltext.setText("删除");
                        collectCourseListRlAlltext.setEnabled(false);
                    }
                }
                break;
        }
    }
}
