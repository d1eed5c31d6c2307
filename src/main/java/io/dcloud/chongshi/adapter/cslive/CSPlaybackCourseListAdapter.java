/*
 * Shows playback course entries as RecyclerView rows: the title, a watched-percentage label worked
 * out from the entry's first rect record, the duration in minutes, the instructor's name, and a
 * one-character avatar label. Data arrives through the constructor or setData. onCreateViewHolder
 * inflates one row layout per holder, and onBindViewHolder fills it from the entry at that
 * position. Row clicks go to the OnItemClickListener if one has been set.
 */
package io.dcloud.chongshi.adapter.cslive;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.cscourse.CSCourseTabBean;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.util.OtherUtils;
import io.dcloud.chongshi.util.XMathUtil;

import java.util.List;

public class CSPlaybackCourseListAdapter extends RecyclerView.Adapter {


    public Context mContext;
    /**
     * Held by reference as passed in. getItemCount reads its size, so it must not be null.
     */
    private List<CSCourseTabBean.DataBean.ListBean> list;
    private Drawable drawable;


    public CSPlaybackCourseListAdapter(List<CSCourseTabBean.DataBean.ListBean> list,Context context) {
        this.list = list;
        this.mContext = context;

    }

    /**
     * Swaps the list reference and calls notifyDataSetChanged, so every visible row is rebound
     * from the new list.
     */
    public void setData(List<CSCourseTabBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (@NonNull ViewGroup parent ,int viewType){
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the row's layout params resolve against it.
        View inflate = LayoutInflater.from ( parent.getContext ( ) ).inflate ( R.layout.item_cs_playback_course_list , parent , false );
        return new HandViewHolder ( inflate );
    }

    @Override
    public void onBindViewHolder (@NonNull RecyclerView.ViewHolder holder ,final int position){
        HandViewHolder totalHolder = (HandViewHolder) holder;

        String playName = list.get(position).getPlay_name();
        String playInsturctor = list.get(position).getPlay_instructor();

        totalHolder.copy_sow_catalogue_ash_title.setText(playName);


        // Only the first rect record is used for progress; any later ones are ignored.
        List<CSCourseTabBean.DataBean.ListBean.RectBean> rect = list.get(position).getRect();
        if (rect != null && rect.size()>0){
            int lectureAt = rect.get(0).getLecture_at();
            String totalAt = rect.get(0).getTotal_at();
            // total_at is a string, so it is checked first; Integer.valueOf would throw on a
            // non-numeric value. Every branch below sets the label's visibility explicitly,
            // because a recycled holder would otherwise keep the label state of the row it showed
            // before.
            if (OtherUtils.isNumeric(totalAt)) {
                String pronum = XMathUtil.pronum(lectureAt, Integer.valueOf(totalAt));
                // A result of exactly "0" hides the label; any other result, say "35", shows
                // 已看35%.
                if (!pronum.equals("0")){
                    totalHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.VISIBLE);
                    totalHolder.copy_sow_catalogue_ash_plan_text.setText("已看" + pronum + "%");
                }else {
                    totalHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.GONE);
                }
            }else {
                totalHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.GONE);
            }
        }else {
            totalHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.GONE);
        }

        int changeMinute = DateUtil.changeMinute(list.get(position).getPlay_duration());
        // The int from DateUtil.changeMinute is shown with a 分钟 suffix.
        totalHolder.copy_sow_catalogue_ash_time_text.setText("时长："+changeMinute + "分钟");
        totalHolder.copy_sow_catalogue_ash_hand_text.setText(playInsturctor);

        // the avatar shows the last character of the instructor's name
        if (playInsturctor != null && playInsturctor.length() > 0) {
            // Takes one character from the end, so a name "Ab" gives the avatar text "b".
            String substring = playInsturctor.substring(playInsturctor.length() - 1);
            totalHolder.copy_sow_catalogue_ash_hand_img_text.setText(substring);
        } else {
            // Cleared so a recycled holder does not keep the previous instructor's character.
            totalHolder.copy_sow_catalogue_ash_hand_img_text.setText("");
        }



        // The position is the one captured when this row was bound, and it is what the listener
        // receives.
        totalHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored until setOnItemClickListener has been called.
                if (null != mListener){
                    mListener.OnItemClick(view,position);
                }
            }
        });

    }

    //定义一个监听器对象
    private CSPlaybackCourseListAdapter.OnItemClickListener mListener;
    //暴露自己的监听器
    public void setOnItemClickListener(CSPlaybackCourseListAdapter.OnItemClickListener listener){
        this.mListener = listener;
    }
    //自定义接口
    public interface OnItemClickListener{
        void OnItemClick(View view, int position);
    }

    @Override
    public int getItemCount (){
        return list.size ();
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding does not search the view
     * tree again.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {

        TextView copy_sow_catalogue_ash_title;

        TextView copy_sow_catalogue_ash_plan_text;
        TextView copy_sow_catalogue_ash_time_text;
        TextView copy_sow_catalogue_ash_hand_text;
        TextView copy_sow_catalogue_ash_hand_img_text;
        ImageView copy_sow_catalogue_ash_hand_img;
        ImageView copy_sow_catalogue_ash_img;
        ImageView copy_sow_catalogue_bright_img;



        public HandViewHolder (@NonNull View itemView) {
            super ( itemView );
            copy_sow_catalogue_ash_img = (ImageView) itemView.findViewById(R.id.copy_sow_catalogue_ash_img);
            copy_sow_catalogue_bright_img = (ImageView) itemView.findViewById(R.id.copy_sow_catalogue_bright_img);
            copy_sow_catalogue_ash_title = (TextView) itemView.findViewById(R.id.copy_sow_catalogue_ash_title);
            copy_sow_catalogue_ash_plan_text = (TextView) itemView.findViewById(R.id.copy_sow_catalogue_ash_plan_text);
            copy_sow_catalogue_ash_time_text = (TextView) itemView.findViewById(R.id.copy_sow_catalogue_ash_time_text);
            copy_sow_catalogue_ash_hand_img = (ImageView) itemView.findViewById(R.id.copy_sow_catalogue_ash_hand_img);
            copy_sow_catalogue_ash_hand_img_text = (TextView) itemView.findViewById(R.id.copy_sow_catalogue_ash_hand_img_text);
            copy_sow_catalogue_ash_hand_text = (TextView) itemView.findViewById(R.id.copy_sow_catalogue_ash_hand_text);
        }
    }
}
