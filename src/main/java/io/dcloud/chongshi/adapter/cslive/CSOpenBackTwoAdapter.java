/*
 * Renders the sessions of one playback group and, when a finished one is tapped, fetches its
 * playback list and opens the player. Binding picks each row's look from live_states: 3 shows the
 * duration and a tap handler, 2 shows a waiting message, and anything else is blanked. The tap
 * checks storage permissions, records the row in posi, saves course details to preferences and
 * asks a new CSCourseTabPresenter for the playback data, with this adapter as its view. The answer
 * arrives in onScuess, which builds the HuodeVideoInfo playlist and launches NewSpeedPlayActivity
 * for the row stored in posi; failures go to onFaile.
 */
package io.dcloud.chongshi.adapter.cslive;

import android.Manifest;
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
import io.dcloud.chongshi.bean.cslive.CSLiveStreamBean;
import io.dcloud.chongshi.bean.cslive.CSOpenBackBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.cscourse.CSCourseTabPresenter;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.util.OtherUtils;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;
import io.dcloud.chongshi.util.XMathUtil;
import io.dcloud.chongshi.view.AuthorityDialog;
import io.dcloud.chongshi.view.RoundedBackgroundSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CSOpenBackTwoAdapter extends RecyclerView.Adapter implements Contract.BaseView {
    private OnItemClickListener mListener;
    private EventT event;
    private RoundedBackgroundSpan span;
    private Drawable drawable;
    /**
     * Sessions for the rows, kept as given. getItemCount reads this list's size, so it must not be
     * null.
     */
    private List<CSLiveStreamBean.DataBean.ListBean> listBean;
    public Activity mContext;
    private String live_bao_user_id, live_bao_app_id, live_bao_app_secret;
    private ArrayList<HuodeVideoInfo> videoDatas;
    /**
     * Row tapped last. The tap handler writes it and onScuess reads it, so a second tap before the
     * first answer arrives changes which row is opened.
     */
    private int posi;
    /**
     * Working value for the playlist entry being built in onScuess. It is set from a rect total_at
     * or from the entry's own duration.
     */
    private int time;
    /**
     * years of the last entry processed in onScuess, which is passed to the player as the years
     * extra.
     */
    private int years;
    private String s_name1;
    private final int positions;

    public CSOpenBackTwoAdapter(List<CSLiveStreamBean.DataBean.ListBean> listBean, Activity mContext, int positions) {
        this.positions = positions;
        this.listBean = listBean;
        this.mContext = mContext;
    }

    public CSOpenBackTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cs_open_back_two, parent, false);
        return new HandViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        HandViewHolder myHolder = (HandViewHolder) holder;
        String s_name = listBean.get(position).getS_name();
        String ss_name = listBean.get(position).getSs_name();
        int live_lat = listBean.get(position).getLive_lat();
        int live_eat = listBean.get(position).getLive_eat();
        String live_courseware = listBean.get(position).getLive_courseware();
        int live_states = listBean.get(position).getLive_states();
        String live_instructor = listBean.get(position).getLive_instructor();
        int live_s_id = listBean.get(position).getLive_s_id();
        List<CSLiveStreamBean.DataBean.RectBean> rect = listBean.get(position).getRect();

        DateUtil.getStringEnd(live_lat);
        DateUtil.getStringEnd(live_eat);
        // State 3 is a finished playback and state 2 is a playback still being generated. For any
        // other state the name is hidden and the duration, background and click action are cleared.
        if (live_states == 3) {
            if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)) {
                myHolder.histoey_course_name.setVisibility(View.GONE);
            } else {
                myHolder.histoey_course_name.setVisibility(View.VISIBLE);
                // Both names are joined with a space, and a null name becomes an empty string. For
                // example, ss_name null and s_name "A" give " A". The result is passed to
                // OtherUtils.textSpanner together with the course-list icon.
                SpannableString spannableString = OtherUtils.textSpanner(mContext, (ss_name == null ? "" : ss_name) + " " + (s_name == null ? "" : s_name), R.mipmap.cs_collect_course_list_);
                myHolder.histoey_course_name.setLineSpacing(12, 1);
                myHolder.histoey_course_name.setText(spannableString);
            }

            // 回放录制完成，显示观看按钮和时长
            if (rect != null) {
                // Every rect entry rewrites the duration text, so the last entry wins. A total_at
                // of "0" falls back to live_duration. Seconds are divided by 60 with integer
                // division, so 150 gives 时长:2分钟. An empty rect list leaves the text untouched in
                // this bind.
                if (rect.size() > 0) {
                    for (int i = 0; i < rect.size(); i++) {
                        String total_at = rect.get(i).getTotal_at();
                        if (!total_at.equals("0")) {
                            int i1 = Integer.valueOf(total_at);
                            myHolder.history_schedule.setText("时长:" + (i1 / 60) + "分钟");
                        } else {
                            int live_duration = listBean.get(position).getLive_duration();
                            myHolder.history_schedule.setText("时长:" + (live_duration / 60) + "分钟");
                        }
                    }
                }
            } else {
                int live_duration = listBean.get(position).getLive_duration();
                myHolder.history_schedule.setText("时长:" + (live_duration / 60) + "分钟");
            }

            myHolder.re_back.setBackgroundResource(R.mipmap.livea_img);
            // The tap handler sits on re_no and captures the position from this bind.
            myHolder.re_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("tag", "onClick: ");
                    // Both read and write storage permission must already be granted. Otherwise
                    // AuthorityDialog is shown and no request is sent.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        posi = position;
                        CSLiveStreamBean.DataBean.ListBean listBean1 = listBean.get(position);
                        // Despite the variable name, this holds s_name. It is stored both as
                        // course and as downloadingProName.
                        String ss_name = listBean1.getS_name();
                        int live_id = listBean1.getLive_id();
                        int live_s_id = listBean1.getLive_s_id();
                        // Preferences are written before the request, so they hold this row's
                        // values even if the request later fails.
                        SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("course", ss_name);
                        SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("courseId", live_s_id + "");
                        SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP(CSConstants.downloadingProId, live_id + "");
                        SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP(CSConstants.downloadingProName, ss_name);
                        // The token goes in the Authorization header map, and the query holds s_id
                        // with typ 2 and rule 1. A new presenter is built for each tap, with this
                        // adapter as the view that receives onScuess or onFaile.
                        String token = SharePreferentionUtil.getInstance(mContext).getSP("token");
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("Authorization", token);
                        HashMap<String, Object> shareId = new HashMap<>();
                        shareId.put("s_id", live_s_id);
                        shareId.put("typ", "2");
                        shareId.put("rule", "1");
                        CSCourseTabPresenter presenter = new CSCourseTabPresenter(CSOpenBackTwoAdapter.this);
                        presenter.startPlayBack(map, shareId);
                    } else {
                        AuthorityDialog authorityDialog = new AuthorityDialog("视频学习", mContext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        authorityDialog.show();
                    }
                }
            });
        } else if (live_states == 2) {
            if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)) {
                myHolder.histoey_course_name.setVisibility(View.GONE);
            } else {
                myHolder.histoey_course_name.setVisibility(View.VISIBLE);
                // Unlike state 3, only ss_name is shown here, with the waiting icon. A non-empty
                // s_name alone is still enough to keep the line visible.
                SpannableString spannableString = OtherUtils.textSpanner(mContext, ss_name, R.mipmap.qidai_img);
                myHolder.histoey_course_name.setLineSpacing(12, 1);
                myHolder.histoey_course_name.setText(spannableString);
            }
            // 回放生成中
            myHolder.history_schedule.setVisibility(View.VISIBLE);
            myHolder.history_schedule.setText("回放生成中");

            myHolder.re_back.setBackgroundResource(R.mipmap.livee_img);
            myHolder.re_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showText(mContext, "回放生成中，请耐心等待");
                }
            });
        } else {
            myHolder.histoey_course_name.setVisibility(View.GONE);
            myHolder.history_schedule.setText("");
            myHolder.re_back.setBackgroundResource(0);
            myHolder.re_no.setOnClickListener(null);
        }

        myHolder.hand_name.setText(live_instructor);
        // hand_text shows only the last character of the instructor name, so "abc" gives "c". An
        // empty or null name hides it.
        if (!TextUtils.isEmpty(live_instructor)) {
            if (live_instructor.length() > 0) {
                myHolder.hand_text.setVisibility(View.VISIBLE);
                String substring = live_instructor.substring(live_instructor.length() - 1);
                myHolder.hand_text.setText(substring);
            } else {
                myHolder.hand_text.setVisibility(View.GONE);
            }
        } else {
            myHolder.hand_text.setVisibility(View.GONE);
        }
        // history_time is hidden in every state.
        myHolder.history_time.setVisibility(View.GONE);
        myHolder.history_text.setText(live_courseware);
        // The row itself gets an empty listener. Actions happen only through re_no, in states 2
        // and 3.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    // 直播回放播放地址获取
    @Override
    public void onScuess(Object obj) {
        // 直播回放获取
        if (obj instanceof CSOpenBackBean) {
            // Responses are dropped without any message unless they are a CSOpenBackBean with err
            // 0, non-null data and a non-empty list.
            CSOpenBackBean signInBean = (CSOpenBackBean) obj;
            int err = signInBean.getErr();
            if (err == 0) {
                CSOpenBackBean.DataBean data = signInBean.getData();
                if (data != null) {
                    List<CSOpenBackBean.DataBean.ListBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        // videoDatas is rebuilt for each response, so any earlier playlist is
                        // discarded.
                        videoDatas = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            CSOpenBackBean.DataBean.ListBean listBean1 = list.get(i);
                            String live_courseware = listBean1.getLive_courseware();
                            int videoTime = listBean1.getLive_duration();
                            String revideo = listBean1.getLive_revideo_id();
                            String nickname = listBean1.getLive_instructor();
                            int is_coll = listBean1.getIs_coll();
                            int live_id1 = listBean1.getLive_id();
                            int live_s_id = listBean1.getLive_s_id();
                            String cla_url = listBean1.getCla_url();
                            // years and the class_url preference are overwritten for each entry,
                            // so the last entry's values remain once the loop ends.
                            years = listBean1.getYears();
                            SharePreferentionUtil.getInstance(mContext).putSP("class_url", cla_url);
                            List<CSOpenBackBean.DataBean.RectBean> rect = listBean1.getRect();
                            int live_states = listBean1.getLive_states();
                            int live_platform = listBean1.getLive_platform();//平台状态
                            // Only entries in state 3 on platform 1 become playlist items. All
                            // others are skipped.
                            if (live_states == 3 && live_platform == 1) {
                                HuodeVideoInfo huodeVideoInfo = new HuodeVideoInfo(live_courseware, revideo, videoTime + "", "", "");
                                huodeVideoInfo.setNickname(nickname);
                                huodeVideoInfo.setVideoTitle(live_courseware);
                                huodeVideoInfo.setVideoId(revideo);
                                huodeVideoInfo.setIs_coll(is_coll);
                                huodeVideoInfo.setColId(live_id1 + "");
                                huodeVideoInfo.setSid(live_s_id + "");
                                huodeVideoInfo.setCid(live_id1 + "");

                                if (rect != null && rect.size() > 0) {
                                    if (rect.size() > 0) {
                                        for (int j = 0; j < rect.size(); j++) {
                                            int lecture_at = rect.get(j).getLecture_at();  //观看的秒数
                                            String total_at = rect.get(j).getTotal_at(); //总长度秒
                                            // Progress is watched seconds over total seconds,
                                            // times 100. For example, 30 of 6000 gives 0.5, which
                                            // is stored as 1, so any progress under one percent
                                            // still shows as started. Other values go through
                                            // XMathUtil.pronum. A total_at of "0" makes the double
                                            // ratio NaN or infinite; that fails the range test and
                                            // also goes to pronum.
                                            Double a = Double.valueOf(lecture_at) / Double.valueOf(total_at);
                                            Double aDouble = a * 100;
                                            if (aDouble > 0 && aDouble < 1) {
                                                huodeVideoInfo.setStrTimes(1 + "");
                                            } else {
                                                String pronum = XMathUtil.pronum(lecture_at, Integer.valueOf(total_at));
                                                huodeVideoInfo.setStrTimes(pronum);
                                            }
                                            // The last rect entry sets time. An empty or null rect
                                            // list falls back to videoTime.
                                            time = Integer.valueOf(total_at);
                                        }
                                    }
                                } else {
                                    // Without rect data the entry uses its own duration and a
                                    // progress of 0.
                                    time = videoTime;
                                    huodeVideoInfo.setStrTimes(0 + "");
                                }
                                huodeVideoInfo.setVideoTime(time + "");
                                videoDatas.add(huodeVideoInfo);
                            }

                        }

                        // 跳转播放页
                        CSLiveStreamBean.DataBean.ListBean listBean1 = listBean.get(posi);
                        // The player opens on the tapped row, taken from this adapter's list at
                        // posi rather than from the response. The whole playlist is passed along
                        // as videoDatas.
                        String live_revideo_id = listBean1.getLive_revideo_id();
                        int live_s_id1 = listBean1.getLive_s_id();
                        String live_courseware = listBean1.getLive_courseware();
                        int live_id = listBean1.getLive_id();
                        // The row's subject id is saved under CSConstants.SUBJECT before
                        // launching.
                        SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP(CSConstants.SUBJECT, live_s_id1 + "");
                        Intent intent = new Intent(mContext, NewSpeedPlayActivity.class);
                        intent.putExtra("videoId", live_revideo_id);
                        intent.putExtra("videoTitle", live_courseware);
                        intent.putExtra("tag", "1");
                        intent.putExtra("title", "目录");
                        intent.putExtra("cid", live_id + "");
                        intent.putExtra("sid", live_s_id1 + "");
                        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
                        intent.putExtra("type", 2); //标记是否是课程列表
                        intent.putExtra("years", years);
                        intent.putExtra("playback", 1);
                        // The activity starts only if at least one entry passed the state and
                        // platform filter. Otherwise the tap ends with no feedback.
                        if (videoDatas != null && videoDatas.size() > 0) {
                            mContext.startActivity(intent);
                        }
                    }
                }
            }
        }


    }

    /**
     * Failures share netError's message handling.
     */
    @Override
    public void onFaile(String msg) {
        netError(msg);
    }

    public void netError(String message) {
        // Messages containing CSConstants.hostError are replaced by the net_error string. Any
        // other message is shown as it is.
        if (message.contains(CSConstants.hostError)) {
            ToastUtil.showText(mContext, mContext.getResources().getString(R.string.net_error));
        } else {
            ToastUtil.showText(mContext, message);
        }
    }

    /**
     * Looks up each view once per holder, so binds only set values.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView histoey_course_name;
        TextView history_text, hand_text;
        TextView history_schedule;
        ImageView hand_img;
        TextView hand_name;
        RelativeLayout state, re_back, re_no;
        TextView history_time;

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
            history_time = (TextView) itemView.findViewById(R.id.history_time);
            re_no = (RelativeLayout) itemView.findViewById(R.id.re_no);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return listBean.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }

    public interface EventT {
        void joinClass(List listBean, int position);
    }

    /**
     * ImageSpan that centres its drawable on the text line instead of resting it on the baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {
        public CenterAlignImageSpan(Drawable drawable) {
            super(drawable);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        /**
         * The line's centre is y plus the mean of ascent and descent. Half the drawable's bottom
         * is subtracted, then 3 more units lift it. For example, y 100, ascent -30, descent 8 and
         * bottom 20 give (108 + 70) / 2 - 10 = 79, drawn at 76. save and restore keep the
         * translation from affecting later drawing.
         */
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
            canvas.save();
            canvas.translate(x, transY - 3);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
