/*
 * Shows the lesson catalogue of one course and opens a lesson in the player when it is tapped. The
 * list comes from the presenter as recorded-video data (stype 1) or live data (any other stype).
 * Live results are converted into the video list bean so that one adapter and one click handler
 * serve both. The course identity comes from intent extras read in initVCS. The list is fetched
 * again on every onResume, on pull-to-refresh and on retry. onScuess, onFaile and loadFail switch
 * the screen between the list, the empty view and the error panel.
 */
package io.dcloud.chongshi.activity.cscourse;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.video.NewSpeedPlayActivity;
import io.dcloud.chongshi.adapter.cscourse.CSCopySowCatalogueAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.cscourse.CSCourseTabBean;
import io.dcloud.chongshi.bean.cslive.CSLiveCourseBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.cscourse.CSCourseTabPresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.OtherUtils;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;
import io.dcloud.chongshi.util.XMathUtil;
import io.dcloud.chongshi.view.AuthorityDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives presenter results through the Contract.BaseView callbacks onScuess and onFaile; each
 * fetch creates a new CSCourseTabPresenter bound to this activity.
 */
public class CSCopySowCatalogueActivity extends BaseActivity implements Contract.BaseView {

    /**
     * Used only for pull-to-refresh; initDCS turns load-more off.
     */
    @BindView(R.id.copy_sow_catalogue_refreshLayout)
    SmartRefreshLayout copySowCatalogueRefreshLayout;
    @BindView(R.id.copy_sow_catalogue_title)
    TextView copySowCatalogueTitle;
    @BindView(R.id.copy_sow_catalogue_img)
    ImageView copySowCatalogueImg;
    @BindView(R.id.copy_sow_catalogue_recycler_view)
    RecyclerView copySowCatalogueRecyclerView;
    @BindView(R.id.copy_sow_catalogue_foot)
    ClassicsFooter copySowCatalogueFoot;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    /**
     * Error panel with icon, two texts and retry button, shown by onFaile and loadFail and hidden
     * on success.
     */
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    /**
     * Shown by onFaile, hidden by loadFail, by a successful video response and by retry.
     */
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.course_audition_null_img)
    ImageView courseAuditionNullImg;
    @BindView(R.id.course_audition_null_texta)
    TextView courseAuditionNullTexta;
    /**
     * Empty-catalogue view, shown when a successful response carries no lessons.
     */
    @BindView(R.id.course_audition_null_rl)
    RelativeLayout courseAuditionNullRl;
    /**
     * Wrapper around the list, shown on success and retry, hidden by both failure paths.
     */
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.copy_sow_catalogue_rl)
    RelativeLayout copySowCatalogueRl;

    /**
     * Raw rect total strings; total_at is for the tapped lesson and total_at1 for the playlist
     * entry being built.
     */
    private String total_at;
    private String total_at1;
    private int page = 1;
    private CSCopySowCatalogueAdapter CSCopySowCatalogueAdapter;
    private ArrayList<HuodeVideoInfo> videoDatas;
    /**
     * Resume position of the playlist entry being built; lecture_at below is the one for the
     * tapped lesson.
     */
    private int lecture_at1;
    private int lecture_at;
    /**
     * Length of the playlist entry being built: the numeric rect total if there is one, else the
     * lesson's play_duration.
     */
    private int time;
    /**
     * 1 selects the video request in getCsCopySowData; any other value selects the live request.
     */
    private int stype;
    private String s_id;
    private String s_name;
    private List<String> list;
    private String class_url;
    private int years;



    @Override
    protected void initVCS() {
        Intent intent = getIntent();
        stype = intent.getIntExtra("stype", 0);
        s_id = intent.getStringExtra("s_id");
        s_name = intent.getStringExtra("s_name");
        years = intent.getIntExtra("years", 0);
    }

    @Override
    protected void onResume() {
        // Every resume, including the first one after creation and each return from the player,
        // rebuilds the list from a new server response.
        super.onResume();
        getCsCopySowData();
    }

    /**
     * 数据
     */
    public void getCsCopySowData() {
        // The request always carries rule "1"; typ passes stype through unchanged.
        HashMap<String, Object> map = new HashMap<>();
        map.put("s_id", s_id);
        map.put("typ", stype);//课程类型 1视频 2为直播
        map.put("rule", "1");

        CSCourseTabPresenter presenter = new CSCourseTabPresenter(this);
        // The request is only started here; the list is filled later in onScuess or the error
        // panel is shown in onFaile.
        if (stype == 1) {
            // 视频课程
            presenter.starts(returnToken(CSCopySowCatalogueActivity.this), map);
        } else {
            presenter.startsLive(returnToken(CSCopySowCatalogueActivity.this), map);
        }

        // Guarded because the field is null until ButterKnife has bound the views.
        if (copySowCatalogueTitle != null) {
            copySowCatalogueTitle.setText(s_name);
        }
    }

    @Override
    protected void initDCS() {
        // The screen starts with the error panel hidden; failures show it again.
        netLin.setVisibility(View.GONE);
        // 设置加载不更多
        copySowCatalogueRefreshLayout.setEnableLoadMore(false);
        // The request carries no page number, so the footer is put in its no-more-data state
        // straight away.
        copySowCatalogueRefreshLayout.finishLoadMoreWithNoMoreData();
        copySowCatalogueRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (copySowCatalogueRecyclerView == null)
                    return;
                // The fetch starts 2000 ms after the pull, and finishRefresh runs right after it
                // is issued rather than when the response arrives. The spinner therefore lasts
                // about two seconds whatever the network speed.
                copySowCatalogueRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCsCopySowData();
                        // Guards the delayed call in case the field is null by the time the
                        // runnable runs.
                        if (copySowCatalogueRefreshLayout == null){
                            return;
                        }else {
                            copySowCatalogueRefreshLayout.finishRefresh();
                        }
                    }
                }, 2000);

            }
        });

        copySowCatalogueImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * rv
     *
     * @param list data
     */
    public void setData(final List<CSCourseTabBean.DataBean.ListBean> list) {
        // Each call builds a new adapter and layout manager, replacing the previous list entirely;
        // the listener keeps the passed list and reads it at tap time.
        CSCopySowCatalogueAdapter = new CSCopySowCatalogueAdapter(list, CSCopySowCatalogueActivity.this);
        copySowCatalogueRecyclerView.setLayoutManager(new LinearLayoutManager(DWApplication.getContext()));
        copySowCatalogueRecyclerView.setAdapter(CSCopySowCatalogueAdapter);

        CSCopySowCatalogueAdapter.setOnItemClickListener(new CSCopySowCatalogueAdapter.OnItemClickListener() {

            // Shared by the playlist loop and the tapped-lesson code. strTimes is progress as a
            // percent string, strTime a total length, play_duration the current lesson's duration.
            private String strTimes;
            private int strTime;
            private int play_duration;

            @Override
            public void OnItemClick(View view, int position) {
                // Both storage permissions must already be granted; otherwise the else branch
                // shows AuthorityDialog for them and nothing is opened.
                if (ContextCompat.checkSelfPermission(CSCopySowCatalogueActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(CSCopySowCatalogueActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // A new playlist is built on every tap from the whole list, not only from the
                    // tapped lesson.
                    videoDatas = new ArrayList<>();

                    CSCourseTabBean.DataBean.ListBean s = list.get(position);
                    for (int i = 0; i < list.size(); i++) {
                        //录播
                        CSCourseTabBean.DataBean.ListBean listBean1 = list.get(i);
                        play_duration = list.get(i).getPlay_duration();
                        List<CSCourseTabBean.DataBean.ListBean.RectBean> rect = listBean1.getRect();
                        // Lessons with live_status 2 are left out of the playlist. For live
                        // courses this is live_states copied in onScuess. The tapped lesson is
                        // still opened even if its status is 2.
                        if (list.get(i).getLive_status() != 2) {
                            if (rect != null) {
                                if (rect.size() > 0) {
                                    // With several rect records, each one overwrites strTimes,
                                    // time and lecture_at1, so only the last record counts.
                                    for (int l = 0; l < rect.size(); l++) {
                                        lecture_at1 = rect.get(l).getLecture_at();
                                        total_at1 = rect.get(l).getTotal_at();
                                        if (OtherUtils.isNumeric(total_at1)) {
                                            strTime = Integer.valueOf(total_at1);
                                            // For example, lecture_at1 300 over total "1200" gives
                                            // v = 25.0 and goes to pronum. Lecture_at1 5 over
                                            // total "1000" gives 0.5, so strTimes is "1" and any
                                            // progress under one percent still shows as 1.
                                            double v = ((Double.valueOf(lecture_at1)) / (Double.valueOf(total_at1)) * 100f);
                                            if (v > 0 && v < 1){
                                                strTimes = "1";
                                            }else {
                                                strTimes = XMathUtil.pronum(lecture_at1, strTime);
                                            }
                                            time = Integer.valueOf(total_at1);
                                        } else {
                                            // A non-numeric total counts as unwatched, with the
                                            // lesson's own play_duration as its length.
                                            strTimes = "0";
                                            time = play_duration;
                                            lecture_at1 = 0;
                                        }
                                    }
                                } else {
                                    // A present but empty rect list is handled like no progress at
                                    // all.
                                    strTimes = "0";
                                    time = play_duration;
                                    lecture_at1 = 0;
                                }
                            } else {
                                strTimes = "0";
                                time = play_duration;
                                lecture_at1 = 0;
                            }

                            // The year is read from shared preferences under DOWNYEAR and is the
                            // same for every entry.
                            String sp = SharePreferentionUtil.getInstance(DWApplication.getContext()).getSP(CSConstants.DOWNYEAR);
                            String play_name = listBean1.getPlay_name();
                            // This local shadows the listener field play_duration; both hold the
                            // same value at this point.
                            int play_duration = listBean1.getPlay_duration();
                            String play_instructor = listBean1.getPlay_instructor();
                            String play_replay_id = listBean1.getPlay_replay_id();
                            //收藏
                            int is_coll = listBean1.getIs_coll();
                            //cid
                            int play_id = listBean1.getPlay_id();
                            //sid
                            int play_sid = listBean1.getPlay_sid();


                            // The constructor gets the lesson's own play_duration, while videoTime
                            // and setPlay_duration below get time, which is the rect total when
                            // that is numeric.
                            HuodeVideoInfo info = new HuodeVideoInfo(play_name, play_replay_id, play_duration + "", "", play_instructor);
                            info.setNickname(play_instructor);
                            info.setVideoTime(time + "");
                            info.setVideoTitle(play_name);
                            info.setVideoId(play_replay_id);

                            //单本播放记录 播放了多久
                            info.setStrTimes(strTimes);
                            //播放定位时当前播放时长
                            if (strTimes.equals("100")){
                                // A lesson at "100" percent starts again from 0 instead of
                                // resuming at its last position.
                                info.setStrTime(0);
                            }else {
                                info.setStrTime(lecture_at1);
                            }
                            info.setPlay_duration(time);
                            //判断是否有收藏
                            info.setIs_coll(is_coll);
                            // colId and cid both take play_id.
                            info.setColId(play_id + "");
                            info.setSid(play_sid + "");
                            info.setCid(play_id + "");

                            //年级
                            info.setYear(sp);
                            videoDatas.add(info);
                        }
                    }

                    // The clicked entry is worked out again on its own. strTime starts from the
                    // lesson's play_duration, so a lesson without a numeric rect total reports
                    // its own duration.
                    int play_id = list.get(position).getPlay_id();
                    String play_replay_id = list.get(position).getPlay_replay_id();
                    int play_sid = list.get(position).getPlay_sid();
                    String play_name = list.get(position).getPlay_name();
                    int play_duration = list.get(position).getPlay_duration();
                    List<CSCourseTabBean.DataBean.ListBean.RectBean> rect = list.get(position).getRect();
                    // As in the loop above, the last rect record wins. A lesson with no record
                    // starts from the beginning.
                    lecture_at = 0;
                    strTime = play_duration;
                    // A null rect leaves progress at "0" with lecture_at 0 and strTime equal to
                    // play_duration.
                    if (rect != null) {
                        for (int k = 0; k < rect.size(); k++) {
                            lecture_at = rect.get(k).getLecture_at();
                            total_at = rect.get(k).getTotal_at();
                            if (OtherUtils.isNumeric(total_at)) {
                                strTime = Integer.valueOf(total_at);
                                // Same percent rule as in the loop: lecture_at 5 over total "1000"
                                // gives 0.5, so strTimes becomes "1".
                                double v = ((Double.valueOf(lecture_at)) / (Double.valueOf(total_at)) * 100f);
                                if (v > 0 && v < 1){
                                    strTimes = "1";
                                }else {
                                    strTimes = XMathUtil.pronum(lecture_at, strTime);
                                }
                                time = Integer.valueOf(total_at);
                            } else {
                                strTimes = "0";
                            }
                        }
                    } else {
                        strTimes = "0";
                    }

                    //收藏
                    int isColl = list.get(position).getIs_coll();
                    // The lesson's sid is stored in shared preferences under SUBJECT before the
                    // player starts.
                    SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP(CSConstants.SUBJECT, play_sid + "");

                    // strTime carries the rect total when it is numeric, while strPlay_duration
                    // always carries the lesson's own duration.
                    Intent intent = new Intent(CSCopySowCatalogueActivity.this, NewSpeedPlayActivity.class);
                    intent.putExtra("videoId", play_replay_id);
                    intent.putExtra("videoTitle", play_name);
                    intent.putExtra("tag", "1");
                    intent.putExtra("title", s_name);

                    intent.putExtra("strTimes", strTimes);//看了视频的百分比

                    intent.putExtra("strTime", strTime);//视频的总时长

                    intent.putExtra("strPlay_duration", play_duration);

                    intent.putExtra("cid", play_id + "");
                    intent.putExtra("sid", play_sid + "");
                    intent.putExtra("type", stype);
                    intent.putExtra("is_coll", isColl);
                    intent.putExtra("years", years);
                    // The playlist can leave out the tapped lesson itself when its live_status is
                    // 2.
                    intent.putParcelableArrayListExtra("videoDatas", videoDatas);

                    //单本的历史记录 播放了多久，视频总时长
                    if (strTimes.equals("100")){
                        // The "time" extra is the resume position: 0 for a finished lesson,
                        // otherwise lecture_at.
                        intent.putExtra("time", 0);//看了的时间
                    }else {
                        intent.putExtra("time", lecture_at);//看了的时间
                    }

                    startActivity(intent);
                    Log.e("tag", "OnItemClick: dddddddddddddd");

                } else {
                    // Asks for both storage permissions; the user has to tap the lesson again
                    // after granting them.
                    AuthorityDialog authorityDialog = new AuthorityDialog("查看课程相关", CSCopySowCatalogueActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    authorityDialog.show();
                }
            }
        });
    }

    @Override
    public void onScuess(Object data) {
        // Dismissed first, so the spinner shown by retry closes for every response type.
        dismissLoading();
        // Returns early while the views are not yet bound.
        if (netLin == null){
            return;
        }
        // The response type chooses the path: a CSCourseTabBean is listed as it is, and a
        // CSLiveCourseBean is converted first.
        if (data instanceof CSCourseTabBean) {
            int err = ((CSCourseTabBean) data).getErr();
            String msg = ((CSCourseTabBean) data).getMsg();

            if (err == 0 ) {
                if (copySowCatalogueRecyclerView == null){
                    return;
                }
                // On success the error panel and ll are hidden, and the list wrapper and list are
                // shown.
                netLin.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
                rl.setVisibility(View.VISIBLE);
                copySowCatalogueRecyclerView.setVisibility(View.VISIBLE);
                CSCourseTabBean.DataBean data1 = ((CSCourseTabBean) data).getData();
                // A null data block changes nothing further here, so the empty view keeps its
                // earlier state; the live path shows it instead.
                if (data1 != null) {
                    List<CSCourseTabBean.DataBean.ListBean> list = data1.getList();
                    if (list != null) {
                        if (list.size() > 0) {
                            courseAuditionNullRl.setVisibility(View.GONE);
                            setData(list);
                        } else {
                            // The empty view is hidden again by onFaile or by a later load that
                            // returns lessons.
                            courseAuditionNullRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        courseAuditionNullRl.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                // A nonzero err shows the server message, then switches to the error panel.
                ToastUtil.showText(CSCopySowCatalogueActivity.this, msg);
                loadFail();
            }
        } else if (data instanceof CSLiveCourseBean) {
            int err = ((CSLiveCourseBean) data).getErr();
            if (err == 0) {
                if (copySowCatalogueRecyclerView == null)
                    return;
                copySowCatalogueRecyclerView.setVisibility(View.VISIBLE);
                rl.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                CSLiveCourseBean.DataBean data1 = ((CSLiveCourseBean) data).getData();
                if (data1 != null) {
                    List<CSLiveCourseBean.DataBean.ListBean> list = data1.getList();
                    if (list != null) {
                        if (list.size() > 0) {
                            // Each live lesson is copied into a CSCourseTabBean list bean, so
                            // setData and the click handler treat live and recorded lessons the
                            // same way.
                            List<CSCourseTabBean.DataBean.ListBean> lists = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                CSLiveCourseBean.DataBean.ListBean listBean = list.get(i);
                                int is_coll = listBean.getIs_coll();
                                int is_msg = listBean.getIs_msg();
                                String live_instructor = listBean.getLive_instructor();
                                //直播课件名称
                                String live_courseware = listBean.getLive_courseware();
                                //场次的服ID
                                int live_s_id = listBean.getLive_s_id();
                                //cid
                                int live_id = listBean.getLive_id();
                                int live_at = listBean.getLive_at();
                                //pid
                                int live_pid = listBean.getLive_pid();
                                //课程状态
                                int live_states = listBean.getLive_states();

                                int live_duration = listBean.getLive_duration();

                                String cla_url = listBean.getCla_url();
                                // Written for every lesson, so after the loop the preference holds
                                // the last lesson's cla_url.
                                SharePreferentionUtil.getInstance(CSCopySowCatalogueActivity.this).putSP("class_url", cla_url);

                                List<CSLiveCourseBean.DataBean.ListBean.RectBean> rect = listBean.getRect();

                                //视频id
                                String live_revideo_id = listBean.getLive_revideo_id();

                                CSCourseTabBean.DataBean.ListBean listBean1 = new CSCourseTabBean.DataBean.ListBean();
                                if (rect != null) {
                                    if (rect.size() > 0) {
                                        // An empty total sets play_duration to live_duration. A
                                        // numeric total sets play_duration from the total and
                                        // replaces rect with a one-record copy. Any other total
                                        // changes nothing. For example, totals "1800" then "" keep
                                        // the 1800 record but end with play_duration equal to
                                        // live_duration.
                                        for (int j = 0; j < rect.size(); j++) {
                                            int lecture_at = rect.get(j).getLecture_at();
                                            String total_at = rect.get(j).getTotal_at();

                                            if (TextUtils.isEmpty(total_at)) {
                                                listBean1.setPlay_duration(live_duration);
                                            } else {

                                                if (OtherUtils.isNumeric(total_at)) {
                                                    listBean1.setPlay_duration(Integer.valueOf(total_at));
                                                    List<CSCourseTabBean.DataBean.ListBean.RectBean> beans = new ArrayList<>();
                                                    CSCourseTabBean.DataBean.ListBean.RectBean bean1 = new CSCourseTabBean.DataBean.ListBean.RectBean();
                                                    bean1.setLecture_at(lecture_at);
                                                    bean1.setTotal_at(total_at);
                                                    beans.add(bean1);
                                                    listBean1.setRect(beans);
                                                }

                                            }
                                        }
                                    }
                                } else {
                                    // Only a null rect falls back here; a present but empty rect
                                    // list sets no duration at all.
                                    listBean1.setPlay_duration(live_duration);
                                }
                                listBean1.setIs_coll(is_coll);
                                //直播时间
                                listBean1.setPlay_at(live_at);
                                listBean1.setPlay_name(live_courseware);
                                listBean1.setPlay_replay_id(live_revideo_id);
                                listBean1.setPlay_id(live_id);
                                listBean1.setPlay_sid(live_s_id);
                                listBean1.setPlay_pid(live_pid);
                                listBean1.setPlay_instructor(live_instructor);
                                //平台为0时按1处理
                                int live_platform = listBean.getLive_platform();
                                if (live_platform == 0) {
                                    live_platform = 1;
                                }
                                listBean1.setLive_platform(live_platform);
                                listBean1.setLive_viewurl(listBean.getLive_viewurl());
                                // live_states is copied into live_status; the click handler leaves
                                // status 2 out of the playlist.
                                listBean1.setLive_status(live_states);
                                listBean1.setLive_bao_app_id(listBean.getLive_bao_app_id());
                                listBean1.setLive_bao_app_secret(listBean.getLive_bao_app_secret());
                                listBean1.setLive_bao_user_id(listBean.getLive_bao_user_id());
                                listBean1.setLive_revideo_id(listBean.getLive_revideo_id());
                                lists.add(listBean1);
                            }
                            courseAuditionNullRl.setVisibility(View.GONE);
                            setData(lists);
                        } else {
                            courseAuditionNullRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        courseAuditionNullRl.setVisibility(View.VISIBLE);
                    }
                } else {
                    courseAuditionNullRl.setVisibility(View.VISIBLE);
                }
            } else {
                // A live error goes straight to the error panel without showing the server
                // message.
                loadFail();
            }
        }
    }

    @Override
    public void onFaile(String err) {
        dismissLoading();
        // Returns early while the views are not yet bound.
        if (textOne == null)
            return;
        if (!NetUtil.isNetworkAvailable(CSCopySowCatalogueActivity.this)) {

            textOne.setText(getResources().getString(R.string.nonet));
            textTwo.setText(getResources().getString(R.string.nonets));
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {

            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText(getResources().getString(R.string.data_load_fail));
            textTwo.setText(getResources().getString(R.string.click_reload));

        }
        // Every failure offers retry, which is handled in onViewClicked.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        copySowCatalogueRecyclerView.setVisibility(View.GONE);
        courseAuditionNullRl.setVisibility(View.GONE);
    }


    /**
     * Used when the server answers with a nonzero err. It hides ll and the list wrapper but leaves
     * the list's and the empty view's own visibility as they were.
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText(getResources().getString(R.string.data_load_fail));
        textTwo.setText(getResources().getString(R.string.click_reload));
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
        rl.setVisibility(View.GONE);
    }


    /**
     * img_net is bound here too, but only the retry button starts a new fetch.
     */
    @OnClick({R.id.retry, R.id.img_net})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.retry) {
            // The spinner shown here is dismissed by whichever callback answers the fetch.
            showLoading();
            ll.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
            getCsCopySowData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call runs; the callbacks' null checks return
        // early in that case.
        ButterKnife.bind(this);
    }

    @Override
    public int getActivityLayoutId() {
        // Layout resource that holds every view bound above.
        return R.layout.activity_cs_copy_sow_catalogue;
    }
}
