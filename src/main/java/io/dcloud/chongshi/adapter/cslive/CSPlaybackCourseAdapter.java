/*
 * Shows one row per CSPlaybackCourseBean.DataBean, titled with its kname, with a nested vertical
 * CSPlaybackCourseTwoAdapter listing that entry's citems. Only citems with a nonzero cscount reach
 * the nested list. A selection in a nested list first stores the parent's kname under the "course"
 * preference. It is then passed on to the EventT given through setEvent.
 */
package io.dcloud.chongshi.adapter.cslive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.cslive.CSPlaybackCourseBean;
import io.dcloud.chongshi.util.SharePreferentionUtil;

import java.util.ArrayList;
import java.util.List;

public class CSPlaybackCourseAdapter extends RecyclerView.Adapter {
    /**
     * Must be non-null, because getItemCount and binding read it directly. setData replaces the
     * reference and redraws all rows.
     */
    private List<CSPlaybackCourseBean.DataBean> list;

    public Context mContext;
    private EventT event;


    public CSPlaybackCourseAdapter(List<CSPlaybackCourseBean.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setData(List<CSPlaybackCourseBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public CSPlaybackCourseAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cs_playback_course, parent, false);
        return new HandViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final HandViewHolder myHolder = (HandViewHolder) holder;
        final CSPlaybackCourseBean.DataBean dataBean = list.get(position);
        myHolder.collect_course_text.setText(dataBean.getKname());
        // getCitems must not be null, since the loop reads its size. The filtered copy leaves the
        // bean's own list untouched. For example, cscount values 0, 3, 0, 1 give a nested list of
        // two items.
        List<CSPlaybackCourseBean.DataBean.CitemsBean> citemsBeans = list.get(position).getCitems();
        List<CSPlaybackCourseBean.DataBean.CitemsBean> citems = new ArrayList<>();
        for (int i = 0; i < citemsBeans.size(); i++) {
            if(citemsBeans.get(i).getCscount()!=0){
                citems.add(citemsBeans.get(i));
            }
        }
        CSPlaybackCourseTwoAdapter csPlaybackCourseTwoAdapter = new CSPlaybackCourseTwoAdapter(citems, mContext);
        myHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        myHolder.collect_course_recyclerView.setAdapter(csPlaybackCourseTwoAdapter);
        // dataBean is captured for each bind, so the stored "course" value is the kname of the row
        // whose nested item was picked. event must be set first, or the relay throws.
        csPlaybackCourseTwoAdapter.setEvent(new CSPlaybackCourseTwoAdapter.EventT() {
            @Override
            public void joinClass(CSPlaybackCourseBean.DataBean.CitemsBean listBean, int position) {
                SharePreferentionUtil.getInstance(mContext).putSP("course",dataBean.getKname());
                event.joinClass(listBean, position);
            }
        });
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_text;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(View itemView) {
            super(itemView);
            collect_course_text = (TextView) itemView.findViewById(R.id.collect_course_text);
            collect_course_recyclerView = (RecyclerView) itemView.findViewById(R.id.collect_course_recyclerView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }

    public interface EventT {
        void joinClass(CSPlaybackCourseBean.DataBean.CitemsBean listBean, int position);
    }
}
