/*
 * Shows a list of recent live-class replays and starts playback for a chosen one. onBindViewHolder
 * fills each row from a CSLiveStreamBean list item: a title with a state icon, watched percentage,
 * duration in minutes, instructor initial and time range. When a ready replay's button is tapped,
 * the adapter checks storage permissions and network state, saves course identifiers to shared
 * preferences, records the row in posi and asks CSCourseTabPresenter for the course's lessons. The
 * presenter reports back through onScuess or onFaile, since the adapter is its view. onScuess
 * turns the lessons into HuodeVideoInfo entries and opens NewSpeedPlayActivity for the row stored
 * in posi.
 */
package io.dcloud.chongshi.adapter.cslive;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.vod.data.HuodeVideoInfo;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.video.NewSpeedPlayActivity;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.cslive.CSLiveCourseBean;
import io.dcloud.chongshi.bean.cslive.CSLiveStreamBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.cscourse.CSCourseTabPresenter;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.util.NetTwoUtil;
import io.dcloud.chongshi.util.OtherUtils;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;
import io.dcloud.chongshi.util.XMathUtil;
import io.dcloud.chongshi.view.AuthorityDialog;
import io.dcloud.chongshi.view.RoundedBackgroundSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 近期回放adapter
 *
 */

public class CSPlaybackTimeTwoAdapter extends RecyclerView.Adapter implements Contract.BaseView {

    /**
     * Rows being shown. The bind method, the click handler and onScuess all read this list by
     * position.
     */
    private List<CSLiveStreamBean.DataBean.ListBean> listBean;
    /**
     * Activity used for resources, permission checks, toasts and starting the player.
     */
    public Activity mContext;
    private OnItemClickListener mListener;
    private RoundedBackgroundSpan span;
    private SpannableString spannableString;
    /**
     * Rebuilt on each successful lesson response and passed to the player as a parcelable list.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;
    /**
     * Overwritten for each lesson in onScuess. The intent's years value comes from a local
     * variable instead.
     */
    private int years;
    private Drawable drawable;

    /**
     * Keeps the given list reference rather than copying it.
     */
    public CSPlaybackTimeTwoAdapter(List<CSLiveStreamBean.DataBean.ListBean> listBean, Activity mContext) {
        this.listBean = listBean;
        this.mContext = mContext;
    }

    /**
     * Only swaps the reference. No notify method is called here, so the caller must refresh the
     * RecyclerView itself.
     */
    public void setData(List<CSLiveStreamBean.DataBean.ListBean> listBean) {
        this.listBean = listBean;
    }

    public interface EventT {

        void joinClass(List<HuodeVideoInfo> videoDatas,int position);
    }
    private EventT event;
    /**
     * Returns the adapter so the setter can be chained after construction.
     */
    public CSPlaybackTimeTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cs_playback_time_two, viewGroup, false);
        return new HandViewHolder(inflate);
    }
    /**
     * These fields are shared by every row and request, so each bind or response overwrites them.
     */
    private String s_name1,s_name;
    /**
     * Row index of the most recent tap that sent a lesson request. onScuess reads it to choose the
     * row to play, so if two taps come before a reply, the later row wins.
     */
    private int posi;
    /**
     * lecture_at, total_at1 and divide are filled in onScuess to decide the player's start
     * position.
     */
    private int lecture_at;
    private String total_at1,divide,total_at;
    private String live_bao_app_id,live_bao_app_secret,live_bao_user_id;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast always holds because onCreateViewHolder only creates HandViewHolder.
        final HandViewHolder handViewHolder = (HandViewHolder) holder;

        s_name = listBean.get(position).getS_name();
        String ss_name  = listBean.get(position).getSs_name();
        int live_lat    = listBean.get(position).getLive_lat();
        int live_eat    = listBean.get(position).getLive_eat();
        int live_s_id    = listBean.get(position).getLive_s_id();//课程id
        String live_courseware = listBean.get(position).getLive_courseware();
        // Treated as seconds: it is divided by 60 below for the minutes label, and a rect total_at
        // can replace it.
        int live_duration = listBean.get(position).getLive_duration();//时长
        int live_states = listBean.get(position).getLive_states();
        int years = listBean.get(position).getYears();
        DateUtil.getOldDateChuo(-3);
        System.currentTimeMillis();
        // Start and end timestamps are formatted here for the time range that only the first three
        // rows show.
        String stringLatTwo = DateUtil.getStringEnd(live_lat);
        String stringEatTwo = DateUtil.getStringEnd(live_eat);


        // State 2 means the replay is still being generated and state 3 means it is ready. The
        // title is ss_name, " | ", then years (if nonzero) followed by s_name, so years 3 with
        // s_name "X" gives "A | 3X" for ss_name "A".
        if (!TextUtils.isEmpty(ss_name) || !TextUtils.isEmpty(s_name)){
            if (live_states==2){
                if (years!= 0){
                    spannableString = OtherUtils.textSpanner(mContext, ss_name+" | "+ years + s_name, R.mipmap.qidai_img);
                }else {
                    spannableString = OtherUtils.textSpanner(mContext, ss_name+" | "+ s_name, R.mipmap.qidai_img);
                }
                //生成中
                handViewHolder.re_back.setBackgroundResource(R.mipmap.livee_img);
                handViewHolder.state.setBackgroundResource(R.drawable.bg_white_four);

                handViewHolder.state_text.setText("回放生成中");
                handViewHolder.state_text.setTextColor(mContext.getResources().getColor(R.color.databule));
                // The listener is cleared because a recycled holder may still carry the click
                // handler from a state-3 row.
                handViewHolder.state_text.setOnClickListener(null);
            }else if (live_states==3){
                if (years!= 0){
                    spannableString = OtherUtils.textSpanner(mContext, ss_name+" | "+ years + s_name, R.mipmap.cs_collect_course_list_);
                }else {
                    spannableString = OtherUtils.textSpanner(mContext, ss_name+" | "+ s_name, R.mipmap.cs_collect_course_list_);
                }
                //回放已生成
                handViewHolder.re_back.setBackgroundResource(R.mipmap.livea_img);
                handViewHolder.state_text.setText("点击观看");
                handViewHolder.state.setBackgroundResource(R.drawable.loginpopbuttona);

                handViewHolder.state_text.setTextColor(mContext.getResources().getColor(R.color.datanumbe));

                //点击准备播放视频
                handViewHolder.state_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both storage permissions must already be granted. Otherwise
                        // AuthorityDialog is shown and no request is made.
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // Status 1 shows the network error toast, 0 or 2 sends the request,
                            // and any other value does nothing.
                            int netWorkStart = NetTwoUtil.getNetWorkStart(mContext);
                            Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);

                            if (netWorkStart == 1) {
                                ToastUtil.showText(mContext, mContext.getResources().getString(R.string.net_error));
                            } else if (netWorkStart == 0 || netWorkStart == 2) {

                                CSLiveStreamBean.DataBean.ListBean listBean1 = listBean.get(position);
                                listBean1.getS_name();
                                String ss_name = listBean1.getSs_name();
                                int live_id = listBean1.getLive_id();
                                int live_s_id1 = listBean1.getLive_s_id();
                                // Course name and ids are saved to shared preferences before the
                                // request is sent.
                                SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("course", ss_name);
                                SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("courseId", "" + live_s_id1);
                                SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP(CSConstants.downloadingProId, "" + live_id);
                                SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP(CSConstants.downloadingProName, ss_name);

                                // Must be set before startsLive, because onScuess uses it to find
                                // the tapped row.
                                posi = position;
                                String token_Secret = SharePreferentionUtil.getInstance(mContext).getSP("token");
                                HashMap<String, Object> treeMap = new HashMap<>();
                                treeMap.put("Authorization", token_Secret);
                                HashMap<String, Object> subNameMap = new HashMap<>();
                                // Uses live_s_id captured at bind time for this row, which matches
                                // live_s_id1 unless the list has changed since.
                                subNameMap.put("s_id", live_s_id);//课程id
                                subNameMap.put("typ", "2");
                                subNameMap.put("rule", "1");
                                // A new presenter is made for each tap, with this adapter as its
                                // view, so the reply arrives in onScuess or onFaile.
                                CSCourseTabPresenter presenter = new CSCourseTabPresenter(CSPlaybackTimeTwoAdapter.this);
                                presenter.startsLive(treeMap, subNameMap);

                            }
                        } else {
                            AuthorityDialog authorityDialog = new AuthorityDialog("视频学习", mContext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            authorityDialog.show();
                        }

                    }
                });

            }
        }

        // The title stays visible whenever either name is present and shows the span built above.
        if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)){
            handViewHolder.histoey_course_name.setVisibility(View.GONE);
        }else {
            handViewHolder.histoey_course_name.setVisibility(View.VISIBLE);
            handViewHolder.histoey_course_name.setText(spannableString);
        }

        //已看百分比
        List<CSLiveStreamBean.DataBean.RectBean> rect = listBean.get(position).getRect();
        // Reset to hidden on every bind so a recycled row does not keep the previous row's
        // progress.
        handViewHolder.history_schedule.setVisibility(View.GONE);
        if (rect != null){
            if (rect.size()>0){
                // Each rect entry rewrites the label, so the last entry decides what is shown. A
                // non-empty total_at replaces live_duration, which also feeds the minutes label
                // below. Integer.valueOf throws NumberFormatException if total_at is not numeric.
                for (int i = 0; i <rect.size() ; i++) {
                    int lecture_at = rect.get(i).getLecture_at();
                    String total_at = rect.get(i).getTotal_at();
                    if (!TextUtils.isEmpty(total_at)){
                        live_duration = Integer.valueOf(total_at);
                    }

                    if (!TextUtils.isEmpty(""+live_duration)){
                        // A result of "0" or "NaN" hides the label. Any other value is shown as
                        // "已看" followed by the value and "%".
                        String pronum = XMathUtil.pronum(lecture_at, live_duration);
                        if (pronum.equals("0")){
                            handViewHolder.history_schedule.setVisibility(View.GONE);
                        }else {
                            if (pronum.equals("NaN")){
                                handViewHolder.history_schedule.setVisibility(View.GONE);
                            }else {
                                handViewHolder.history_schedule.setText("已看"+pronum+"%");
                                handViewHolder.history_schedule.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        handViewHolder.history_schedule.setVisibility(View.GONE);
                    }
                }
            }
        }else {
            handViewHolder.history_schedule.setVisibility(View.GONE);

        }
        //时长
        int live_duration_num = live_duration/60;
        // Zero minutes is still shown as "时长0分钟" unless the replay is in state 2, where the label
        // is hidden.
        if (live_duration_num != 0){
            handViewHolder.total_at.setVisibility(View.VISIBLE);
            handViewHolder.total_at.setText("时长"+live_duration_num+"分钟");
        }else {
            if (live_states != 2){
                handViewHolder.total_at.setVisibility(View.VISIBLE);
                handViewHolder.total_at.setText("时长0分钟");
            }else {
                handViewHolder.total_at.setVisibility(View.GONE);

            }
        }
        //课时名称
        handViewHolder.history_text.setText(live_courseware);
        //讲师姓名
        final String live_instructor = listBean.get(position).getLive_instructor();
        handViewHolder.hand_name.setText(live_instructor);
        if (!TextUtils.isEmpty(live_instructor)){
            if (live_instructor.length()>0){
                // The avatar text is the instructor's last character, so "王小明" gives "明". An empty
                // name hides it.
                String substring = live_instructor.substring(live_instructor.length() - 1);
                handViewHolder.hand_text.setText(""+substring);
                handViewHolder.hand_text.setVisibility(View.VISIBLE);
            }
        }else {
            handViewHolder.hand_text.setVisibility(View.GONE);
        }
        //直播开始时间
        if (position >= 3) {
            handViewHolder.history_time.setVisibility(View.GONE);
        } else {
            handViewHolder.history_time.setVisibility(View.VISIBLE);
            handViewHolder.history_time.setText(stringLatTwo+"-"+stringEatTwo);

        }
        handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }
    //查课时
    @Override
    public void onScuess(Object bean) {
        // Handles the lesson list requested by the tap handler. Nothing happens unless the bean is
        // a CSLiveCourseBean with err 0 and a non-empty list.
        if (bean instanceof CSLiveCourseBean){
            CSLiveCourseBean courseBean= (CSLiveCourseBean) bean;
            if (courseBean.getErr()==0){
                CSLiveCourseBean.DataBean data = courseBean.getData();
                if (data!=null){
                    List<CSLiveCourseBean.DataBean.ListBean> list = data.getList();
                    if (list!=null){
                        if (list.size()>0){
                            // A fresh list for each response, so entries from an earlier reply are
                            // not mixed in.
                            videoDatas = new ArrayList<>();
                            for (int i = 0; i <list.size() ; i++) {
                                CSLiveCourseBean.DataBean.ListBean listBean = list.get(i);
                                String live_courseware = listBean.getLive_courseware();
                                int live_duration = listBean.getLive_duration();
                                String live_revideo_id = listBean.getLive_revideo_id();//回放id
                                String live_instructor = listBean.getLive_instructor();
                                int is_coll = listBean.getIs_coll();
                                int live_id = listBean.getLive_id();
                                int live_s_id = listBean.getLive_s_id();
                                years = listBean.getYears();
                                String cla_url = listBean.getCla_url();
                                int live_states = listBean.getLive_states();
                                int live_platform = listBean.getLive_platform();
                                // Only lessons whose replay is ready (state 3) and whose platform
                                // is 1 become playable entries. class_url is overwritten for each
                                // such lesson, so the last one stays in preferences.
                                if (live_states==3 && live_platform==1){
                                    SharePreferentionUtil.getInstance(mContext).putSP("class_url", cla_url);
                                    List<CSLiveCourseBean.DataBean.ListBean.RectBean> rect = listBean.getRect();
                                    HuodeVideoInfo info = new HuodeVideoInfo(live_courseware, live_revideo_id, ""+live_duration,"", "");
                                    info.setNickname(live_instructor);
                                    info.setVideoTitle(live_courseware);
                                    info.setVideoId(live_revideo_id);
                                    info.setIs_coll(is_coll);
                                    info.setColId(""+live_id);
                                    info.setSid(""+live_s_id);//课程id
                                    info.setCid(""+live_id);//课时id
                                    if (rect!= null){
                                        if (rect.size()>0){
                                            for (int i1 = 0; i1 <rect.size() ; i1++) {
                                                int lecture_at = rect.get(i1).getLecture_at();
                                                String total_at = rect.get(i1).getTotal_at();
                                                // Progress ratio in percent. For example, 3 of 600
                                                // seconds gives 0.5, which is between 0 and 1, so
                                                // strTimes becomes "1" and strTime is left unset.
                                                // 300 of 600 gives 50 and goes to pronum, where
                                                // "100" resumes at 0 and anything else resumes at
                                                // lecture_at.
                                                if (OtherUtils.isNumeric(total_at)){
                                                    Double o = (Double.valueOf(lecture_at) / Double.valueOf(total_at)) * 100;
                                                    if (o>0 && o<1){
                                                        info.setStrTimes("1");
                                                    }else {
                                                        String pronum = XMathUtil.pronum(lecture_at, Integer.valueOf(total_at));
                                                        info.setStrTimes(pronum);

                                                        if (pronum.equals("100")){
                                                            info.setStrTime(0);
                                                        }else {
                                                            info.setStrTime(lecture_at);
                                                        }
                                                    }
                                                    // The lesson's duration becomes the last rect's
                                                    // total_at, or 0 when that value is not numeric.
                                                    live_duration = Integer.valueOf(total_at);
                                                }else {
                                                    info.setStrTime(0);
                                                    live_duration = 0;
                                                }
                                            }
                                        }
                                    }else {
                                        // With no rect list, the lesson starts at 0 with progress
                                        // "0". An empty, non-null list sets neither value.
                                        info.setStrTime(0);
                                        info.setStrTimes("0");
                                    }
                                    // Uses live_duration after any rect adjustment above.
                                    info.setVideoTime(""+live_duration);

                                    videoDatas.add(info);

                                }
                            }

                            // The row comes from the tapped adapter item, not from the response
                            // list.
                            int positio=posi;

                            // listBean here is the adapter's field again, since the loop's local
                            // of the same name has gone out of scope.
                            CSLiveStreamBean.DataBean.ListBean listBean1 = listBean.get(positio);
                            String live_rec_id = listBean1.getLive_revideo_id();
                            int live_s_id = listBean1.getLive_s_id();
                            String live_courseware = listBean1.getLive_courseware();
                            List<CSLiveStreamBean.DataBean.RectBean> rect = listBean1.getRect();
                            if (rect!=null && rect.size()>0) {
                                // The last rect entry sets lecture_at and divide, which decide the
                                // start position below. A non-numeric total_at falls back to the
                                // row's own duration.
                                for (int i = 0; i <rect.size() ; i++) {
                                    lecture_at = rect.get(i).getLecture_at();
                                    total_at1 = rect.get(i).getTotal_at();
                                    divide = XMathUtil.pronum(lecture_at, OtherUtils.isNumeric(total_at1) ? Integer.valueOf(total_at1) : listBean1.getLive_duration());
                                }
                            }else {
                                // "1" is not "100", so the replay starts at lecture_at, here 0.
                                divide = "1";
                                lecture_at = 0;
                            }

                            int live_id = listBean1.getLive_id();
                            String s_name = listBean1.getS_name();
                            // This local shadows the years field that the loop above wrote.
                            int years = listBean1.getYears();
                            listBean1.getLive_duration();
                            SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP(CSConstants.SUBJECT, ""+live_s_id);
                            Intent intent=new Intent(mContext, NewSpeedPlayActivity.class);
                            intent.putExtra("videoId",live_rec_id);
                            intent.putExtra("videoTitle",live_courseware);

                            intent.putExtra("tag","1");
                            // Same title rule as the row: years is prefixed to s_name when
                            // nonzero, and live_courseware is used when s_name is null.
                            if (s_name!=null){
                                if (years!= 0){
                                    intent.putExtra("title",years+s_name);
                                }else {
                                    intent.putExtra("title", s_name);
                                }
                            }else {
                                intent.putExtra("title",live_courseware);
                            }
                            intent.putExtra("cid",""+live_id);
                            intent.putExtra("sid",""+live_s_id);
                            intent.putParcelableArrayListExtra("videoDatas", videoDatas);
                            // "100" means fully watched, so the player starts at 0. Otherwise it
                            // resumes at lecture_at.
                            if (divide.equals("100")){
                                intent.putExtra("time", 0);
                            }else {
                                intent.putExtra("time", lecture_at);
                            }
                            intent.putExtra("type",2);
                            intent.putExtra("years",years);
                            // The intent is built regardless, but the player only opens when at
                            // least one playable lesson was collected.
                            if (videoDatas!=null && videoDatas.size()>0){
                                mContext.startActivity(intent);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFaile(String err) {
        // Failures are passed to netError for display.
        netError(err);
    }
    public void netError(String err) {
        // Any message containing CSConstants.hostError becomes the generic network error string.
        // Other messages are shown as they are.
        if (err.contains(CSConstants.hostError)) {
            ToastUtil.showText(mContext, mContext.getResources().getString(R.string.net_error));
        } else {
            ToastUtil.showText(mContext, err);
        }
    }

    /**
     * 设置条目点击的回调
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }


    /**
     * Image span that centers its drawable vertically on the text line instead of sitting it on
     * the baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Midpoint of ascent and descent around baseline y, minus half the drawable height.
            // With y 100, ascent -30, descent 8 and bottom 20, this is (108+70)/2 - 10 = 79.
            int transY = ((y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2);
            // save and restore keep the translation from affecting later drawing on the same
            // canvas.
            canvas.save();
            // Moves the image 3 pixels higher than the computed center.
            canvas.translate(x, transY - 3);//图片偏移量
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public int getItemCount() {
        // Size of the current list, which must not be null.
        int size = listBean.size();
        return size;
    }

    /**
     * Holds the row's views, looked up once when the holder is created so binding does not repeat
     * findViewById.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView histoey_course_name,history_text,
                 history_schedule;
        TextView hand_name,hand_text,state_text;
        RelativeLayout state,re_back;
        TextView history_time,total_at;
        ImageView hand_img;
        public HandViewHolder(View itemView) {
            super(itemView);
            histoey_course_name = (TextView) itemView.findViewById(R.id.histoey_course_name);
            history_text = (TextView) itemView.findViewById(R.id.history_text);

            history_schedule = (TextView) itemView.findViewById(R.id.history_schedule);
            hand_img = (ImageView) itemView.findViewById(R.id.hand_img);
            hand_text = (TextView) itemView.findViewById(R.id.hand_text);
            hand_name = (TextView) itemView.findViewById(R.id.hand_name_text);
            state = (RelativeLayout) itemView.findViewById(R.id.state);
            re_back = (RelativeLayout) itemView.findViewById(R.id.re_back);
            state_text = (TextView) itemView.findViewById(R.id.state_text);
            history_time = (TextView) itemView.findViewById(R.id.history_time);
            total_at = (TextView) itemView.findViewById(R.id.total_at);
        }
    }
}
