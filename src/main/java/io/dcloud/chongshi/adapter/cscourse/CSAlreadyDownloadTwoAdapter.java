/*
 * Shows a list of downloaded subjects, one row per entry with the subject title and a video count,
 * and passes a tapped row's download infos, position, title and id to the EventT given through
 * setEvent. The list from the constructor or setData is read on every bind and count. setEvent
 * needs to be called before a row can be tapped, because the click handler calls the stored EventT
 * directly.
 */
package io.dcloud.chongshi.adapter.cscourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.DownloadInfo;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.cscourse.CSDownLoadInfo;
import io.dcloud.chongshi.view.RoundedBackgroundSpan;

import java.util.List;

public class CSAlreadyDownloadTwoAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mListener;
    public Context mContext;
    private Drawable drawable;
    private RoundedBackgroundSpan span;
    private List<CSDownLoadInfo.CourseBeanList.SubjectListData> list;
    private EventT event;

    public CSAlreadyDownloadTwoAdapter(List<CSDownLoadInfo.CourseBeanList.SubjectListData> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;

    }

    /**
     * Replaces the whole list and redraws every row; the caller keeps ownership of the list object
     * passed in.
     */
    public void setData(List<CSDownLoadInfo.CourseBeanList.SubjectListData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns this so it can be chained after the constructor; a later call replaces the earlier
     * EventT.
     */
    public CSAlreadyDownloadTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder
            (ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.item_cs_already_download_two, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HandViewHolder hand_View_holder = (HandViewHolder) holder;
        // The values are read into locals at bind time, so the click listener below reports what
        // was bound here, including this position, not what the list holds when the row is tapped.
        String subjecttitle = list.get(position).getSubjecttitle();
        int num = list.get(position).getNum();
        String subjectid = list.get(position).getSubjectId();
        List<DownloadInfo> downloadInfos = list.get(position).getDownloadInfos();
        hand_View_holder.collect_course_titie.setText(subjecttitle);
        // The count is shown with a fixed suffix, e.g. num 5 shows as 5个视频.
        hand_View_holder.collect_course_number.setText(num + "个视频");
        hand_View_holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                event.joinClass(downloadInfos,position,subjecttitle,subjectid);
            }
        });

    }

    final class HandViewHolder extends RecyclerView.ViewHolder {

        TextView collect_course_titie, collect_course_number;

        public HandViewHolder(View view) {
            super(view);
            collect_course_titie = view.findViewById(R.id.collect_course_titie);
            collect_course_number = view.findViewById(R.id.collect_course_number);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // There is no footer row here, so the count is exactly the list size and the list must not
        // be null.
        return list.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public interface EventT {
        void joinClass(List<DownloadInfo> downloadInfo,int postion,String titie,String id);

    }
}
