/*
 * Shows course history in groups: each outer row has a title and a nested vertical RecyclerView
 * holding that group's lessons. Each bind builds a new CSCourseHistoryTwoAdapter for the group's
 * lesson list and forwards its joinClass callbacks to the EventT given through setEvent. Rows
 * whose lesson list is null get their inner adapter cleared, so recycled rows don't show old
 * lessons.
 */
package io.dcloud.chongshi.adapter.cscourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.cscourse.CSCourseHistoryBean;
import io.dcloud.chongshi.bean.cscourse.CSRecodeHistory;
import io.dcloud.chongshi.view.RoundedBackgroundSpan;

import java.util.List;

public class CSCourseHistoryAdapter extends RecyclerView.Adapter {
    public Context mContext;
    private List<CSRecodeHistory> list;
    private OnItemClickListener mListener;
    private Drawable drawable;
    private RoundedBackgroundSpan span;
    private String text;

    public CSCourseHistoryAdapter(List<CSRecodeHistory> list, Context context) {
        this.list = list;
        mContext = context;
    }

    /**
     * Replaces the group list and redraws all rows; it must not be null, as getItemCount calls
     * size on it.
     */
    public void setData(List<CSRecodeHistory> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public CSCourseHistoryAdapter setEvent(EventT event) {
        this.event = event;

        return this;
    }

    private EventT event;

    public interface EventT {


        /**
         * Receives the inner adapter's list and the position inside that list, not the group's
         * position.
         */
        void joinClass(List newCourseHistoryBeans, int position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cs_course_history, parent, false);
        return new HandViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final int position = i;
        if (holder instanceof HandViewHolder) {
            HandViewHolder holder1 = (HandViewHolder) holder;

            String title = list.get(position).getTitle();
            List<CSCourseHistoryBean.DataBean.ListBean> newCourseHistoryBeans = list.get(position).getNewCourseHistoryBeans();

            holder1.collect_course_background.setText(title);
            if (newCourseHistoryBeans != null) {
                // A fresh adapter and layout manager are made on each bind, so scroll state in the
                // nested list is not kept across rebinds.
                CSCourseHistoryTwoAdapter course_two_adapter = new CSCourseHistoryTwoAdapter(newCourseHistoryBeans, mContext);
                holder1.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

                holder1.collect_course_recyclerView.setAdapter(course_two_adapter);
                course_two_adapter.setEvent(new CSCourseHistoryTwoAdapter.EventT() {

                    @Override
                    public void joinClass(List list, int position) {

                        Log.e("tag", "joinClass: " + position);
                        // Reads the outer event field when the inner row is tapped, so setEvent
                        // must be called before any tap.
                        event.joinClass(list, position);
                    }
                });
            } else {
                // Clears the adapter a recycled holder may still carry from an earlier group.
                holder1.collect_course_recyclerView.setAdapter(null);
            }

        }
    }


    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(View view) {
            super(view);
            collect_course_background = (TextView) view.findViewById(R.id.collect_course_background);
            collect_course_recyclerView = (RecyclerView) view.findViewById(R.id.collect_course_recyclerView);
        }
    }

    //添加点击事件
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /*定义一个点击回调接口*/
    public interface OnItemClickListener {
        /**
         * Passes the tapped view and its adapter position.
         */
        void OnItemClick(View v, int position);
    }
}
