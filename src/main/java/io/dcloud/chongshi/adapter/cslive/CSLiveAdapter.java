/*
 * Shows a vertical list of groups, each row inflating item_cs_list and holding a nested vertical
 * RecyclerView whose CSLiveTwoAdapter shows that group's entries, sorted by SortListUtil on the
 * "live_lat" key. The row's header TextView is hidden on every bind. A joinClass call from a
 * nested adapter is passed on, with its list and position unchanged, to the EventT given to
 * setEvent.
 */
package io.dcloud.chongshi.adapter.cslive;

import android.app.Activity;
import android.graphics.drawable.Drawable;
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
import io.dcloud.chongshi.util.SortListUtil;
import io.dcloud.chongshi.view.RoundedBackgroundSpan;

import java.util.List;

public class CSLiveAdapter extends RecyclerView.Adapter {


    private Drawable drawable;
    private String text;
    private boolean currentYea;
    private RoundedBackgroundSpan span;
    private List<CSLiveStreamListBean> list;
    private OnItemClickListener mListener;
    private EventT event;
    private final Activity activity;

    public CSLiveAdapter(List<CSLiveStreamListBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    /**
     * Swaps the backing list reference and redraws every row; the list must be non-null because
     * getItemCount calls size on it.
     */
    public void setData(List<CSLiveStreamListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public CSLiveAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cs_list, parent, false);
        return new HandViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns HandViewHolder instances.
        HandViewHolder mholder = (HandViewHolder) holder;
        mholder.collect_course_background.setVisibility(View.GONE);
        // A new sorted copy, nested adapter and layout manager are built on each bind, so the
        // nested list always reflects the group at this position.
        List<CSLiveStreamBean.DataBean.ListBean> list_son = list.get(position).getList();
        if (list_son != null) {
            List<CSLiveStreamBean.DataBean.ListBean> list_sort = SortListUtil.sort(list_son, "live_lat");
            CSLiveTwoAdapter son_adapter = new CSLiveTwoAdapter(list_sort, activity);
            mholder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            mholder.collect_course_recyclerView.setAdapter(son_adapter);
            // The outer event field is read when the nested callback fires, not when it is
            // registered, so whichever EventT is set at click time receives the call.
            son_adapter.setEvent(new CSLiveTwoAdapter.EventT() {
                @Override
                public void joinClass(List list, int position) {
                    event.joinClass(list,position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        // One row per group; the entries inside a group are counted by the nested adapter instead.
        return list.size();
    }

    /**
     * Caches the header label and nested list looked up once from item_cs_list, so binds avoid
     * repeated findViewById calls.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(@NonNull View itemView) {
            super(itemView);
            collect_course_background = itemView.findViewById(R.id.collect_course_background);
            collect_course_recyclerView = itemView.findViewById(R.id.collect_course_recyclerView);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int postion);
    }

    public interface EventT {
        void joinClass(List list, int position);
    }
}
