/*
 * Shows downloaded courses, each as a title over a nested vertical list of its subjects drawn by
 * CSAlreadyDownloadTwoAdapter, followed by one footer row saying there is nothing more. Play
 * events from a nested list reach the EventT set through setEvent, carrying the course's position
 * in place of the nested one. setData swaps the course list and rebinds all rows.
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

import com.bokecc.vod.data.DownloadInfo;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.cscourse.CSDownLoadInfo;
import io.dcloud.chongshi.view.RoundedBackgroundSpan;

import java.util.List;

public class CSAlreadyDownloadAdapter extends RecyclerView.Adapter {
    private List<CSDownLoadInfo.CourseBeanList> list;
    private OnItemClickListener mListener;
    public Context mContext;
    private RoundedBackgroundSpan span;
    private Drawable d;
    private EventT vent;
    /**
     * View type of the trailing footer; course rows use the base class's default type 0.
     */
    private static final int FOOT_VIEW  =1;



    public CSAlreadyDownloadAdapter(List<CSDownLoadInfo.CourseBeanList> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * 创建自定义事件
     */
    public interface EventT {
        void joinClass(List<DownloadInfo> info, int position, String urls, String titlet);
    }


    public void setData(List<CSDownLoadInfo.CourseBeanList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns this so the call can be chained after construction. It must run before a nested join
     * event arrives, because the forwarder calls vent directly and a null vent throws
     * NullPointerException.
     */
    public CSAlreadyDownloadAdapter setEvent(EventT vent) {
        this.vent = vent;
        return this;
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType== FOOT_VIEW){
            View inflate = View.inflate(mContext, R.layout.foot_item_layout, null);
            FootHolder footHolder = new FootHolder(inflate);
            return footHolder;
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cs_already_download, parent, false);
            HandViewHolder handViewHolder = new HandViewHolder(view);
            return handViewHolder;
        }


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HandViewHolder) {
            HandViewHolder holder2 = (HandViewHolder) holder;

            String collectCourseText = list.get(position).getCourseTitle();
            holder2.collect_course_text.setText(collectCourseText);
            List<CSDownLoadInfo.CourseBeanList.SubjectListData> downloadListData = list.get(position).getSubjectListData();
            // A course without subject data clears the nested adapter, so a recycled row does not
            // show another course's subjects.
            if (downloadListData != null) {
                CSAlreadyDownloadTwoAdapter adapter = new CSAlreadyDownloadTwoAdapter(downloadListData, mContext);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                holder2.collect_course_recyclerView.setLayoutManager(layoutManager);
                holder2.collect_course_recyclerView.setAdapter(adapter);
                adapter.setEvent(new CSAlreadyDownloadTwoAdapter.EventT() {
                    @Override
                    public void joinClass(List<DownloadInfo> info, int position2, String urls, String titlet) {
                        // Forwards the outer position, which is the course row, and drops
                        // position2 from the nested list.
                        vent.joinClass(info, position, urls, titlet);
                    }
                });

            } else {
                holder2.collect_course_recyclerView.setAdapter(null);
            }
        }
    }


    @Override
    public int getItemCount() {
        // Adds one extra row for the footer, so 3 courses give 4 rows; list must be non-null.
        return list.size() +1;
    }

    @Override
    public int getItemViewType(int position) {
        // The test holds only when position equals list.size(), the last row. With 3 courses,
        // position 3 is the footer and positions 0 to 2 are courses.
        if (position + 1 == list.size() + 1) {
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_text;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(@NonNull View itemView) {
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

        public FootHolder(View view) {
            super(view);
            mTvFoot = (ProgressBar) view.findViewById(R.id.mtv_foot);
            load_text = (TextView) view.findViewById(R.id.load_text);
            load_complete = (TextView) view.findViewById(R.id.load_complete);
            // The footer only shows the complete-state text, with the spinner and the loading text
            // kept hidden, and binding never changes it.
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = (RelativeLayout) view.findViewById(R.id.foot_lin);
                load_complete.setVisibility(View.VISIBLE);
                load_complete.setText("没有更多了~");
        }
    }
}
