/*
 * Shows playback course groups as rows: a title with the year in front when the year is non-zero,
 * a lesson count, and the first teacher name with its last character as an avatar label. A row
 * click stores the course id under three preference keys and then passes the bean and id to the
 * EventT set with setEvent. setEvent therefore has to be called before any row can be clicked,
 * because the click calls it without a check.
 */
package io.dcloud.chongshi.adapter.cslive;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.cslive.CSPlaybackCourseBean;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.view.RoundedBackgroundSpan;

import java.util.ArrayList;
import java.util.List;

public class CSPlaybackCourseTwoAdapter extends RecyclerView.Adapter {


    public Context mContext;
    private List<CSPlaybackCourseBean.DataBean.CitemsBean> list;
    private Drawable drawable;
    private EventT event;


    private RoundedBackgroundSpan span;

    public CSPlaybackCourseTwoAdapter(List<CSPlaybackCourseBean.DataBean.CitemsBean> list,Context context) {
        this.list = list;
        this.mContext = context;

    }

    public void setData(List<CSPlaybackCourseBean.DataBean.CitemsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns this, so it can be chained onto the constructor.
     */
    public CSPlaybackCourseTwoAdapter setEvent(CSPlaybackCourseTwoAdapter.EventT vent) {
        this.event = vent;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (@NonNull ViewGroup parent ,int viewType){
        View inflate = LayoutInflater.from ( parent.getContext ( ) ).inflate ( R.layout.item_cs_playback_two , parent , false );
        return new HandViewHolder ( inflate );
    }

    @Override
    public void onBindViewHolder (@NonNull RecyclerView.ViewHolder holder ,final int position){
        HandViewHolder totalHolder = (HandViewHolder) holder;
        CSPlaybackCourseBean.DataBean.CitemsBean bean = list.get(position);
        int sYear = list.get(position).getS_year();
        // A year of 0 means no year, so only kname is shown. A non-zero year is joined straight to
        // kname with no separator.
        if (sYear!=0){
            totalHolder.collect_course_titie.setText(sYear+bean.getKname());
        }else {
            totalHolder.collect_course_titie.setText(bean.getKname());
        }

        totalHolder.course_time.setText("共"+bean.getCscount()+"课次");
        String teacher = bean.getTeacher();
        // Both teacher labels are reset first, because holders are recycled. They are filled in
        // only when a non-empty teacher name is found below.
        totalHolder.hand_text.setVisibility(View.GONE);
        totalHolder.collect_course_number.setText("");

        if (!TextUtils.isEmpty(teacher)){
            if(teacher.length()>0){

                // teacher holds comma-separated names, and empty pieces are dropped. For example,
                // "Ab,,Cd," becomes [Ab, Cd], so "Ab" is shown as the name and "b" as the avatar.
                // If teacher is only commas, no names remain and the labels stay reset.
                String[] split = teacher.split(",");
                List<String> strings = new ArrayList<>();
                for (int i = 0;i<split.length;i++){
                    if (!TextUtils.isEmpty(split[i])){
                        strings.add(split[i]);
                    }
                }

                for (int i = 0; i < strings.size(); i++) {
                    if (strings.get(0).length()>0){
                        String string = strings.get(0).substring(strings.get(0).length() - 1);
                        totalHolder.hand_text.setVisibility(View.VISIBLE);
                        totalHolder.hand_text.setText(string);
                    }
                    totalHolder.collect_course_number.setText(strings.get(0));

                }
            }
        }else {
            // Also hidden when teacher is null or empty.
            totalHolder.hand_text.setVisibility(View.GONE);
        }

        // The lambda captures bean and position from this bind.
        totalHolder.itemView.setOnClickListener(view -> {

            int cid = list.get(position).getCid();
            // The id is written as a string under three keys before joinClass runs, so the
            // receiver can read any of them.
            SharePreferentionUtil.getInstance(mContext).putSP(CSConstants.SUBJECT,""+cid);
            SharePreferentionUtil.getInstance(mContext).putSP(CSConstants.downloadingProId,""+cid);
            SharePreferentionUtil.getInstance(mContext).putSP("courseId",""+cid);
            // event is called directly, so it must already be set.
            event.joinClass(bean,cid);
        });

    }

    //定义一个监听器对象
    private OnItemClickListener mListener;
    //暴露自己的监听器
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }
    //自定义接口
    public interface OnItemClickListener{
        void OnItemClick(View view, int position);
    }

    @Override
    public int getItemCount (){
        // list must not be null.
        return list.size ();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_titie;

        TextView course_time;
        TextView collect_course_number;

        TextView hand_text;
        ImageView hand_img;

        public HandViewHolder (@NonNull View itemView) {
            super ( itemView );
            collect_course_titie = (TextView) itemView.findViewById(R.id.collect_course_titie);
            course_time = (TextView) itemView.findViewById(R.id.course_time);
            collect_course_number = (TextView) itemView.findViewById(R.id.collect_course_number);
            hand_img = (ImageView) itemView.findViewById(R.id.hand_img);
            hand_text = (TextView) itemView.findViewById(R.id.hand_text);
        }
    }

    /**
     * Receives the clicked group bean and its cid.
     */
    public interface EventT{
        void joinClass(CSPlaybackCourseBean.DataBean.CitemsBean items,int id);
    }
}
