/*
 * Shows one row per course-history entry: a subject and course header, a watched-percentage label,
 * and the lesson title, with an icon in front for type 2. Tapping a row while online saves the
 * subject details to shared preferences and sends a permission request through
 * CSCourseHistoryPresenter. Results come back in onScuess. A passing CSForbiddenBean triggers a
 * second request, for the recorded list when the type is 1 and the live list otherwise. The tab or
 * live response is then turned into HuodeVideoInfo entries, and startIntent opens
 * NewSpeedPlayActivity. The fields pos, cord_typ, headmap, paramap and videoDatas are written on a
 * tap and read by the later callbacks, so a newer tap replaces what an earlier one left there.
 */
package io.dcloud.chongshi.adapter.cscourse;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bokecc.vod.data.HuodeVideoInfo;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.video.NewSpeedPlayActivity;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.cscourse.CSCourseHistoryBean;
import io.dcloud.chongshi.bean.cscourse.CSCourseTabBean;
import io.dcloud.chongshi.bean.cscourse.CSForbiddenBean;
import io.dcloud.chongshi.bean.cslive.CSLiveCourseBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.cscourse.CSCourseHistoryPresenter;
import io.dcloud.chongshi.presenter.cscourse.CSCourseTabPresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.OtherUtils;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;
import io.dcloud.chongshi.util.XMathUtil;
import io.dcloud.chongshi.view.RoundedBackgroundSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CSCourseHistoryTwoAdapter extends RecyclerView.Adapter implements Contract.BaseView {
    private List<CSCourseHistoryBean.DataBean.ListBean> listBean;
    public Context mContext;
    private Drawable d;
    /**
     * Playlist built fresh by onScuess from the tab or live response and handed to the player;
     * startIntent launches nothing while it is null or empty.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;
    private RoundedBackgroundSpan span;
    private String s_name;
    private String ss_name;
    /**
     * Request headers and parameters are built on a tap and reused unchanged for the follow-up
     * list request, so both requests carry the same s_id, typ and rule.
     */
    private HashMap<String, Object> headmap;
    private String token;
    private HashMap<String, Object> paramap;
    /**
     * Type of the tapped item. After a passing permission check it picks the recorded (1) or live
     * (any other) list request, and it is sent to the player as the "type" extra.
     */
    private int cord_typ;
    private int videoTime;
    /**
     * Index of the tapped row, kept because the asynchronous callbacks that end in startIntent
     * have no item reference of their own.
     */
    private int pos;
    private String s_name1;
    private OnItemClickListener mListener;
    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }

    private EventT event;

    /**
     * Returns the adapter itself so the call can be chained onto the constructor.
     */
    public CSCourseHistoryTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    public interface EventT {
        void joinClass(List listBeans, int Label);
    }


    /**
     * Keeps the caller's list by reference; binding and getItemCount read it directly.
     */
    public CSCourseHistoryTwoAdapter(List<CSCourseHistoryBean.DataBean.ListBean> listBean, Context context) {
        this.listBean = listBean;
        this.mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cs_course_history_two, parent, false);
        HandViewHolder handViewHolder = new HandViewHolder(view);
        return handViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates HandViewHolder.
        CSCourseHistoryTwoAdapter.HandViewHolder hand = (CSCourseHistoryTwoAdapter.HandViewHolder) holder;

        // These names go into fields and are overwritten on every bind, so after a bind they hold
        // the last bound row's values.
        s_name = listBean.get(position).getKc_name();
        ss_name = listBean.get(position).getKm_name();
        final int cord_lecture_at = listBean.get(position).getCord_lecture_at();
        final int cord_total_at = listBean.get(position).getCord_total_at();
        String cord_name = listBean.get(position).getCord_name();
        final int cord_s_id = listBean.get(position).getCord_s_id();
        final int cord_years;
        cord_years = listBean.get(position).getCord_years();
        // Progress string built from the lecture position and the total; it is tested below for
        // "0", "NaN" and other values.
        String s = XMathUtil.pronum(cord_lecture_at, cord_total_at);
        // The header is hidden only when both names are empty. A non-zero year is prefixed
        // straight onto the course name with no space between them; a year of 0 means no year is
        // shown.
        if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)) {
            hand.histoey_course_name.setVisibility(View.GONE);
        } else {
            hand.histoey_course_name.setVisibility(View.VISIBLE);
            if (cord_years!=0){
                hand.histoey_course_name.setText(ss_name + " |  " + cord_years+s_name);
            }else {
                hand.histoey_course_name.setText(ss_name + " |  " + s_name);
            }

        }

        // A "0" result is still shown as 1% watched, "NaN" hides the label, and any other value is
        // shown as that percentage.
        if (!s.equals("0")) {
            if (s.equals("NaN")) {
                hand.history_schedule.setVisibility(View.GONE);
            } else {
                hand.history_schedule.setText("已看" + s + "%");
                hand.history_schedule.setVisibility(View.VISIBLE);
            }
        } else {
            hand.history_schedule.setText("已看" + "1%");
            hand.history_schedule.setVisibility(View.VISIBLE);
        }


        // Type 1 and any type other than 2 show the plain name; type 2 gets the icon span in front
        // of it.
        if ((listBean.get(position).getCord_typ()) == 1) {
            hand.history_text.setText(cord_name);
        } else if (listBean.get(position).getCord_typ() == 2) {
            d = mContext.getResources().getDrawable(R.mipmap.cs_course_live_lesson);
            int contentWidth = DensityUtil.dp2px(mContext,40);
            int checkWidth = DensityUtil.dp2px(mContext,16);
            // Two leading spaces: the first is covered by the image span (range 0 to 1), and the
            // second leaves a gap before the name.
            String course_Name = "  " + cord_name;
            SpannableString spanString = new SpannableString(course_Name);
            // The icon is drawn 40dp wide and 16dp tall, whatever the drawable's own size.
            d.setBounds(0, 0, contentWidth, checkWidth);
            ImageSpan imageSpan = new CenterAlignImageSpan(d);
            spanString.setSpan(imageSpan, 0, 1, 1);
            // Adds 12 pixels between lines so a wrapped title clears the taller icon on its first
            // line.
            hand.history_text.setLineSpacing(12f,1.0f);
            hand.history_text.setText(spanString);
        } else {
            hand.history_text.setText(cord_name);
        }

        // The listener closes over the position passed to this bind.
        hand.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag", "onClick:ssssssss " + cord_s_id);

                // Without a network, a toast is shown and no state is changed.
                if (NetUtil.isNetworkAvailable(mContext)) {
                    // The item type is stored before the request because the result handler needs
                    // it to choose the next call.
                    pos = position;
                    cord_typ = listBean.get(position).getCord_typ();
                    String km_name = listBean.get(position).getKm_name();
                    int cord_id = listBean.get(position).getCord_id();
                    int cord_cid = listBean.get(position).getCord_cid();
                    int cord_sid = listBean.get(position).getCord_sid();

                    // These writes go through the application context, so the values stay set
                    // after this adapter and its context are gone.
                    SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("course", km_name);
                    SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("courseId", cord_s_id + "");
                    Log.e("tag", "onClick: ===" + cord_id + "===" + cord_cid + "==" + cord_sid);
                    SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP(CSConstants.downloadingProId, String.valueOf(cord_id));
                    SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP(CSConstants.downloadingProName, km_name);
                    SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP(CSConstants.SUBJECT, cord_s_id + "");

                    // The stored token is sent as-is as the Authorization header value.
                    token = SharePreferentionUtil.getInstance(mContext).getSP("token");
                    headmap = new HashMap<>();
                    headmap.put("Authorization", token);

                    // The parameters are the subject id, the item type and a fixed rule of "1";
                    // the same map is sent again with the list request.
                    paramap = new HashMap<>();
                    paramap.put("s_id", cord_s_id);
                    paramap.put("typ", cord_typ);
                    paramap.put("rule", "1");
                    // A new presenter is made for each tap with this adapter as its view, so its
                    // outcome arrives in onScuess or onFaile.
                    new CSCourseHistoryPresenter(CSCourseHistoryTwoAdapter.this).forbidden(headmap, paramap);
                } else {
                    ToastUtil.showText(mContext, mContext.getResources().getString(R.string.net_error));
                    return;
                }

            }
        });
    }

    /**
     * Opens the player for the row at pos using the playlist in videoDatas. It has to run after
     * onScuess has filled that list, and it starts nothing if the list is null or empty.
     */
    public  void startIntent() {
        CSCourseHistoryBean.DataBean.ListBean item = listBean.get(pos);
        int cord_id = item.getCord_id();
        String cord_url = item.getCord_url();
        int cord_s_id = item.getCord_s_id();
        String cord_name = item.getCord_name();
        int cord_lecture_at = item.getCord_lecture_at();
        int cord_total_at = item.getCord_total_at();
        int cord_cc_id = item.getCord_cc_id();
        String kc_name = item.getKc_name();
        int cord_years = item.getCord_years();
        Intent intent = new Intent(mContext, NewSpeedPlayActivity.class);
        intent.putExtra("videoId", cord_url);
        intent.putExtra("videoTitle", cord_name);
        intent.putExtra("tag", "1");
        // Years are passed on for recorded lessons as well.
        intent.putExtra("years",cord_years);   ///录播课加入年份
        // A course name is shown with the year prefixed when the year is non-zero; without a
        // course name, the lesson name is used.
        if (kc_name != null) {
            if (cord_years==0){
                intent.putExtra("title", kc_name);
            }else {
                intent.putExtra("title", cord_years+kc_name);
            }

        } else {
            intent.putExtra("title", cord_name);
        }
        intent.putExtra("cid", cord_cc_id + "");
        intent.putExtra("sid", cord_s_id + "");
        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
        // A result of "100" starts playback from 0 so a finished lesson replays; any other result
        // resumes at the lecture position.
        String pronum = XMathUtil.pronum(cord_lecture_at, cord_total_at);
        if (pronum.equals("100")) {
            intent.putExtra("time", 0);
        } else {
            intent.putExtra("time", cord_lecture_at);
        }
        intent.putExtra("type", cord_typ);
        if (videoDatas!=null&&videoDatas.size()>0){
            mContext.startActivity(intent);
        }
    }



    /**
     * The three instanceof blocks are independent. The permission result starts the chain, and a
     * tab or live result ends it by calling startIntent.
     */
    @Override
    public void onScuess(Object object) {

        if (object instanceof CSCourseTabBean) {
            CSCourseTabBean tabBean = (CSCourseTabBean) object;
            int err = tabBean.getErr();
            if (err == 0) {
                CSCourseTabBean.DataBean data = tabBean.getData();
                if (data != null) {
                    List<CSCourseTabBean.DataBean.ListBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        // Each response replaces the previous playlist rather than adding to it.
                        videoDatas = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            CSCourseTabBean.DataBean.ListBean bean = list.get(i);
                            String play_name = bean.getPlay_name();  //课程名
                            int play_duration = bean.getPlay_duration();  //课程时长
                            String play_replay_id = bean.getPlay_replay_id(); //videoId 录播id
                            String play_instructor = bean.getPlay_instructor();  //老师名称
                            int is_coll = bean.getIs_coll();
                            int play_id = bean.getPlay_id();
                            int play_sid = bean.getPlay_sid();
                            String class_url = bean.getS_class_url();
                            // This is written for every entry, so the preference ends up holding
                            // the last entry's class URL.
                            SharePreferentionUtil.getInstance(mContext).putSP("class_url", class_url);
                            List<CSCourseTabBean.DataBean.ListBean.RectBean> rect = bean.getRect();
                            HuodeVideoInfo info = new HuodeVideoInfo(play_name, play_replay_id, play_duration + "", "", "");
                            info.setNickname(play_instructor);
                            info.setVideoTitle(play_name);
                            info.setVideoId(play_replay_id);
                            info.setIs_coll(is_coll);
                            info.setColId(play_id + "");
                            info.setSid(play_sid + "");
                            info.setCid(play_id + "");
                            // With several rect entries, each pass overwrites the progress, so the
                            // last one decides the result.
                            if (rect != null) {
                                if (rect.size() > 0) {
                                    for (int j = 0; j < rect.size(); j++) {

                                        int lecture_at = rect.get(j).getLecture_at();  //学习至
                                        String total_at = rect.get(j).getTotal_at();  //学习总时长
                                        // With a numeric total, the percentage is computed first.
                                        // For example, lecture 3 of total 600 gives 0.5, which is
                                        // stored as "1" so tiny progress does not show as zero.
                                        // Otherwise the pronum result is stored, and "100" resets
                                        // the start time to 0.
                                        if (OtherUtils.isNumeric(total_at)) {
                                            Double pd = Double.valueOf(lecture_at) / Double.valueOf(total_at) * 100.00;
                                            if (pd > 0 && pd < 1) {
                                                info.setStrTimes("1");
                                            } else {
                                                String pronum = XMathUtil.pronum(lecture_at, Integer.valueOf(total_at));
                                                info.setStrTimes(pronum);
                                                if (pronum.equals("100")) {
                                                    info.setStrTime(0);
                                                } else {
                                                    info.setStrTime(lecture_at);
                                                }
                                            }
                                            videoTime = Integer.valueOf(total_at);
                                        } else {
                                            videoTime = play_duration;
                                            info.setStrTime(0);
                                            info.setStrTimes("0");
                                        }
                                    }
                                }
                            } else {
                                videoTime = play_duration;
                                info.setStrTimes("0");
                                info.setStrTime(0);
                            }
                            // The duration is whatever videoTime last held, taken from the total
                            // when it is numeric or from play_duration otherwise.
                            info.setVideoTime(videoTime + "");
                            // Entries with platform 2 are still processed but are left out of the
                            // playlist; if every entry is left out, startIntent opens nothing.
                            if (bean.getLive_platform()!=2){
                                videoDatas.add(info);
                            }
                        }
                        startIntent();
                    }
                }
            }
        }

        // The live list is handled like the recorded one, with these differences: only entries
        // with state 3 become playlist items, no start time is set, and a non-numeric total gives
        // a duration of 0.
        if (object instanceof CSLiveCourseBean){
            CSLiveCourseBean liveCourseBean = (CSLiveCourseBean) object;
            int err = liveCourseBean.getErr();
            if (err==0){
               CSLiveCourseBean.DataBean data = liveCourseBean.getData();
               if (data!=null){
                   List<CSLiveCourseBean.DataBean.ListBean> list = data.getList();
                   if (list!=null&&list.size()>0){
                       videoDatas = new ArrayList<>();
                       for (int i = 0;i<list.size();i++){
                           // This local variable shadows the adapter's listBean field inside the
                           // loop.
                           CSLiveCourseBean.DataBean.ListBean listBean = list.get(i);
                           String live_courseware = listBean.getLive_courseware();//课程名称
                           int live_duration = listBean.getLive_duration();//录播时长
                           String live_revideo_id = listBean.getLive_revideo_id();//录播id
                           String live_instructor = listBean.getLive_instructor();// 老师名
                           int is_coll = listBean.getIs_coll();
                           int live_id = listBean.getLive_id();
                           int live_s_id = listBean.getLive_s_id();
                           int live_states = listBean.getLive_states();
                           String class_url = listBean.getCla_url();
                           SharePreferentionUtil.getInstance(mContext).putSP("class_url", class_url);
                           if (live_states==3){
                               List<CSLiveCourseBean.DataBean.ListBean.RectBean> rect = listBean.getRect();
                               HuodeVideoInfo info = new HuodeVideoInfo(live_courseware, live_revideo_id, live_duration + "", "", "");
                               info.setNickname(live_instructor);
                               info.setVideoTitle(live_courseware);
                               info.setVideoId(live_revideo_id);
                               info.setIs_coll(is_coll);
                               info.setColId(live_id + "");
                               info.setSid(live_s_id + "");
                               info.setCid(live_id + "");
                               if (rect != null) {
                                   if (rect.size() > 0) {
                                       for (int j = 0; j < rect.size(); j++) {

                                           int lecture_at = rect.get(j).getLecture_at();  //学习至
                                           String total_at = rect.get(j).getTotal_at();  //学习总时长
                                           if (OtherUtils.isNumeric(total_at)) {
                                               Double pd = Double.valueOf(lecture_at) / Double.valueOf(total_at) * 100.00;
                                               if (pd > 0 && pd < 1) {
                                                   info.setStrTimes("1");
                                               } else {
                                                   String pronum = XMathUtil.pronum(lecture_at, Integer.valueOf(total_at));
                                                   info.setStrTimes(pronum);
                                               }
                                               // The numeric total replaces the reported live
                                               // duration as the entry's video time.
                                               live_duration = Integer.valueOf(total_at);
                                           } else {
                                               live_duration = 0;
                                               info.setStrTimes("0");
                                           }
                                       }
                                   }
                               } else {
                                   info.setStrTimes("0");
                               }
                               info.setVideoTime(live_duration + "");
                               if (listBean.getLive_platform()!=2){
                                   videoDatas.add(info);
                               }
                           }
                       }
                       startIntent();
                   }

               }
            }
        }

        // err 0 goes on to the list request chosen by cord_typ, using the same headers and
        // parameters. err 1 and 2 show the server's message. Any other value does nothing.
        if (object instanceof CSForbiddenBean) {
            CSForbiddenBean forbiddenBean = (CSForbiddenBean) object;
            int err = forbiddenBean.getErr();
            String msg = forbiddenBean.getMsg();

            if (err == 0) {
                Log.e("TAG", "onScuess: 0");
                if (cord_typ == 1) {
                    new CSCourseTabPresenter(CSCourseHistoryTwoAdapter.this).starts(headmap, paramap);
                } else {
                    new CSCourseTabPresenter(CSCourseHistoryTwoAdapter.this).startsLive(headmap, paramap);
                }
            } else if (err == 1) {
                Log.e("TAG", "onScuess: 1");
                ToastUtil.showText(mContext, msg);
            } else if (err == 2) {
                Log.e("TAG", "onScuess: 2");
                ToastUtil.showText(mContext, msg);
            }
        }
    }

    /**
     * Request failures are not handled, so a failed request leaves the tap with no visible result.
     */
    @Override
    public void onFaile(String error) {

    }


    /**
     * Caches the three text views once per inflated row so binding does not look them up again.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView histoey_course_name;
        TextView history_schedule;
        TextView history_text;

        public HandViewHolder(@NonNull View itemView) {
            super(itemView);
            histoey_course_name = itemView.findViewById(R.id.histoey_course_name);
            history_text = itemView.findViewById(R.id.history_text);
            history_schedule = itemView.findViewById(R.id.history_schedule);
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Image span used for the live-lesson icon. Its draw override centres the icon on the text
     * line instead of the default baseline placement.
     */
    public class CenterAlignImageSpan extends ImageSpan {
        public CenterAlignImageSpan(Drawable drawable) {
            super(drawable);
        }

        public CenterAlignImageSpan(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // For example, y 50, ascent -30 and descent 8 give a line centre of (58 + 20) / 2 =
            // 39; a 16-pixel-tall drawable takes 8 off that, giving 31.
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // center the drawable vertically on the text line
            int transY = ((y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2);
            canvas.save();
            // The extra 3 pixels raise the icon a little above the computed centre.
            canvas.translate(x, transY - 3);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * The list passed to the constructor must not be null, because its size is read here directly.
     */
    @Override
    public int getItemCount() {
        return listBean.size();
    }


}
