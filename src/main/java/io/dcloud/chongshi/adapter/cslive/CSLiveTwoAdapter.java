/*
 * A RecyclerView adapter that shows one card per live course and drives what a tap on that card
 * does. onBindViewHolder picks a card style from the row's live state, and for upcoming rows also
 * from two time gaps: live, soon, coming later, or open for booking. A tap on a live card checks
 * storage permissions, pulls the room, user and token out of the row's view URL, logs in to DWLive
 * and opens LivePlayActivity. Profile and booking requests go through CSLiveDirePresenter, and the
 * results come back to onScuess and onFaile. Many values are kept in shared fields rather than per
 * row, so a login reads whatever the latest click parse and the latest profile response left
 * there.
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
import android.os.Handler;
import android.os.Looper;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.cslive.CSLiveStreamBean;
import io.dcloud.chongshi.bean.csmine.CSPersonalBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.cslive.CSLiveDirePresenter;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.util.LogUtils;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.OtherUtils;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;
import io.dcloud.chongshi.view.AuthorityDialog;
import io.dcloud.chongshi.view.RoundedBackgroundSpan;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CSLiveTwoAdapter extends RecyclerView.Adapter implements Contract.BaseView {
    /**
     * Query-parameter keys looked up in the map that parseUrl returns; roomIdStr, userIdStr and
     * viewNameStr are read by initEditTextInfo.
     */
    String passwardStr = "密码";
    String userIdStr = "userid";
    String roomIdStr = "roomid";
    String viewNameStr = "viewername";
    /**
     * Backing list, held by reference, so setIs_msg on an item changes what later binds and clicks
     * see.
     */
    private List<CSLiveStreamBean.DataBean.ListBean> listBean;
    private Activity activity;
    private EventT event;
    /**
     * Parameters parsed from the tapped row's view URL; it stays null until the first live-card
     * tap.
     */
    private Map<String, String> map;
    /**
     * Login values filled in by initEditTextInfo and read by doLiveLogin and writeSharePreference,
     * so they always belong to the most recently tapped live row.
     */
    private String roomid;
    private String userId;
    private String viewname;
    private String passward;
    private SpannableString spannableString;
    private int cord_total_at;
    private int cord_lecture_at;
    private String cord_name;
    /**
     * Masked viewer name sent to the login; it keeps its previous value when neither source phone
     * has exactly 11 characters.
     */
    private String stu_phones;
    private String s_name;
    private String s_name1;
    private String names;
    private RoundedBackgroundSpan span;
    private Drawable drawable;
    /**
     * Avatar path and phone from the profile response in onScuess; both stay null until that
     * response arrives.
     */
    private String stu_file;
    private String live_courseware;
    private int positions;
    private String stu_name;
    private String cla_url;
    private String live_instructor;
    private String live_bao_app_id;
    private String live_bao_user_id;
    private String live_bao_app_secret;
    private int live_states;

    public CSLiveTwoAdapter(List<CSLiveStreamBean.DataBean.ListBean> listBean, Activity activity) {
        this.listBean = listBean;
        this.activity = activity;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public CSLiveTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }


    public interface EventT {
        void joinClass(List<CSLiveStreamBean.DataBean.ListBean> listBean, int positions);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cs_live_two, parent, false);
        HandViewHolder holder = new HandViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HandViewHolder handViewHolder = (HandViewHolder) holder;
        // The row's item is fetched again for each field; stage, subject and years feed the course
        // line below.
        s_name = listBean.get(position).getS_name();//科目
        String ss_name = listBean.get(position).getSs_name();//学段
        live_states = listBean.get(position).getLive_states();
        int years = listBean.get(position).getYears();//年级
        live_instructor = listBean.get(position).getLive_instructor();
        // The avatar badge shows the last character of the instructor's name, so "AB" gives "B";
        // an empty name hides the badge.
        int leng = live_instructor.length();
        if (live_instructor.length() > 0) {
            String substring = live_instructor.substring(leng - 1);
            handViewHolder.hand_text.setText(substring);

        } else {
            handViewHolder.hand_text.setVisibility(View.GONE);
        }
        handViewHolder.hand_name.setText(live_instructor);//老师名字
        cord_lecture_at = listBean.get(position).getLive_lat();
        cord_total_at = listBean.get(position).getLive_eat();
        // Lecture start and end are second-based timestamps, formatted by DateUtil and joined as
        // "start-end".
        String stringEnd = DateUtil.getStringEnd(cord_lecture_at);
        String stringEnd1 = DateUtil.getStringEnd(cord_total_at);

        int is_msg = listBean.get(position).getIs_msg();
        int live_id = listBean.get(position).getLive_id();


        handViewHolder.history_schedule.setText(stringEnd + "-" + stringEnd1);//时间
        cord_name = listBean.get(position).getLive_courseware();
        handViewHolder.history_text.setText(cord_name);//课程名

        long time = System.currentTimeMillis();//通过时间获得时间戳
        long timeSeam = time / 1000;//取时间戳
        // The current time is narrowed to int seconds so it uses the same unit and type as the
        // lecture fields passed to DateUtil.
        int timeSeams = new Long(timeSeam).intValue();
        String currentTime = DateUtil.getStringTimes(timeSeams);//获取当前日时间
        String lucktTime = DateUtil.getStringTimes(cord_lecture_at);//获取课程已开始时间
        String lichtTime = DateUtil.getStringTimes(cord_total_at);//获取课程已结束时间
        DateUtil.timeComparesDay(currentTime, lichtTime);

        int bb = listBean.get(position).getLive_states();
        // Holders are recycled, so any click handler left from a live or bookable row is cleared
        // before this row sets its own.
        handViewHolder.state.setOnClickListener(null);
        handViewHolder.state_text.setOnClickListener(null);

        if (bb == 0) {//直播中
            handViewHolder.state.setBackgroundResource(R.drawable.loginpopbuttona);
            handViewHolder.state_img.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(activity).load(R.drawable.live_dong_img).apply(options).into(handViewHolder.state_img);
            handViewHolder.state_img.setVisibility(View.VISIBLE);
            handViewHolder.state_text.setText("正在直播");
            handViewHolder.state_text.setTextColor(activity.getResources().getColor(R.color.datanumbe));
            // The stage/subject line is hidden only when both are empty; otherwise a zero year
            // leaves the grade out, so stage "A", years 3, subject "B" gives "A | 3B" and years 0
            // gives "A | B".
            if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)) {
                handViewHolder.histoey_course_name.setVisibility(View.GONE);
            } else {
                if (years != 0) {
                    names = ss_name + " | " + years + s_name;
                } else {
                    names = ss_name + " | " + s_name;
                }
                handViewHolder.histoey_course_name.setVisibility(View.VISIBLE);
                SpannableString textSpanner = OtherUtils.
                        textSpanner(activity, names, R.mipmap.cs_collect_course_list_);
                handViewHolder.histoey_course_name.setLineSpacing(12, 1);
                handViewHolder.histoey_course_name.setText(textSpanner);
            }

            // Stores the userId and roomid currently in the fields, which come from the last
            // tapped live row, or null before any tap.
            writeSharePreference();

            handViewHolder.re_history_schedule.setBackgroundResource(R.drawable.bg_live_kaibo_time);
            handViewHolder.test_history_schedule.setBackgroundResource(R.drawable.bg_live_kaibo);
            handViewHolder.history_schedule.setTextColor(activity.getResources().getColor(R.color.datanumbe));

            handViewHolder.state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both storage permissions must be granted before login; otherwise
                    // AuthorityDialog asks for them and nothing else happens.
                    int state = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                    int state1 = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (state == PackageManager.PERMISSION_GRANTED
                            && state1 == PackageManager.PERMISSION_GRANTED) {
                        // The item is read at click time through the position captured when the
                        // row was bound.
                        final CSLiveStreamBean.DataBean.ListBean bean = listBean.get(position);
                        live_courseware = bean.getLive_courseware();
                        live_instructor = bean.getLive_instructor();
                        cla_url = bean.getCla_url();
                        String live_viewurl = bean.getLive_viewurl();
                        // parseUrl returns null when the URL has fewer than two &-separated
                        // parameters; that case shows the network error toast and stops before any
                        // login.
                        map = parseUrl(live_viewurl);
                        if (map == null) {
                            ToastUtil.showText(activity, activity.getResources().getString(R.string.net_error));
                            return;
                        }
                        // This order is required: initEditTextInfo fills roomid, userId and
                        // passward, and doLiveLogin reads them.
                        initEditTextInfo();
                        doLiveLogin();

                    } else {
                        new AuthorityDialog("视频直播",activity,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                    }

                }
            });


        } else if (bb == 1) {
            try {
                // Both gaps are measured from now to the lecture start, and the sub-state is
                // chosen in order: soon, then main5 of 3 or more for "敬请期待", else the booking
                // style.
                long chaTime = DateUtil.getTime(currentTime, lucktTime);
                int main5 = DateUtil.main(DateUtil.getStringTimesss(timeSeams), DateUtil.getStringTimesss(cord_lecture_at));
                // chaTime values up to 29, negative ones included, show "即将开播"; 29 qualifies and 30 does not.
                if ((chaTime + 1) <= 30) {
                    // Soon-to-start rows reuse the live card's button and time colours but hide
                    // the animated icon and register no tap handler.
                    handViewHolder.state.setBackgroundResource(R.drawable.loginpopbuttona);
                    handViewHolder.state_img.setVisibility(View.GONE);
                    handViewHolder.state_text.setText("即将开播");
                    handViewHolder.state_text.setTextColor(activity.getResources().getColor(R.color.datanumbe));
                    if (years != 0) {
                        names = ss_name + " | " + years + s_name;
                    } else {
                        names = ss_name + " | " + s_name;
                    }
                    SpannableString textSpanner = OtherUtils.
                            textSpanner(activity, names, R.mipmap.cs_live_yiyuyue_img);
                    handViewHolder.histoey_course_name.setLineSpacing(12, 1);
                    handViewHolder.histoey_course_name.setText(textSpanner);

                    handViewHolder.re_history_schedule.setBackgroundResource(R.drawable.bg_live_kaibo_time);
                    handViewHolder.test_history_schedule.setBackgroundResource(R.drawable.bg_live_kaibo);
                    handViewHolder.history_schedule.setTextColor(activity.getResources().getColor(R.color.datanumbe));

                } else if (main5 >= 3) {//敬请期待页面

                    // Removing the background leaves the state text as a plain label.
                    handViewHolder.state.setBackground(null);
                    handViewHolder.state_img.setVisibility(View.GONE);
                    handViewHolder.state_text.setText("敬请期待");
                    handViewHolder.state_text.setTextColor(activity.getResources().getColor(R.color.lan));
                    if (years != 0) {
                        names = ss_name + " | " + years + s_name;
                    } else {
                        names = ss_name + " | " + s_name;
                    }
                    SpannableString textSpanner = OtherUtils.
                            textSpanner(activity, names, R.mipmap.qidai_img);
                    handViewHolder.histoey_course_name.setLineSpacing(12, 1);
                    handViewHolder.histoey_course_name.setText(textSpanner);
                    handViewHolder.re_history_schedule.setBackgroundResource(R.drawable.bg_live_qidai_time);
                    handViewHolder.test_history_schedule.setBackgroundResource(R.drawable.bg_live_qidai);
                    handViewHolder.history_schedule.setTextColor(activity.getResources().getColor(R.color.lan));

                } else {//预约页面

                    // Requires both chaTime+1 above 30 and main5 below 3.
                    if ((chaTime + 1) > 30 && main5 < 3) {
                        // The booking style sets the button and time colours first; is_msg then
                        // decides between the booked label and a tappable booking button.
                        handViewHolder.state.setBackgroundResource(R.drawable.loginpopbuttonb);
                        handViewHolder.state_img.setVisibility(View.GONE);

                        if (years != 0) {
                            names = ss_name + " | " + years + s_name;
                        } else {
                            names = ss_name + " | " + s_name;
                        }

                        handViewHolder.re_history_schedule.setBackgroundResource(R.drawable.bg_live_yuyue_time);
                        handViewHolder.test_history_schedule.setBackgroundResource(R.drawable.bg_live_yuyue);
                        handViewHolder.history_schedule.setTextColor(activity.getResources().getColor(R.color.yuyue));

                        // An is_msg of 1 means already booked, so this branch shows "已预约" and
                        // registers no handler.
                        if (is_msg == 1) {
                            handViewHolder.state.setBackgroundResource(R.drawable.bg_white_four);
                            handViewHolder.state_img.setVisibility(View.GONE);
                            handViewHolder.state_text.setTextColor(activity.getResources().getColor(R.color.yuyue));
                            spannableString = OtherUtils.
                                    textSpanner(activity, names, R.mipmap.yiyu_img);
                            handViewHolder.state.setBackgroundResource(R.drawable.bg_white_four);
                            handViewHolder.state_text.setText("已预约");
                        } else {
                            spannableString = OtherUtils.
                                    textSpanner(activity, names, R.mipmap.cs_live_yuyue_img);
                            // Later binds overwrite names, so the booked label keeps this row's.
                            final String rowNames = names;
                            handViewHolder.state_text.setText("预约");
                            handViewHolder.state_text.setTextColor(activity.getResources().getColor(R.color.yuyue));
                            handViewHolder.state_text.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (NetUtil.isNetworkAvailable(activity)) {
                                        final CSLiveStreamBean.DataBean.ListBean bean = listBean.get(position);
                                        int liveId = bean.getLive_id();

                                        // is_msg is the value captured at bind time; for 2 the
                                        // card switches to booked at once and the model item is
                                        // set to 1, so a later rebind takes the is_msg == 1
                                        // branch; any other value only sends the request.
                                        if (is_msg == 2) {
                                            to_order(liveId);
                                            // Removing the listener stops a second tap from
                                            // sending another booking before the row is rebound.
                                            handViewHolder.state_text.setOnClickListener(null);
                                            handViewHolder.state.setBackgroundResource(R.drawable.bg_white_four);
                                            handViewHolder.state_img.setVisibility(View.GONE);
                                            handViewHolder.state_text.setText("已预约");
                                            handViewHolder.state_text.setTextColor(activity.getResources().getColor(R.color.yuyue));
                                            SpannableString textSpanner = OtherUtils.textSpanner(activity, rowNames, R.mipmap.yiyu_img);
                                            listBean.get(position).setIs_msg(1);
                                            handViewHolder.histoey_course_name.setLineSpacing(12, 1);
                                            handViewHolder.histoey_course_name.setText(textSpanner);
                                        } else {
                                            to_order(liveId);
                                        }

                                    } else {
                                        ToastUtil.showText(activity, activity.getResources().getString(R.string.net_error));
                                    }

                                }
                            });
                        }
                        handViewHolder.histoey_course_name.setLineSpacing(12, 1);
                        handViewHolder.histoey_course_name.setText(spannableString);

                    }

                }

            } catch (ParseException e) {
                // A ParseException from DateUtil leaves the row with only the shared text fields
                // set.
                e.printStackTrace();
            }
        }

        handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    private void doLiveLogin() {


        // Looks up the activity's content view by resource id.
        mRoot = activity.getWindow().getDecorView().findViewById(R.id.content);


        LoginInfo info = new LoginInfo();
        info.setRoomId(roomid);
        info.setUserId(userId);
        String phone = SharePreferentionUtil.getInstance(activity).getSP("phone");
        // The viewer name prefers the profile phone over the stored "phone" preference; an
        // 11-character value such as "12345678901" becomes "123****8901" (first three, four stars,
        // characters 7 to 10).
        if (!TextUtils.isEmpty(stu_name)) {
            if (stu_name.length() == 11) {
                stu_phones = stu_name.substring(0, 3) + "****" + stu_name.substring(7, 11);
            }
        } else {
            if (phone.length() == 11) {
                stu_phones = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            }
        }
        info.setViewerName(stu_phones);

        // The token is the password that initEditTextInfo parsed from the userid parameter.
        info.setViewerToken(passward);
        // The listener is registered before startLogin so the SDK can report the result to it.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // After a successful login it stores the room data again and opens the player,
                // passing the profile avatar as an http URL plus the instructor, course name and
                // class URL that the click handler saved.
                writeSharePreference();
                Intent intent = new Intent(activity, LivePlayActivity.class);
                String url1 = "http://" + stu_file;
                intent.putExtra("headurl", url1);
                intent.putExtra("name", live_instructor);
                intent.putExtra("class_type", live_courseware);
                intent.putExtra("class_url", cla_url);
                activity.startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {
                // Messages containing "登录失败" are replaced with the app's generic network error;
                // toastOnUiThread is used because it posts to the main looper when called from
                // another thread.
                if (e.getLocalizedMessage().contains("登录失败")) {
                    toastOnUiThread(activity.getResources().getString(R.string.net_error));
                } else {
                    toastOnUiThread(e.getLocalizedMessage());
                }
            }
        }, info);
        DWLive.getInstance().startLogin();

    }

    /**
     * 30 × 60 × 1000 = 1,800,000 ms; 72 × 60 × 60 × 1000 = 259,200,000 ms, which is still within
     * int range, so the int product does not overflow.
     */
    public static final long THIRTY_MINUTES = 30 * 60 * 1000;

    public static final long THREE_DAY = 72 * 60 * 60 * 1000;

    private View mRoot;

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return listBean.size();
    }

    /**
     * Looks up each row's child views once per inflated row, so binds reuse them without calling
     * findViewById again.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView histoey_course_name;
        TextView history_text;
        TextView history_schedule;
        ImageView hand_img;
        TextView hand_text;
        TextView hand_name;
        RelativeLayout state;
        ImageView state_img;
        TextView state_text;

        RelativeLayout live_rl;

        RelativeLayout re_history_schedule;
        TextView test_history_schedule;

        public HandViewHolder(View view) {
            super(view);
            histoey_course_name = (TextView) view.findViewById(R.id.histoey_course_name);
            history_text = (TextView) view.findViewById(R.id.history_text);
            history_schedule = (TextView) view.findViewById(R.id.history_schedule);
            hand_img = (ImageView) view.findViewById(R.id.hand_img);
            hand_text = (TextView) view.findViewById(R.id.hand_text);
            hand_name = (TextView) view.findViewById(R.id.hand_name_text);
            state = (RelativeLayout) view.findViewById(R.id.state);
            state_img = (ImageView) view.findViewById(R.id.state_img);
            state_text = (TextView) view.findViewById(R.id.state_text);
            live_rl = (RelativeLayout) view.findViewById(R.id.live_rl);
            re_history_schedule = (RelativeLayout) view.findViewById(R.id.re_history_schedule);
            test_history_schedule = (TextView) view.findViewById(R.id.test_history_schedule);

        }
    }

    /**
     * Writes four keys; the user and room come from the fields and may be null, while the username
     * and password keys get fixed values.
     */
    private void writeSharePreference() {
        SharePreferentionUtil.getInstance(activity).putSP("liveuid", userId);
        SharePreferentionUtil.getInstance(activity).putSP("liveroomid", roomid);
        SharePreferentionUtil.getInstance(activity).putSP("liveusername", "s");
        SharePreferentionUtil.getInstance(activity).putSP("livepassword", "1");
    }

    /**
     * Each call builds a new presenter and sends the stored token as the Authorization header; the
     * reply reaches onScuess or onFaile.
     */
    public void getData() {
        CSLiveDirePresenter presenter = new CSLiveDirePresenter(this);
        String token = SharePreferentionUtil.getInstance(activity).getSP("token");
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        presenter.postCode(header);

    }

    /**
     * Sends the live id as "id" with the same token header; the presenter reports the outcome to
     * onScuess, where a CSRegisterBean gives the toast.
     */
    public void to_order(int liveId) {
        CSLiveDirePresenter presenter = new CSLiveDirePresenter(this);
        String token = SharePreferentionUtil.getInstance(activity).getSP("token");
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        Map<String, Object> map = new HashMap<>();
        map.put("id", liveId);
        presenter.to_Order(header, map);

    }

    @Override
    public void onScuess(Object object) {
        // With err 0 the loop keeps overwriting the fields, so for a three-entry list the avatar
        // and phone come from the third entry; an empty or null list leaves them unchanged.
        if (object instanceof CSPersonalBean) {
            CSPersonalBean csPersonalBean = (CSPersonalBean) object;
            List<CSPersonalBean.ListBean> list = csPersonalBean.getList();
            int err = csPersonalBean.getErr();
            if (err == 0) {
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        stu_file = list.get(i).getStu_file();
                        stu_name = list.get(i).getStu_phone();
                    }
                }
            }
        } else if (object instanceof CSRegisterBean) {
            CSRegisterBean beans = (CSRegisterBean) object;
            int err = beans.getErr();
            String msg = beans.getMsg();
            // err 0 shows a fixed success toast; any other code shows the server's msg.
            if (err == 0) {
                ToastUtil.showText(activity, "预约成功,请注意开播提醒");
            } else {
                ToastUtil.showText(activity, msg);

            }

        }

    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }

    public void netError(String error) {
        // Errors that contain CSConstants.hostError are shown as the generic network message; all
        // others are shown as they are.
        if (error.contains(CSConstants.hostError)) {
            ToastUtil.showText(activity, activity.getResources().getString(R.string.net_error));
        } else {
            ToastUtil.showText(activity, error);
        }
    }

    /**
     * True only when the calling thread's looper is the main looper.
     */
    protected boolean checkOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void toastOnUiThread(final String msg) {
        // Off the main thread the toast is posted to a main-looper Handler; on it, the toast is
        // shown directly.
        if (!checkOnMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showText(activity, msg);
                    Log.d("TAG", "onScuess: 2222222" + msg);
                }
            });
        } else {
            ToastUtil.showText(activity, msg);
            Log.d("TAG", "onScuess: 3333333" + msg);
        }
    }

    //自动填充
    private void initEditTextInfo() {
        // Each value is set only when its key exists, so a missing key keeps the previous row's
        // value.
        if (map.containsKey(roomIdStr)) {
            roomid = map.get(roomIdStr);
        }
        if (map.containsKey(userIdStr)) {
            // Expects a userid value like "U 密码:P": splitting on " 密码" gives ["U", ":P"], so
            // userId becomes "U".
            String[] split = map.get(userIdStr).split(" 密码");
            for (int i = 0; i < split.length; i++) {
                if ( split.length > 0) {
                    userId = split[0];
                }

            }

        }
        if (map.containsKey(viewNameStr)) {
            viewname = map.get(viewNameStr);

        }
        if (map.containsKey(userIdStr)) {
            // Splitting the same value on "密码:" gives ["U ", "P"], and the loop keeps the last
            // piece, so passward becomes "P"; without that marker the whole value is used.
            String[] split = map.get(userIdStr).split("密码:");
            for (int i = 0; i < split.length; i++) {
                passward = split[i];

            }

        }


    }


    // 解析观看地址中的参数
    private Map<String, String> parseUrl(String url) {
        // For "x?roomid=R&userid=U", the part after "?" is "roomid=R&userid=U", which splits into
        // two pairs and gives roomid→R and userid→U.
        Map<String, String> params = new HashMap<String, String>();
        int begin = url.indexOf("?");
        String[] keyAndValue = null;
        // With no "?", the whole string is treated as the query.
        if (begin != -1 && begin != url.length()) {

            // 判断是开始是否已经带参数，如果带，截取之
            url = url.substring(begin + 1, url.length());
        }

        String[] allParamer = url.split("&");
        // A single parameter, for example "roomid=R" alone, returns null, which the click handler
        // reports as a network error.
        if (allParamer.length < 2) {

            return null;
        }
        for (String string : allParamer) {
            keyAndValue = string.split("=");
            // A part without "=" is stored with an empty value; for "a=b=c" only "a"→"b" is kept.
            if (keyAndValue.length < 2) {
                params.put(keyAndValue[0], "");
                LogUtils.e(keyAndValue[0]);
            } else {
                LogUtils.e(keyAndValue[0]);
                params.put(keyAndValue[0], keyAndValue[1]);
            }
            String[] keyAndValueone = null;
            keyAndValueone = string.split("密码");
            for (int j = 0; j < keyAndValueone.length; j++) {
                params.put(keyAndValueone[j], "");

            }

        }
        return params;
    }


    /**
     * Draws its image centred on the text line instead of sitting on the baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        public CenterAlignImageSpan(Drawable d) {
            super(d);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start,
                         int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Finds the line's vertical midpoint from the baseline y plus ascent and descent, then
            // subtracts half the drawable's height; with y 100, ascent -40, descent 10 and height
            // 30 this gives 85 - 15 = 70, drawn at 67 after the 3-pixel lift.
            int transY = ((y + fm.descent + y + fm.ascent) / 2
                    - b.getBounds().bottom / 2);
            // save and restore keep the translation from affecting later drawing on the canvas.
            canvas.save();
            canvas.translate(x, transY - 3);
            b.draw(canvas);
            canvas.restore();
        }
    }

}
