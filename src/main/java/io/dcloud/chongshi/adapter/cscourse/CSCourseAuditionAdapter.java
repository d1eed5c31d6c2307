/*
 * Shows audition lessons grouped into sections, one row per section. Each section row shows the
 * section name and hosts a nested vertical RecyclerView backed by CSCourseAuditionTwoAdapter over
 * that section's playCl list. A tap in the nested list reaches this adapter's EventT with the
 * outer row position in place of the id the nested adapter supplies. As in the catalogue adapter,
 * one footer row is added after the last section and built from CSCourseCollQuesAdapter's
 * FootHolder.
 */
package io.dcloud.chongshi.adapter.cscourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.cscourse.CSAuditionBean;
import io.dcloud.chongshi.view.RoundedBackgroundSpan;

import java.util.List;

public class CSCourseAuditionAdapter extends RecyclerView.Adapter {
    private static final int FOOT_VIEW = 1;
    private List<CSAuditionBean.DataBean> list;
    private RoundedBackgroundSpan span;
    private Drawable drawable;
    public Context mContext;
    /**
     * Must be set through setEvent before any nested lesson is tapped, because the relay calls it
     * without a null check.
     */
    private EventT vent;

    /**
     * The list must not be null: getItemCount and getItemViewType both call size() on it.
     */
    public CSCourseAuditionAdapter(List<CSAuditionBean.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setData(List<CSAuditionBean.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns this, so it can be chained after the constructor.
     */
    public CSCourseAuditionAdapter setEvent(EventT vent){
        this.vent = vent;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == FOOT_VIEW){
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            CSCourseCollQuesAdapter.FootHolder holder = new CSCourseCollQuesAdapter.FootHolder(view);
            return holder;
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cs_course_audition, viewGroup,false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Footer holders are not HandViewHolder instances, so they skip this binding.
        if (viewHolder instanceof HandViewHolder){
            final HandViewHolder handHolder = (HandViewHolder)viewHolder;
            final CSAuditionBean.DataBean dataBean = list.get(position);
            handHolder.collect_course_text.setText(dataBean.getS_name());
            List<CSAuditionBean.DataBean.PlayClBean> playCl = list.get(position).getPlayCl();
            // Each bind creates a new nested adapter and layout manager. A reused row therefore
            // never keeps the previous section's lessons.
            CSCourseAuditionTwoAdapter adapter = new CSCourseAuditionTwoAdapter(playCl,mContext);
            handHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            handHolder.collect_course_recyclerView.setAdapter(adapter);
            // Registered after setAdapter. This is still in place before any tap, because taps can
            // only arrive after binding returns.
            adapter.setEvent(new CSCourseAuditionTwoAdapter.EventT() {
                @Override
                public void joinClass(CSAuditionBean.DataBean.PlayClBean playClBean, int id) {
                    // The id from the nested adapter is dropped and the section's position is
                    // passed instead. For example, a lesson tapped in the third section arrives
                    // with 2.
                    vent.joinClass(playClBean,position);
                }
            });
        }
    }
    private CSCourseAuditionAdapter.OnItemClickListener mListener;
    public void setOnItemClickListener(CSCourseAuditionAdapter.OnItemClickListener listener){
        mListener=listener;
    }
    /**
     * item点击事件
     */
    public interface OnItemClickListener
    {
        void OnItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // Always one more than the list size for the footer; with no sections, only the footer is
        // shown.
        return list.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Reduces to position == list.size(), so only the extra last position is the footer.
        if(position + 1 == (list.size() + 1)){
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_text;
        RecyclerView collect_course_recyclerView;
        public HandViewHolder(View itemView) {
            super(itemView);
            collect_course_text = itemView.findViewById(R.id.collect_course_text);
            collect_course_recyclerView = itemView.findViewById(R.id.collect_course_recyclerView);
        }
    }

     static class FootHolder extends RecyclerView.ViewHolder {
         private ProgressBar mTvFoot;
         private TextView load_text;
         private TextView load_complete;
         private RelativeLayout foot_lin;
        /**
         * Shows only the end-of-list text and hides the progress bar and loading text.
         */
        public FootHolder(View itemView) {
            super(itemView);
            mTvFoot = (ProgressBar) itemView.findViewById(R.id.mtv_foot);
            load_text = (TextView) itemView.findViewById(R.id.load_text);
            load_complete = (TextView) itemView.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = (RelativeLayout) itemView.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");
        }
    }

    public interface EventT{
        /**
         * The second argument is the outer section position, not a lesson id.
         */
        void joinClass(CSAuditionBean.DataBean.PlayClBean playClBean, int id);
    }
}
