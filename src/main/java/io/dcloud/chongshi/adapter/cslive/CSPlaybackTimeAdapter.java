/*
 * Shows playback lessons grouped by a time header, each row holding a nested vertical
 * RecyclerView. Each group's entries are sorted by live_lat in descending order and shown with
 * CSPlaybackTimeTwoAdapter. joinClass events from a nested adapter are passed on to this adapter's
 * EventT, which must be set with setEvent before a nested item is clicked.
 */
package io.dcloud.chongshi.adapter.cslive;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.cslive.CSLiveStreamBean;
import io.dcloud.chongshi.bean.cslive.CSLiveStreamListBean;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.util.SortListUtil;

import java.util.List;

public class CSPlaybackTimeAdapter extends RecyclerView.Adapter {

    public Activity mContext;
    /**
     * Each element pairs a time string with that group's list of stream entries.
     */
    private List<CSLiveStreamListBean> list;
    private EventT vent;


    public CSPlaybackTimeAdapter(List<CSLiveStreamListBean> list,Activity context) {
        this.list = list;
        this.mContext = context;
    }

    public void setData(List<CSLiveStreamListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns this for chaining.
     */
    public CSPlaybackTimeAdapter setEvent(CSPlaybackTimeAdapter.EventT vent) {
        this.vent = vent;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (@NonNull ViewGroup parent ,int viewType){
        View inflate = LayoutInflater.from ( parent.getContext ( ) ).inflate ( R.layout.item_cs_play_back_time , parent , false );
        return new HandViewHolder ( inflate );
    }

    @Override
    public void onBindViewHolder (@NonNull RecyclerView.ViewHolder holder ,final int position){
        HandViewHolder totalHolder = (HandViewHolder) holder;

        String  time = list.get(position).getTime();
        List<CSLiveStreamBean.DataBean.ListBean> list1  = list.get(position).getList();
        list.get(position).getPosition();
        totalHolder.collect_course_background.setText(time);

        // time must contain "年" with a numeric year in front of it. split[0] is parsed as the
        // year, and split[1] holds the rest of the header.
        String[] split = time.split("年");

        boolean currentYea = DateUtil.isCurrentYea ( Integer.valueOf ( split[0] ) );
        String substring1 = split[1];

        // 是否是当前年
        if (currentYea){
            if (substring1.startsWith("0")){
                String substring = substring1.substring(1);
                totalHolder.collect_course_background.setText(substring);
            }else {
                totalHolder.collect_course_background.setText(substring1);
            }
        }else {

            totalHolder.collect_course_background.setText(time);
        }



        // The nested list is set up only when the group has an entry list.
        if (list1!=null){

            // Sorts by the live_lat field in descending order, as the arguments name it. The
            // result is a raw List, which is why it is passed untyped to the nested adapter.
            List list2 = SortListUtil.sort(list1,"live_lat","desc");

            // A new nested adapter and layout manager are created on every bind of this row.
            CSPlaybackTimeTwoAdapter adapter = new CSPlaybackTimeTwoAdapter(list2,mContext);
            totalHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            totalHolder.collect_course_recyclerView.setAdapter(adapter);
            // Forwards the nested item's list and id unchanged to this adapter's vent.
            adapter.setEvent((list12, position2) -> vent.joinClass(list12,position2));
        }

    }

    @Override
    public int getItemCount (){
        return list.size ();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {

        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder (@NonNull View itemView) {
            super ( itemView );
            collect_course_background = (TextView) itemView.findViewById(R.id.collect_course_background);
            collect_course_recyclerView = (RecyclerView) itemView.findViewById(R.id.collect_course_recyclerView);
        }
    }

    public void setOnItemClickListener(CSPlaybackTimeAdapter.OnItemClickListener listener){
    }

    public interface OnItemClickListener{
        void OnItemClick(View view, int position);
    }


    /**
     * Carries the data list and id handed up from the nested adapter.
     */
    public interface EventT{
        void joinClass(List dataBeans,int id);
    }


}
