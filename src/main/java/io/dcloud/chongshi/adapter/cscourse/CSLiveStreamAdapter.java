/*
 * Lists live course sessions plus a trailing footer row, and gives each session a button state
 * from its status and start time: reservation, an upcoming label, or entry to the live room.
 * Clicking a live session parses its viewer URL into room id, user id and password, logs in
 * through DWLive and opens LivePlayActivity on success. As a presenter view, getData loads the
 * profile whose phone and avatar onScuess keeps for that login, and to_order sends a reservation
 * whose result onScuess toasts. Binding overwrites shared fields per row, so click handlers reread
 * the clicked row.
 */
package io.dcloud.chongshi.adapter.cscourse;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.cscourse.CSCourseLiveBean;
import io.dcloud.chongshi.bean.csmine.CSPersonalBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.cslive.CSLiveDirePresenter;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.util.LogUtils;
import io.dcloud.chongshi.util.NetTwoUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;
import io.dcloud.chongshi.view.AuthorityDialog;
import io.dcloud.chongshi.view.RoundedBackgroundSpan;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CSLiveStreamAdapter extends RecyclerView.Adapter implements Contract.BaseView {

    /**
     * View type returned by getItemViewType for the single footer slot, which sits one past the
     * last session.
     */
    private static final int FOOT_VIEW = 1;
    private final Activity activity;
    private View mRoot;
    private RoundedBackgroundSpan span;
    private Drawable drawable;
    private SpannableString spannableString;
    private Map<String, String> map;
    /**
     * Query parameter names that initEditTextInfo looks up in the map built by parseUrl.
     */
    String userIdStr = "userid";
    String roomIdStr = "roomid";
    String viewNameStr = "viewername";

    public Context mContext;
    private List<CSCourseLiveBean.DataBean.ListBean> list;
    /**
     * The per-row fields below are overwritten on every bind, so between binds they hold the
     * values of whichever row was bound last; the login path rereads the ones it sends.
     */
    private String cla_url;
    private int live_lat;
    private int live_eat;
    private String live_instructor;
    private String live_clienturl;
    private String roomid;
    private String userId;
    private String viewname;
    private String passward;
    private String live_courseware;
    private String live_courseware1;
    /**
     * stu_name holds the phone from the profile loaded by getData; stu_phones is the masked form
     * sent as the viewer name.
     */
    private String stu_name;
    private String stu_phones;
    private String live_bao_app_id;
    private String live_bao_user_id;
    private String live_bao_app_secret;
    /**
     * list must be non-null because getItemCount reads its size; activity is needed for the
     * permission dialog and the window lookup at login.
     */
    public CSLiveStreamAdapter(List<CSCourseLiveBean.DataBean.ListBean> list, Context mContext, Activity activity) {
        this.list = list;
        this.mContext = mContext;
        this.activity = activity;
    }

    /**
     * Replaces the list and redraws every row, footer included.
     */
    public void setData(List<CSCourseLiveBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The footer reuses the holder type from CSCourseCollQuesAdapter; it gets no binding,
        // since onBindViewHolder only handles HandViewHolder.
        if (viewType == FOOT_VIEW) {
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            holder = new CSCourseCollQuesAdapter.FootHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cs_live_stream, viewGroup, false);

            holder = new HandViewHolder(view);
        }
        return  holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HandViewHolder) {
            HandViewHolder   myHolder= (HandViewHolder) holder ;

            final CSCourseLiveBean.DataBean.ListBean listBean = list.get(position);
            // live_lat is the start and live_eat the end passed to DateUtil for the time label and
            // the status checks below.
            live_lat = listBean.getLive_lat();
            live_eat = listBean.getLive_eat();

            final String startTime = DateUtil.getStringTime(live_lat);
            String endTime = DateUtil.getStringEnd(live_eat);
            final int  live_id = listBean.getLive_id();
            int live_states = listBean.getLive_states();
            final int is_msg = listBean.getIs_msg();

            // Current time in seconds, narrowed to int so it goes through the same DateUtil
            // formatters as live_lat.
            long time3 = System.currentTimeMillis();//获取系统当前时间
            time3 = time3 / 1000;
            Long aLong2 = new Long(time3);
            int i = aLong2.intValue();
            cla_url = listBean.getCla_url();
//        currentTime1 为当前时间
            String currentTime1 = DateUtil.getStringTimes(i);

            // times and currentTime1 use the same format so DateUtil.getTime can compare them in
            // the not-started branch.
            String times = DateUtil.getStringTimes(live_lat);
            live_courseware = listBean.getLive_courseware();

            myHolder.course_live_text.setText("直播时间:" + startTime + "-" + endTime);
            // A recycled holder may still carry the previous row's listener, so clicks are cleared
            // here and only the reserve and live branches attach a new one.
            myHolder.course_live_btn.setOnClickListener(null);
            myHolder.course_live_btn.setClickable(false);
            live_instructor = listBean.getLive_instructor();
            live_clienturl = listBean.getLive_viewurl();
            // Instructor values starting with http are not shown as a name, but the badge below is
            // still taken from them.
            if (live_instructor != null && !live_instructor.startsWith("http")) {
                myHolder.course_live_name_text.setText(live_instructor);
            }
            if (!TextUtils.isEmpty(live_instructor)) {
                if (live_instructor.length() > 0) {

                    // The round badge shows only the last character of the instructor value.
                    String substring = live_instructor.substring(live_instructor.length() - 1);
                    myHolder.course_live_hand_img.setText(substring);
                    myHolder.course_live_hand_img.setBackgroundResource(R.drawable.yuan_hands_background);
                } else {
                    myHolder.course_live_hand_img.setVisibility(View.GONE);
                }
            }


//        判断是否过了直播时间
            long curTimeLong = DateUtil.getCurTimeLong();
            int parseInt = Integer.parseInt(String.valueOf(curTimeLong));
            boolean b2 = DateUtil.compareNowTime(live_lat, "yyyy-MM-dd HH:mm");
            if (b2) {
                DateUtil.getTimeDefence(live_lat, parseInt);
            } else {
                DateUtil.getTimeDefence(parseInt, live_lat);
            }


//        1未开播
            if (live_states == 1) {
                // Status 1 is not started; the label depends on how far off the start is.
                try {

//                未开播
                    long time2 = DateUtil.getTime(currentTime1, times);
                    String currentTime3 = DateUtil.getStringTimesss(i);
                    String times1 = DateUtil.getStringTimesss(live_lat);

                    // main is the DateUtil.main comparison of now and the start in the
                    // getStringTimesss format; 3 or more shows the stay-tuned label instead of
                    // reservation.
                    int main = DateUtil.main(currentTime3, times1);

                    // time2 is the DateUtil.getTime result plus one, so a result of 29 becomes 30
                    // and still shows starting soon, while 30 becomes 31 and moves on to the other
                    // checks.
                    time2 = time2 + 1;

                    // Checks run in order: starting soon wins over the main test, and reservation
                    // needs both time2 above 30 and main below 3; with time2 at 0 or less and main
                    // below 3 no branch applies and the button keeps no listener.
                    if (time2 <= 30 && time2 > 0) {
                        myHolder.course_live_btn.setText("即将开播");
                        myHolder.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.datanumbe));
                        myHolder.course_live_btn.setBackgroundResource(R.drawable.bg_live_buttona);
                        myHolder.course_live_img.setImageResource(R.mipmap.cs_course_start_soon_img);


                    } else if (main >= 3) {
                        myHolder.course_live_btn.setText("敬请期待");
                        myHolder.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.databule));
                        myHolder.course_live_btn.setBackgroundResource(R.drawable.bg_live_buttonb);
                        myHolder.course_live_img.setImageResource(R.mipmap.cs_course_order_img);

                        //        直播未开播就发起预约
                    } else if (time2 > 30 && main < 3) {
                        // is_msg 1 means already reserved, so no listener is attached.
                        if (is_msg == 1) {
                            myHolder.course_live_btn.setText("已预约");
                            myHolder.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.databule));
                            myHolder.course_live_btn.setBackgroundResource(R.drawable.bg_live_buttonb);

                        } else {
                            myHolder.course_live_btn.setText("预约");
                            myHolder.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.white));
                            myHolder.course_live_btn.setBackgroundResource(R.drawable.bg_live_buttonc);
                            myHolder.course_live_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Network status 1 shows the network error toast; only 0 or 2
                                    // go on to reserve.
                                    int netWorkStart = NetTwoUtil.getNetWorkStart(mContext);
                                    Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                                    if (netWorkStart == 1) {
                                        ToastUtil.showText(mContext, mContext.getResources().getString(R.string.net_error));
                                    } else {
                                        if (netWorkStart == 2 || netWorkStart == 0) {
                                            // This branch already excludes is_msg 1, and the
                                            // request is sent only for is_msg 2; any other value
                                            // makes the click do nothing.
                                            if (is_msg == 2) {
                                                to_order(live_id);
                                                // The button switches to reserved at once, before
                                                // the server answers, and its listener is removed so
                                                // the row cannot send a second request; onScuess
                                                // later toasts success or the server message.
                                                myHolder.course_live_btn.setOnClickListener(null);
                                                myHolder.course_live_btn.setBackgroundResource(R.drawable.bg_live_buttonb);
                                                myHolder.course_live_btn.setText("已预约");
                                                myHolder.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.databule));
                                            }
                                        }
                                    }
                                }
                            });

                        }
                        myHolder.course_live_img.setImageResource(R.mipmap.cs_course_order_img);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
//                直播中
            } else if (live_states == 0) {
                // Status 0 is live and the button opens the room; statuses other than 0 and 1 get
                // no label or listener.
                myHolder.course_live_btn.setText("直播中");
                myHolder.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.datanumbe));
                myHolder.course_live_btn.setBackgroundResource(R.drawable.bg_live_buttona);
                myHolder.course_live_img.setImageResource(R.mipmap.live_state);
                myHolder.course_live_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both storage permissions must already be granted; otherwise the dialog
                        // asks for them and no login starts.
                        if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED &&
                                (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED) {


                            // The shared fields may hold another row's values from later binds, so
                            // course URL, courseware and instructor are reread from the clicked
                            // row before being passed to LivePlayActivity.
                            cla_url = list.get(position).getCla_url();

                            live_courseware1 = listBean.getLive_courseware();
                            live_instructor = listBean.getLive_instructor();

                            String live_viewurl = listBean.getLive_viewurl();
                            // parseUrl returns null when the query has fewer than two parameters,
                            // which is reported as a network error.
                            map = parseUrl(live_viewurl);
                            if (map == null) {
                                ToastUtil.showText(mContext, mContext.getResources().getString(R.string.net_error));
                                return;
                            }
                            // Must run before doLiveLogin, which reads the roomid, userId and
                            // passward this fills in.
                            initEditTextInfo();

                            doLiveLogin();

                        } else {
                            new AuthorityDialog("视频直播", activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                        }
            }
                });
            }


            myHolder.course_live_title.setText(live_courseware);

            // Whole-row clicks go to the optional listener, separately from the button handlers
            // above.
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnItemClick(v, position);
                    }
                }
            });


        }

    }


    /**
     * Set through setOnItemClickListener; row clicks are ignored while it is null.
     */
    private OnItemClickListener mListener;


    /**
     * Builds the login info from fields set by initEditTextInfo and onScuess, registers the
     * callbacks, then starts the login; the result arrives later through the listener.
     */
    private void doLiveLogin() {
        mRoot = activity.getWindow().getDecorView().findViewById(R.id.content);
        LoginInfo livePlayInfo = new LoginInfo();
        livePlayInfo.setRoomId(roomid);
        livePlayInfo.setUserId(userId);
        // The viewer name is an 11-character phone masked as first three, four asterisks, last
        // four, so 12345678901 becomes 123****8901; the profile phone wins over the stored one,
        // and a value of another length leaves stu_phones as it was.
        String phone = SharePreferentionUtil.getInstance(mContext).getSP("phone");
        if (!TextUtils.isEmpty(stu_name)) {
            if (stu_name.length() == 11) {
                stu_phones = stu_name.substring(0, 3) + "****" + stu_name.substring(7, 11);
            }
        } else {
            if (phone.length() == 11) {
                stu_phones = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            }
        }


        Log.e("tag", "doLiveLogin: " + stu_name);
        livePlayInfo.setViewerName(stu_phones);
        livePlayInfo.setViewerToken(passward);
        // 配置登录参数
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // 登录成功后跳转直播间
                writeSharePreference();
                // Extras carry the profile avatar path, the instructor, and the course URL and
                // courseware reread at click time.
                Intent intent = new Intent(mContext, LivePlayActivity.class);
                intent.putExtra("headurl", "http://" + stu_file);
                intent.putExtra("name", live_instructor);
                Log.e("tag", "onLogin: "+ cla_url);
                intent.putExtra("class_url", cla_url);
                intent.putExtra("class_type", live_courseware1);
                DateUtil.getCurDate();

                mContext.startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {
                // A message containing the login-failed text is replaced by the generic network
                // error; any other message is shown as is, through the main thread.
                if (e.getLocalizedMessage().contains("登录失败")) {

                    toastOnUiThread(mContext.getResources().getString(R.string.net_error));
                } else {
                    toastOnUiThread(e.getLocalizedMessage());
                }

            }
        }, livePlayInfo);

        // 启动登录
        DWLive.getInstance().startLogin();
    }


    // 封装Handler,方便在线程中显示Toast
    protected boolean checkOnMainThread() {
        // True only when the calling thread's looper is the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        }
        return false;
    }

    /**
     * Shows msg on the main thread, posting it there when called from another thread, so SDK and
     * presenter callbacks can call it directly.
     */
    public void toastOnUiThread(final String msg) {

        if (!checkOnMainThread()) {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    ToastUtil.showText(mContext, msg);
                    Log.d("TAG", "onScuess: " + 2222222 + msg);
                }
            });
        } else {
            ToastUtil.showText(mContext, msg);
            Log.d("TAG", "onScuess: " + 3333333 + msg);
        }
    }

    /**
     * Saves this login's user id and room id, plus fixed username and password values, under
     * live-specific keys.
     */
    private void writeSharePreference() {

        SharePreferentionUtil.getInstance(mContext).putSP("liveuid", userId);

        SharePreferentionUtil.getInstance(mContext).putSP("liveroomid", roomid);

        SharePreferentionUtil.getInstance(mContext).putSP("liveusername", "s");

        SharePreferentionUtil.getInstance(mContext).putSP("livepassword", "1");

    }

    private String stu_file;

    /**
     * Requests the user's profile with the stored token; the reply reaches onScuess as a
     * CSPersonalBean and supplies stu_file and stu_name for the next login.
     */
    public void getData() {
        CSLiveDirePresenter presenter = new CSLiveDirePresenter(this);
        String token = SharePreferentionUtil.getInstance(mContext).getSP("token");
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("Authorization", token);
        Log.e("tag", "getData: " );
        presenter.postCode(objectMap);
    }


    /**
     * Sends a reservation for the session id with the stored token; the reply reaches onScuess as
     * a CSRegisterBean.
     */
    public void to_order(int id) {
        CSLiveDirePresenter presenter = new CSLiveDirePresenter(this);
        String token = SharePreferentionUtil.getInstance(mContext).getSP("token");

        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("Authorization", token);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        presenter.to_Order(headerMap, map);
    }

    @Override
    public void onScuess(Object data) {
        // Both result types arrive through this one callback, so each is checked by type.
        if (data instanceof CSRegisterBean) {
            CSRegisterBean orderCoummitBean = (CSRegisterBean) data;
            int err = orderCoummitBean.getErr();
            String msg = orderCoummitBean.getMsg();
            // err 0 means the reservation went through; otherwise the server message is shown,
            // although the button already reads reserved.
            if (err == 0) {

                ToastUtil.showText(mContext, "预约成功,请注意开播提醒");
            } else {

                ToastUtil.showText(mContext, msg);
            }


        }

        if (data instanceof CSPersonalBean) {
            CSPersonalBean csPersionalBean = (CSPersonalBean) data;
            List<CSPersonalBean.ListBean> list = csPersionalBean.getList();
            int err = csPersionalBean.getErr();
            if (err == 0) {
                // With several entries the loop leaves the last one's file and phone in the
                // fields.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        stu_file = list.get(i).getStu_file();

                        stu_name = list.get(i).getStu_phone();

                        Log.e("tag", "onScuess: " + stu_name);
                    }
                }
            }
        }
    }


    /**
     * map must be the non-null result of parseUrl; a missing key leaves the earlier value in
     * place.
     */
    private void initEditTextInfo() {


        if (map.containsKey(roomIdStr)) {
            roomid = map.get(roomIdStr);
        }
        if (map.containsKey(userIdStr)) {
            String data = map.get(userIdStr);
            // userId is the text before a space and the password marker, so abc 密码:xyz gives abc;
            // a value without the marker is used whole.
            String[] split = data.split(" 密码");

            for (int i = 0; i < split.length; i++) {
                if (split.length > 0) {
                    userId = split[0];
                }
            }
        }

        if (map.containsKey(viewNameStr)) {
            viewname = map.get(viewNameStr);
        }

        if (map.containsKey(userIdStr)) {
            String data = map.get(userIdStr);
            // passward is the last piece after splitting on the marker with a colon, so abc 密码:xyz
            // gives xyz; without the marker it is the whole value.
            String[] split = data.split("密码:");
            for (int i = 0; i < split.length; i++) {
                passward = split[i];
            }
        }
    }

    /**
     * Keeps the text after the first ? (the whole string if there is none), splits it on & and
     * each part on =, storing a missing value as an empty string; fewer than two parts returns
     * null.
     */
    private Map<String, String> parseUrl(String url) {
        Map<String, String> map = new HashMap<>();
        url = url.substring(url.indexOf("?") + 1, url.length());
        String[] split2 = url.split("&");
        int length = split2.length;
        if (length < 2) {
            return null;
        } else {


            for (String s1 : split2) {
                String[] tmp = s1.split("=");
                if (tmp.length < 2) {
                    map.put(tmp[0], "");
                    LogUtils.e(tmp[0]);
                } else {
                    LogUtils.e(tmp[0]+ "=======" + tmp[1]);
                    map.put(tmp[0], tmp[1]);
                }

                // Each piece of the raw pair split on the password marker is also added as a key
                // with an empty value, so a=1&b=2 yields a→1, b→2, a=1→empty, b=2→empty; plain
                // names are overwritten only if a piece equals one.
                String[] split1 = s1.split("密码");
                for (int i = 0; i < split1.length; i++) {
                    String s = split1[i];
                    map.put(s, "");
                }
            }
            return map;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // position + 1 == size + 1 is position == size, the extra last slot; with three sessions,
        // position 3 is the footer.
        if (position + 1 == list.size() + 1) {
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One more than the list for the footer, so an empty list still shows one footer row.
        return list.size() + 1;
    }

    @Override
    public void onFaile(String message) {
        // Any presenter failure, from getData or to_order, shows the same network error toast.
        toastOnUiThread(mContext.getResources().getString(R.string.net_error));
    }

    /**
     * Holds the views of one session row, looked up once when inflated and reused when the row is
     * recycled.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {

        ImageView course_live_img;
        TextView course_live_title;
        TextView course_live_text;
        TextView course_live_hand_img;
        TextView course_live_name_text;
        TextView course_live_btn;


        public HandViewHolder(View inflate) {
            super(inflate);
            course_live_img = (ImageView) inflate.findViewById(R.id.course_live_img);
            course_live_title = (TextView) inflate.findViewById(R.id.course_live_title);
            course_live_text = (TextView) inflate.findViewById(R.id.course_live_text);
            course_live_hand_img = (TextView) inflate.findViewById(R.id.course_live_hand_img);
            course_live_name_text = (TextView) inflate.findViewById(R.id.course_live_name_text);
            course_live_btn = (TextView) inflate.findViewById(R.id.course_live_btn);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);

    }
}
