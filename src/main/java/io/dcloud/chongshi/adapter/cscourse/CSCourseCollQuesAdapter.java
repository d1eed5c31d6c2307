/*
 * Feeds a RecyclerView with course rows and a trailing footer, or with a single error row while
 * nonet is set, and opens study screens when rows are tapped. Binding fills each row from list.
 * When data has entries, it also shows a resume panel on position 0 with watch progress and the
 * name of the last lesson. Tapping that panel, with storage permissions granted and a network code
 * of 0 or 2, saves posi and sends a forbidden request through CSCourseHistoryPresenter, with this
 * adapter as its view. onScuess receives that CSForbiddenBean; on err 0 it sends a lesson-list
 * request chosen by cord_typ through CSCourseTabPresenter. The list reply returns to onScuess,
 * becomes HuodeVideoInfo entries in videoDatas, and startIntent opens NewSpeedPlayActivity for
 * data.get(posi). headmap, paramap, cord_typ, posi and s_year1 are fields that carry state between
 * these calls, so each step relies on the one before having set them.
 */
package io.dcloud.chongshi.adapter.cscourse;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bokecc.vod.data.HuodeVideoInfo;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.jiangyi.NewJiangYiActivity;
import io.dcloud.chongshi.activity.video.NewSpeedPlayActivity;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.cscourse.CSClassBean;
import io.dcloud.chongshi.bean.cscourse.CSCourseTabBean;
import io.dcloud.chongshi.bean.cscourse.CSForbiddenBean;
import io.dcloud.chongshi.bean.cslive.CSLiveCourseBean;
import io.dcloud.chongshi.fragment.cscourse.CSCourseTabFragment;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.cscourse.CSCourseHistoryPresenter;
import io.dcloud.chongshi.presenter.cscourse.CSCourseTabPresenter;
import io.dcloud.chongshi.util.NetTwoUtil;
import io.dcloud.chongshi.util.NetUtil;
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
 * Implements Contract.BaseView so the presenters created in the click handler and in onScuess
 * report back to this same instance, which acts as both list adapter and presenter view.
 */
public class CSCourseCollQuesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Contract.BaseView{
    private OnItemClickListener mListener;
    /**
     * Rows shown in the list. getItemCount dereferences it whenever nonet is false, so it must be
     * non-null before the error state is turned off.
     */
    private List<CSClassBean.DataBean.ListBean>  list;
    /**
     * Resume records. The panel click reads data.get(position) and startIntent reads
     * data.get(posi), so entries are addressed by list position.
     */
    private List<CSClassBean.Data1Bean> data;
    private final static  int FOOT_VIEW = 1;
    /**
     * View type of the single error row. Course rows use the default type 0 returned by the
     * superclass.
     */
    private static final int NETERROR = 2;
    public Activity mContext;
    private boolean nonet;
    /**
     * Has the same value, 2, as NETERROR.
     */
    private static final int DATALIST = 2;
    private  int s_typ1;
    private String showName;
    /**
     * Overwritten on every bind with the bound row's year and used only to build showName.
     */
    private int s_year= 0;
    /**
     * Year of the last entry in the most recent lesson-list reply. startIntent puts it before the
     * title and passes it as "years".
     */
    private  int s_year1 ;
    /**
     * Position of the row whose resume panel was last tapped. startIntent reads it after both
     * presenter replies have arrived.
     */
    private int posi;
    private CSCourseTabFragment CSCourseTabFragment;//课程fragment
    /**
     * Request parameters built on the panel click and reused unchanged for the follow-up
     * lesson-list request in onScuess.
     */
    private HashMap<String, Object> paramap;
    /**
     * Holds only the Authorization token. Like paramap, it is reused for the second request.
     */
    private HashMap<String, Object> headmap;
    private String token;
    /**
     * Only checked for being non-empty before the panel click sends its request.
     */
    private  List<CSClassBean.Data1Bean.SNameBean> s_name1;
    /**
     * Chooses the follow-up request in onScuess: 1 calls starts and any other value calls
     * startsLive. startIntent also forwards it as "type". Binding writes it from the last data
     * entry and the panel click overwrites it.
     */
    private  int cord_typ;
    private  int cord_s_id;
    /**
     * Rebuilt from each successful lesson-list reply. startIntent launches the player only if it
     * holds at least one entry.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;

    /**
     * Used when rows and resume records are both available. nonet stays false and no fragment is
     * kept, so the retry button on an error row does nothing with this constructor.
     */
    public CSCourseCollQuesAdapter(List<CSClassBean.DataBean.ListBean> list, Activity mContext, List<CSClassBean.Data1Bean> data) {
        this.list = list;
        this.mContext = mContext;
        this.data = data;
    }
    /**
     * Used for the error state. list and data stay null, so setData must supply rows before
     * setNeterror(false), because getItemCount reads list.size().
     */
    public CSCourseCollQuesAdapter(boolean nonet, Activity mContext, CSCourseTabFragment CSCourseTabFragment) {
        this.mContext = mContext;
        this.nonet = nonet;
        this.CSCourseTabFragment = CSCourseTabFragment;
    }

    /**
     * Switches between the single error row and the normal list, then rebinds every visible row.
     */
    public void setNeterror(boolean nonet) {
        this.nonet=nonet;
        Log.e("tag", "setNeterror: "+nonet );
        notifyDataSetChanged();
    }

    /**
     * Replaces only the rows. data is untouched, so resume records stay matched to the positions
     * they had before.
     */
    public void setData(List<CSClassBean.DataBean.ListBean> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    /**
     * Maps the types from getItemViewType to layouts: 1 gives the footer, 2 gives the error row,
     * and any other value gives a course row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        if (viewType == (FOOT_VIEW)
                ) {
            Log.e("tag", "onCreateViewHolder:FOOT_VIEW " );
            // View.inflate with a null root drops the layout params of the footer XML's root
            // element, while the other two layouts are inflated against parent.
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);

            return new FootHolder(view);

        } else if (viewType == (NETERROR)) {
            Log.e("tag", "onCreateViewHolder:else " );

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_nonet_height, parent, false);
            return new NetHolder(view);
        }


            Log.e("tag", "onCreateViewHolder: ");

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cs_course_coll_ques, parent, false);

            return new HandViewHolder(view);

    }

    /**
     * Only course rows are bound here. Footer and error holders set up their views once, in their
     * constructors.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof HandViewHolder) {
                    ((HandViewHolder) holder).course_item_left_text.setText("查看讲义");
                    String id = list.get(position).getS_id()+"";
                    CSClassBean.DataBean.ListBean bean = list.get(position);
                    String tNames = bean.getTNames();
                    String s_name = bean.getS_name();
                    SpannableStringBuilder builder = null;
                    // tNames is a comma-separated list of names. Each of up to three badges shows
                    // the last character of one name; for example "ab,cd,,ef" gives badges "b",
                    // "d" and "f".
                    if(!TextUtils.isEmpty(tNames)){
                        //分割字符串
                        String[] split = tNames.split("\\,");
                        ArrayList<String> textList = new ArrayList<>();
                        for (int i=0;i<split.length;i++){
                            // Empty pieces from ",," or a trailing comma are dropped so they don't
                            // take a badge slot.
                            if(!TextUtils.isEmpty(split[i])){//跳过空项
                                textList.add(split[i]);
                            }
                        }
                        // With fewer than two names badge b is hidden. Badge c is hidden inside
                        // the loop when there are fewer than three.
                        if(textList.size()< 2){
                            ((HandViewHolder) holder).course_headimg_text_b.setVisibility(View.GONE);
                        }
                        // The loop body doesn't use i, so every pass sets the same badges. Input
                        // such as "," leaves textList empty: b is hidden above, while a and c keep
                        // whatever state the recycled view had.
                        for (int i=0;i<textList.size();i++){

                            if(textList.size()>= 1){
                                int length = textList.get(0).length();
                                if(length>0){
                                String substring = textList.get(0).substring(length - 1);
                                ((HandViewHolder) holder).course_headimg_text_a.setText(substring);
                                ((HandViewHolder) holder).course_headimg_text_a.setVisibility(View.VISIBLE);
                                }
                            }
                            if(textList.size()>= 2){
                                ((HandViewHolder) holder).course_headimg_text_b.setVisibility(View.VISIBLE);
                                int length = textList.get(1).length();
                                if(length>0){
                                    String substring = textList.get(1).substring(length - 1);
                                    ((HandViewHolder) holder).course_headimg_text_b.setText(substring);
                                }
                            }
                            if(textList.size()>= 3){

                                int length = textList.get(2).length();
                                if(length>0){
                                    String substring = textList.get(2).substring(length - 1);
                                    ((HandViewHolder) holder).course_headimg_text_c.setVisibility(View.VISIBLE);
                                    ((HandViewHolder) holder).course_headimg_text_c.setText(substring);
                                }
                            }else {
                                ((HandViewHolder) holder).course_headimg_text_c.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        ((HandViewHolder) holder).course_headimg_text_c.setVisibility(View.GONE);
                        ((HandViewHolder) holder).course_headimg_text_b.setVisibility(View.GONE);
                        ((HandViewHolder) holder).course_headimg_text_a.setVisibility(View.GONE);
                    }


                    if (bean != null){
                        ((HandViewHolder) holder).course_play_text.setText("共"+bean.getCount()+"课次");
                    }

                    // The resume panel appears only on position 0 and only when data has entries.
                    // Every other row hides it explicitly so a recycled view doesn't carry it
                    // over.
                    if (data != null) {
                        if (data.size() > 0) {
                            if (position == 0) {
                                ((HandViewHolder) holder).course_rl.setVisibility(View.VISIBLE);
                            } else {
                                ((HandViewHolder) holder).course_rl.setVisibility(View.GONE);
                            }

                            // Each entry overwrites the panel text and the fields s_name1,
                            // cord_typ and cord_s_id. The last non-null entry of data is therefore
                            // what the panel shows and what those fields keep.
                            for (int i = 0; i < data.size(); i++) {
                                CSClassBean.Data1Bean data1Bean = data.get(i);
                                if (data1Bean != null) {
                                    int cord_lecture_at = data1Bean.getCord_lecture_at();
                                    int cord_total_at = data1Bean.getCord_total_at();
                                    // pronum is a percentage string from XMathUtil. "0", "NaN" or
                                    // any value containing "∞" is shown as 1%, so the panel never
                                    // shows 0% or a non-number.
                                    String pronum = XMathUtil.pronum(cord_lecture_at, cord_total_at);
                                    if (pronum.equals("0")){
                                        ((HandViewHolder) holder).course_study_plan.setText("已看1%");
                                    }else {
                                        if (pronum.equals("NaN")||pronum.contains("∞")){
                                            ((HandViewHolder) holder).course_study_plan.setText("已看"+1+"%");
                                        }else {
                                            ((HandViewHolder) holder).course_study_plan.setText("已看"+pronum+"%");
                                        }
                                    }

                                    String cord_name = data1Bean.getCord_name();
                                     builder = new SpannableStringBuilder();

                                    // The prefix is the four-character label followed by three
                                    // spaces, seven characters in all. The rounded background span
                                    // covers characters 0 to 5, which are the label and one space.
                                    builder.append("上次学习"+"  "+" ");
                                    // A new span is created for each binding and stored in the
                                    // field span, which every row shares.
                                    span = new RoundedBackgroundSpan(
                                            ContextCompat.getColor(mContext, R.color.gray), // 背景色
                                            ContextCompat.getColor(mContext, R.color.use_gray)); // 字体颜色
                                    builder.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    builder.append(" "); // 标签和文本之间的间距
                                    // 添加文本
                                    if (!TextUtils.isEmpty(cord_name)) {
                                        builder.append(cord_name);
                                    }
                                    // 设置最终的内容到course_text中
                                    ((HandViewHolder) holder).course_text.setText(builder);
                                    s_name1 = data.get(i).getS_name();
                                    cord_typ = data.get(i).getCord_typ();
                                    cord_s_id = data.get(i).getCord_s_id();
                                }
                            }

                        } else {
                            ((HandViewHolder) holder).course_rl.setVisibility(View.GONE);
                        }
                    }else {
                        ((HandViewHolder) holder).course_rl.setVisibility(View.GONE);
                    }
                    // The icon is reloaded into the shared drawable field on each bind and later
                    // sized to 40 by 16 dp before it is placed in the name.
                    drawable = mContext.getResources().getDrawable(
                            R.mipmap.cs_course_live_lesson);
                    int width = DensityUtil.dp2px(mContext, 40) ;
                    int height = DensityUtil.dp2px(mContext, 16) ;

                    String s_name_a = list.get(position).getS_name();
                    s_year = list.get(position).getS_year();
                    int s_typ = list.get(position).getS_typ();
                    // A year of 0 means no prefix. Otherwise the year digits are placed directly
                    // before the name, with no separator.
                    if(s_year != 0){
                        showName =s_year+s_name_a;
                    }else {
                        showName =s_name_a;
                    }
                    // For s_typ 2 the text starts with two spaces. The first is replaced by the
                    // icon, drawn centred by CenterAlignImageSpan, and the second separates icon
                    // and name. setLineSpacing adds 12 px of extra spacing for these rows.
                    if (s_typ==2){

                        String ad = "  " +showName ;
                        SpannableString imgSpanned = new SpannableString(ad);
                        drawable.setBounds(0, 0, width, height);
                        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
                        imgSpanned.setSpan(span, 0, 1,ImageSpan.ALIGN_BASELINE);
                        ((HandViewHolder) holder).name.setLineSpacing(12, 1f);
                        ((HandViewHolder) holder).name.setText(imgSpanned);
                    }else {
                        ((HandViewHolder) holder).name.setText(showName);
                    }
                    ((HandViewHolder) holder).course_item_left_text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED&&
                                    ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
                                int id1 = list.get(position).getS_id();
                                Intent intent = new Intent(mContext, NewJiangYiActivity.class);
                                intent.putExtra("sid",id1+"");
                                mContext.startActivity(intent);
                            }else{
                                AuthorityDialog authorityDialog = new AuthorityDialog("查看讲义",mContext,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                authorityDialog.show();
                            }
                        }
                    });
                    ((HandViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is optional; without one, tapping a row does nothing.
                            if (mListener != null){
                                mListener.OnItemClick(v,position);
                            }
                        }
                    });
                    ((HandViewHolder) holder).course_rl.setOnClickListener(new View.OnClickListener() {
                                                                           @Override
                                                                           public void onClick(View v) {
                                                                               if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                                                                       ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                                                                   // getNetWorkStart returns a code: 1 shows the
                                                                                   // network error toast, 0 or 2 proceed, and any other
                                                                                   // value does nothing.
                                                                                   int netWorkStart = NetTwoUtil.getNetWorkStart(mContext);
                                                                                   Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                                                                                   if (netWorkStart == 1) {
                                                                                           ToastUtil.showText(mContext, mContext.getResources().getString(R.string.net_error));
                                                                                   } else if (netWorkStart == 0 ||netWorkStart == 2){
                                                                                       // Saved for startIntent, which runs only after the
                                                                                       // forbidden reply and the lesson-list reply have
                                                                                       // both come back.
                                                                                       posi = position;
                                                                                       String addID = bean.getS_class_url();
                                                                                       // s_name1 is an adapter field written during binding
                                                                                       // by the last non-null entry of data. The request
                                                                                       // below uses the ids and type of the entry at this
                                                                                       // position.
                                                                                       if(s_name1 != null && s_name1.size() >0){
                                                                                           for (int i1 = 0; i1< s_name1.size(); i1++) {
                                                                                               SharePreferentionUtil.getInstance(mContext).putSP("class_url", addID);
                                                                                               token = SharePreferentionUtil.getInstance(mContext).getSP("token");
                                                                                               String name = bean.getS_name();
                                                                                               // data is indexed with the list position. Because
                                                                                               // the panel shows only at position 0, this reads
                                                                                               // data.get(0).
                                                                                               int cord_id = data.get(position).getCord_id();
                                                                                               int s_id1 = data.get(position).getCord_s_id();
                                                                                               // The entry's cord_id is stored under
                                                                                               // CSConstants.downloadingProId before the request is
                                                                                               // sent.
                                                                                               SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP(CSConstants.downloadingProId, cord_id + "");
                                                                                               headmap = new HashMap<String, Object>();
                                                                                               headmap.put("Authorization", token);
                                                                                               paramap = new HashMap<String, Object>();
                                                                                               // cord_typ is overwritten with this entry's type, so
                                                                                               // onScuess later picks the list request that matches
                                                                                               // the entry being opened.
                                                                                               cord_typ = data.get(position).getCord_typ();
                                                                                               paramap.put("s_id", s_id1);
                                                                                               paramap.put("typ", cord_typ);
                                                                                               paramap.put("rule", "1");
                                                                                               // A new presenter is created per tap. It reports
                                                                                               // back through onScuess or onFaile on this adapter.
                                                                                               CSCourseHistoryPresenter csCourseHistoryPresenter = new CSCourseHistoryPresenter(CSCourseCollQuesAdapter.this);
                                                                                               csCourseHistoryPresenter.forbidden(headmap, paramap);
                                                                                               break;
                                                                                           }
                                                                                       }




                                                                                   }
                                                                               } else {
                                                                                   AuthorityDialog authorityDialog = new AuthorityDialog("查看学习视频", mContext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                                                                   authorityDialog.show();
                                                                               }

                                                                           }
                                                                       }
                    );
                }

    }


    private RoundedBackgroundSpan span;
    private Drawable drawable;
    /**
     * Error row. Its text and image are chosen once, when the holder is created, by
     * NetUtil.isNetworkAvailable, and are not refreshed on rebinding. The retry button asks the
     * fragment to reload.
     */
    class NetHolder extends RecyclerView.ViewHolder {
        private RelativeLayout foot_lin;
        private LinearLayout net_lin;
        private TextView text_one;
        private TextView text_two;
        private TextView retry;
        private ImageView imgNet;
        public NetHolder(View view) {
            super(view);
            net_lin=view.findViewById(R.id.net_lin);
            text_one=view.findViewById(R.id.text_one);
            text_two=view.findViewById(R.id.text_two);
            retry=view.findViewById(R.id.retry);
            imgNet=view.findViewById(R.id.img_net);
            if (!NetUtil.isNetworkAvailable(mContext)){
                text_one.setText(view.getResources().getString(R.string.nonet));
                text_two.setText(view.getResources().getString(R.string.nonets));
                imgNet.setBackground(view.getResources().getDrawable(R.mipmap.net));
            }else {
                imgNet.setBackground(view.getResources().getDrawable(R.mipmap.load_fail));
                text_one.setText(view.getResources().getString(R.string.data_load_fail));
                text_two.setText(view.getResources().getString(R.string.click_reload));
            }
            retry.setVisibility(View.VISIBLE);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment is null when the adapter was built with the first constructor,
                    // so retry then has no effect.
                    if(CSCourseTabFragment!=null){
                        CSCourseTabFragment.refreshData();
                    }
                }
            });
        }
    }
    /**
     * foot holder
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        private RelativeLayout foot_lin;
        private ProgressBar mTvFoot;
        private  TextView load_text;
        private  TextView load_complete;

        public FootHolder(View view) {
            super(view);
            mTvFoot = view.findViewById(R.id.mtv_foot);
            load_text = view.findViewById(R.id.load_text);
            load_complete =  view.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = view.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");
        }
    }
    /**
     * With nonet there is only the error row. Otherwise there is one extra slot for the footer, so
     * an empty list shows just the footer.
     */
    @Override
    public int getItemCount() {
        if (nonet){
            return 1;
        }
        return list.size() + 1;//数据条目加一个底部条目
    }

    @Override
    public int getItemViewType(int position) {
        if(nonet){
            return NETERROR;
        }else {
            // position + 1 == list.size() + 1 is the same as position == list.size(), the last
            // slot. For example, 3 rows use positions 0 to 2 and the footer uses 3.
            if (list != null && (position + 1 == list.size() + 1)) {
                return FOOT_VIEW;//最后一个位置是底部条目
            } else {
                return super.getItemViewType(position);//默认类型为0
            }
        }

    }

    /**
     * Handles three reply types. CSForbiddenBean comes from the panel click. CSCourseTabBean or
     * CSLiveCourseBean comes from the lesson-list request, and each of those ends by calling
     * startIntent.
     */
    @Override
    public void onScuess(Object object) {
        if (object instanceof CSCourseTabBean){
            CSCourseTabBean bean = (CSCourseTabBean) object;
            int err = bean.getErr();
            if (err == 0) {
                CSCourseTabBean.DataBean ddd = bean.getData();
                if (ddd != null) {
                    List<CSCourseTabBean.DataBean.ListBean> list = ddd.getList();
                    if(list != null && list.size() >0){
                        // Replaced, not appended, so the player gets only the lessons from this
                        // reply.
                        videoDatas = new ArrayList<>();
                        for (int i = 0;i<list.size();i++){
                            CSCourseTabBean.DataBean.ListBean listBean = list.get(i);
                            String play_name = listBean.getPlay_name();
                            int play_duration = listBean.getPlay_duration();
                            String play_replay_id = listBean.getPlay_replay_id();
                            String play_instructor = listBean.getPlay_instructor();
                            int is_coll = listBean.getIs_coll();
                            int play_id = listBean.getPlay_id();
                            int play_sid = listBean.getPlay_sid();

                             int s_year = listBean.getS_year();

                             // Written on every pass, so the last entry's year is the one
                             // startIntent uses.
                             s_year1 =s_year;
                            List<CSCourseTabBean.DataBean.ListBean.RectBean> rect = listBean.getRect();
                            HuodeVideoInfo videoInfo = new HuodeVideoInfo(play_name, play_replay_id, play_duration + "", "", "");
                            videoInfo.setNickname(play_instructor);
                            videoInfo.setVideoTitle(play_name);
                            videoInfo.setVideoId(play_replay_id);
                            videoInfo.setIs_coll(is_coll);
                            videoInfo.setColId(play_id + "");
                            videoInfo.setSid(play_sid+"");
                            videoInfo.setCid(play_id+"");
                            videoInfo.setYear(s_year1+"");

                            // Every rect entry overwrites the progress, so the last one counts. A
                            // numeric total_at is required. A percentage above 0 and below 1
                            // becomes "1"; for example, lecture_at 30 and total_at "6000" give
                            // 0.5, stored as "1". A value of "100" resets the resume time to 0. An
                            // empty rect list sets no progress at all.
                            if (rect != null){
                                if (rect.size()>0){
                                    for (int k=0;k<rect.size();k++){
                                        int lecture_at = rect.get(k).getLecture_at();
                                        String total_at = rect.get(k).getTotal_at();
                                        if (OtherUtils.isNumeric(total_at)) {//是否为数字
                                            Double vs = Double.valueOf(lecture_at) / Double.valueOf(total_at) * 100;
                                            if (vs> 0 && vs < 1) {
                                                videoInfo.setStrTimes("1");
                                            } else {
                                                String pronum = XMathUtil.pronum(lecture_at, Integer.valueOf(total_at));
                                                videoInfo.setStrTimes(pronum);
                                                if (pronum.equals("100")) {
                                                    videoInfo.setStrTime(0);
                                                }else {
                                                    videoInfo.setStrTime(lecture_at);
                                                }
                                            }
                                            // After the loop, the video time uses the rect total
                                            // instead of the listed duration. A non-numeric total
                                            // sets it to 0.
                                            play_duration = Integer.valueOf(total_at);
                                        }else {
                                            videoInfo.setStrTimes("0");
                                            play_duration = 0;
                                        }
                                    }
                                }
                            }else {
                                videoInfo.setStrTime(0);
                                videoInfo.setStrTimes("0");
                            }
                            videoInfo.setVideoTime(play_duration +"");
                            videoDatas.add(videoInfo);

                        }

                        startIntent();

                    }
                }
            }
        }
        // Same conversion as above for live lessons, but only entries with live_states 3 are
        // added. A reply with no such entry leaves videoDatas empty, and startIntent then opens
        // nothing.
        if (object instanceof CSLiveCourseBean){
            CSLiveCourseBean bean = (CSLiveCourseBean) object;
            int err = bean.getErr();
            if (err == 0) {
                CSLiveCourseBean.DataBean ddd = bean.getData();
                if (ddd != null) {
                    List<CSLiveCourseBean.DataBean.ListBean> list = ddd.getList();
                    if(list != null && list.size() >0){
                        videoDatas = new ArrayList<>();
                        for (int i = 0;i<list.size();i++){
                            CSLiveCourseBean.DataBean.ListBean listBean = list.get(i);
                            String play_name = listBean.getLive_courseware();
                            int play_duration = listBean.getLive_duration();
                            String play_replay_id = listBean.getLive_revideo_id();
                            String play_instructor = listBean.getLive_instructor();
                            int is_coll = listBean.getIs_coll();
                            int play_id = listBean.getLive_id();
                            int play_sid = listBean.getLive_s_id();
                            int live_states = listBean.getLive_states();
                             int s_year = listBean.getYears();

                             s_year1 =s_year;

                            if (live_states==3){
                                List<CSLiveCourseBean.DataBean.ListBean.RectBean> rect = listBean.getRect();
                                HuodeVideoInfo videoInfo = new HuodeVideoInfo(play_name, play_replay_id, play_duration + "", "", "");
                                videoInfo.setNickname(play_instructor);
                                videoInfo.setVideoTitle(play_name);
                                videoInfo.setVideoId(play_replay_id);
                                videoInfo.setIs_coll(is_coll);
                                videoInfo.setColId(play_id + "");
                                videoInfo.setSid(play_sid+"");
                                videoInfo.setCid(play_id+"");
                                videoInfo.setYear(s_year1+"");

                                if (rect != null){
                                    if (rect.size()>0){
                                        for (int k=0;k<rect.size();k++){
                                            int lecture_at = rect.get(k).getLecture_at();
                                            String total_at = rect.get(k).getTotal_at();
                                            if (OtherUtils.isNumeric(total_at)) {//是否为数字

                                                Double vs = Double.valueOf(lecture_at) / Double.valueOf(total_at) * 100;
                                                if (vs> 0 && vs < 1) {
                                                    videoInfo.setStrTimes("1");
                                                } else {
                                                    String pronum = XMathUtil.pronum(lecture_at, Integer.valueOf(total_at));
                                                    videoInfo.setStrTimes(pronum);
                                                    if (pronum.equals("100")) {
                                                        videoInfo.setStrTime(0);
                                                    }else {
                                                        videoInfo.setStrTime(lecture_at);
                                                    }
                                                }
                                                play_duration = Integer.valueOf(total_at);
                                            }else {
                                                videoInfo.setStrTime(0);
                                                play_duration = 0;
                                            }
                                        }
                                    }
                                }else {
                                    videoInfo.setStrTimes("0");
                                }
                                videoInfo.setVideoTime(play_duration +"");
                                videoDatas.add(videoInfo);
                            }

                        }

                        startIntent();

                    }
                }
            }
        }
        // err 0 continues to the lesson-list request with the same headmap and paramap. Codes 1
        // and 2 show the server's message, and any other code is ignored.
        if (object instanceof CSForbiddenBean){
            CSForbiddenBean bean = (CSForbiddenBean) object;
            int err = bean.getErr();
            String msg = bean.getMsg();
            if (err == 0) {
                Log.e("TAG", "onScuess: "+0);

                // Type 1 uses starts; any other type, including 0, uses startsLive.
                if (cord_typ == 1) {
                    CSCourseTabPresenter presenter = new CSCourseTabPresenter(this);
                    presenter.starts(headmap, paramap);
                }
                else {
                    CSCourseTabPresenter presenter = new CSCourseTabPresenter(this);
                    presenter.startsLive(headmap, paramap);
                }
            }  else if (err == 1) {
                Log.e("TAG", "onScuess: "+1);
                ToastUtil.showText(mContext, msg);
            }else if (err == 2){
                Log.e("TAG", "onScuess: "+2);
                ToastUtil.showText(mContext, msg);
            }
        }
    }

    /**
     * Builds the player intent from data.get(posi), the entry tapped earlier, together with
     * videoDatas from the reply. posi must already have been set by a panel click.
     */
    public  void startIntent(){
        CSClassBean.Data1Bean data1Bean = data.get(posi);
        int cord_id = data1Bean.getCord_id();
        String cord_url = data1Bean.getCord_url();
        int cord_s_id = data1Bean.getCord_s_id();
        String cord_name = data1Bean.getCord_name();
        data1Bean.getCord_dur();
        int cord_lecture_at = data1Bean.getCord_lecture_at();
        int cord_cc_id = data1Bean.getCord_cc_id();
        int cord_total_at = data1Bean.getCord_total_at();
        // The courseId and SUBJECT preferences are written with the entry's cord_s_id even when
        // the launch check at the end stops the activity from starting.
        SharePreferentionUtil.getInstance(mContext).putSP("courseId", cord_s_id+"");
        String pronum = XMathUtil.pronum(cord_lecture_at, cord_total_at);

        List<CSClassBean.Data1Bean.SNameBean> s_name = data1Bean.getS_name();
        SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP(CSConstants.SUBJECT, cord_s_id+"");
        // 创建Intent对象，用于启动NewSpeedPlayActivity
        Intent intent = new Intent(mContext, NewSpeedPlayActivity.class);

        // 将视频ID、标题、标签等信息添加到Intent中
        intent.putExtra("videoId", cord_url);
        intent.putExtra("videoTitle", cord_name);
        intent.putExtra("tag", "1");

        // 判断s_name是否为空或长度大于0
        if(s_name != null){
            // A non-null but empty s_name adds no "title" extra at all. s_year1 here is the year
            // taken from the loaded video list of the opened course.
            if (s_name.size() > 0) {
                // 将课程标题设置为第一项
                intent.putExtra("title", s_year1 + s_name.get(0).getS_name()); //课程名称
            }
        }else {
            // Only a null s_name falls back to the plain lesson name.
            intent.putExtra("title", cord_name); //课程名称
        }
        // 将cid和sid添加到Intent中
        intent.putExtra("cid", "" + cord_cc_id);
        intent.putExtra("sid", cord_s_id + "");

        // 将本课程下的视频列表添加到Intent中
        intent.putParcelableArrayListExtra("videoDatas", videoDatas);

        // A fully watched entry, with pronum "100", starts at 0 instead of at its saved position.
        if (pronum.equals("100")){
            intent.putExtra("time", 0); //观看进度
        }else {
            intent.putExtra("time", cord_lecture_at); //观看进度
        }
        // This is the type written by the panel click, which is the same one that chose the list
        // request.
        intent.putExtra("type",cord_typ);

        // 将年份信息添加到Intent中
        intent.putExtra("years",s_year1);

        // 有视频数据时启动NewSpeedPlayActivity
        if (videoDatas !=null && videoDatas.size()>0){
            mContext.startActivity(intent);
        }

    }

    /**
     * Failures from either presenter are ignored, so a failed request leaves the tap with no
     * visible result.
     */
    @Override
    public void onFaile(String json) {

    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * holder
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        RelativeLayout course_rl;
        TextView course_text;
        TextView course_study_plan;
        TextView course_goon_study;
        ImageView course_headimg_a;
        TextView course_headimg_text_a;
        ImageView course_headimg_b;
        TextView course_headimg_text_b;
        ImageView course_headimg_c;
        TextView course_headimg_text_c;
        RelativeLayout course_play_rl;
        ImageView course_play;
        TextView course_play_text;
        RelativeLayout course_item_left_img_rl;
        TextView course_item_left_text;
        ImageView course_item_left_img;

        public HandViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.name);
            course_rl = view.findViewById(R.id.course_rl);
            course_text = view.findViewById(R.id.course_text);
            course_study_plan = view.findViewById(R.id.course_study_plan);
            course_goon_study = view.findViewById(R.id.course_goon_study);
            course_headimg_a = view.findViewById(R.id.course_headimg_a);
            course_headimg_text_a = view.findViewById(R.id.course_headimg_text_a);
            course_headimg_b = view.findViewById(R.id.course_headimg_b);
            course_headimg_text_b = view.findViewById(R.id.course_headimg_text_b);
            course_headimg_c = view.findViewById(R.id.course_headimg_c);
            course_headimg_text_c = view.findViewById(R.id.course_headimg_text_c);
            course_play_rl = view.findViewById(R.id.course_play_rl);
            course_play = view.findViewById(R.id.course_play);
            course_play_text = view.findViewById(R.id.course_play_text);
            course_item_left_img_rl = view.findViewById(R.id.course_item_left_img_rl);
            course_item_left_text = view.findViewById(R.id.course_item_left_text);
            course_item_left_img = view.findViewById(R.id.course_item_left_img);

        }
    }
    /**
     * ImageSpan that draws its drawable centred on the vertical middle of the text line instead of
     * sitting on the baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }


        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start,
                         int end, float x, int top, int y, int bottom,
                         Paint paint) {
            //image to draw
            Drawable b = getDrawable();
            //font metrics of text to be replaced
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The middle of the text is y + (ascent + descent) / 2, where ascent is negative, and
            // half the drawable height is subtracted from it. For example, y 40, ascent -30 and
            // descent 8 give 29; a drawable 16 px high gives 21, and the extra -3 draws it at 18.
            int transY = (((y + fm.descent + y + fm.ascent) / 2) - b.getBounds().bottom / 2);
            // Save and restore keep the translation from shifting the text that is drawn after the
            // span.
            canvas.save();
            canvas.translate(x, transY-3);
            b.draw(canvas);
            canvas.restore();
        }

    }

    /**
     * Receives the tapped view and the position captured when that row was bound.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int posi);
    }
}
