/*
 * Shows course-track entries grouped by a time label. Each row has a heading and its own nested
 * vertical list run by CSCourseTrackTwoAdapter. joinClass calls from the nested adapters are
 * passed on to the EventT set through setEvent.
 */
package io.dcloud.chongshi.adapter.cscourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.cscourse.CSCourseTackBean;
import io.dcloud.chongshi.bean.cscourse.CSCourseTrackBean;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.view.RoundedBackgroundSpan;

import java.util.List;

public class CSCourseTrackAdapter extends RecyclerView.Adapter {
    private List<CSCourseTackBean> list;
    public Context mContext;
    private RoundedBackgroundSpan span;
    private Drawable d;
    private OnItemClickListener mListener;
    private boolean currentYea;

    public CSCourseTrackAdapter(List<CSCourseTackBean> list, Context context) {
        this.list = list;
        this.mContext =  context;
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }

    /**
     * Swaps in a new list reference and redraws every row.
     */
    public void setData(List<CSCourseTackBean> list){
        this.list = list;
        notifyDataSetChanged();
    }
    private EventT vent;

    /**
     * Must be set before a nested row calls joinClass, because the forwarding code calls vent
     * without a null check.
     */
    public CSCourseTrackAdapter setEvent(EventT vent) {
        this.vent = vent;
        return this;
    }

    public interface EventT{
        void joinClass(List listBeans, int Label);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cs_course_track, parent, false);
        CSCourseTrackAdapter.HandViewHolder handViewHolder = new CSCourseTrackAdapter.HandViewHolder(view);
        return handViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CSCourseTrackAdapter.HandViewHolder) {
            final CSCourseTrackAdapter.HandViewHolder hand = (CSCourseTrackAdapter.HandViewHolder) holder;
            final CSCourseTackBean bean = list.get(position);
            String time = bean.getTime();
            // The time is split on "年". The first part must parse as an integer year, or
            // Integer.valueOf throws; the second part must exist, or the index access throws.
            String[] split = time.split("年");
            currentYea = DateUtil.isCurrentYea(Integer.valueOf(split[0]));
            String s = split[1];
            // In the current year, only the text after "年" is shown, with a single leading "0"
            // removed; other years show the full time text.
            if (currentYea){
                if (s.startsWith("0")){
                    String substring = s.substring(1);
                    hand.collect_course_background.setText(substring+"");
                }else {
                    hand.collect_course_background.setText(s+"");
                }
            }else {
                hand.collect_course_background.setText(time);
            }
            final List<CSCourseTrackBean.DataBean.ListBean> listBeans = bean.getListBeans();
            // A new nested adapter and layout manager are made on every bind, so nested rows are
            // rebuilt each time this row is bound.
            CSCourseTrackTwoAdapter adapter = new CSCourseTrackTwoAdapter(listBeans,mContext);
            hand.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
            hand.collect_course_recyclerView.setAdapter(adapter);
            // The nested adapter's list and position are forwarded unchanged to this adapter's
            // listener.
            adapter.setEvent(new CSCourseTrackTwoAdapter.EventT() {
                @Override
                public void joinClass(List f, int pos) {
                    Log.e("tag", "joinClass: "+pos);
                    vent.joinClass(f,pos);
                }
            });

        }
    }





    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(@NonNull View itemView) {
            super(itemView);
            collect_course_background = itemView.findViewById(R.id.collect_course_background);
            collect_course_recyclerView = itemView.findViewById(R.id.collect_course_recyclerView);
        }
    }

    public void setOnItemClickListener(CSCourseTrackAdapter.OnItemClickListener listener) {
        this.mListener = listener;
    }


    /**
     * The list given to the constructor or setData must not be null.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

}
