/*
 * Lists groups of entries, each row showing a header built from the group's time string above a
 * nested vertical list of its entries. onBindViewHolder splits the time on the year character,
 * then asks DateUtil whether that year is the current one and whether the string is today, and
 * picks the header text from the result. Entries are sorted on "live_lat" into a new
 * CSLiveOpenTwoAdapter. Each joinClass call from that adapter is logged, then passed to the EventT
 * set through setEvent. Rows whose group has no entry list get their nested adapter cleared.
 */
package io.dcloud.chongshi.adapter.cslive;

import android.app.Activity;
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
import io.dcloud.chongshi.bean.cslive.CSLiveStreamBean;
import io.dcloud.chongshi.bean.cslive.CSLiveStreamListBean;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.util.SortListUtil;
import io.dcloud.chongshi.view.RoundedBackgroundSpan;

import java.util.List;

public class CSLiveOpenAdapter extends RecyclerView.Adapter {

    /**
     * Context used to build the nested adapter and its layout manager; activity is passed to the
     * nested adapter alongside it.
     */
    public Context mContext;
    private Drawable drawable;
    private String text;
    private RoundedBackgroundSpan span;
    private List<CSLiveStreamListBean> list;
    private OnItemClickListener mListener;
    private final Activity activity;

    public CSLiveOpenAdapter(List<CSLiveStreamListBean> list, Context mContext, Activity activity) {
        this.list = list;
        this.mContext = mContext;
        this.activity = activity;
    }


    /**
     * Replaces the list reference and redraws all rows; the list must be non-null, since
     * getItemCount calls size on it.
     */
    public void setData(List<CSLiveStreamListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private EventT event;

    /**
     * Returns this so it can be chained onto construction.
     */
    public CSLiveOpenAdapter setEvent(EventT event) {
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
        HandViewHolder mholder = (HandViewHolder) holder;
        String time = list.get(position).getTime();
        // Header shows "today" for today's date, the date without year (and leading zero) in the current year, otherwise the full date
        String[] title = time.split("年");
        // The time must contain the year character with an integer before it: without that
        // character title has one element and title[1] throws, and a non-numeric prefix makes
        // Integer.valueOf throw NumberFormatException.
        String year = title[0];
        boolean currentYea = DateUtil.isCurrentYea(Integer.valueOf(year));
        String sing_time = title[1];
        // The full string, year included, is what DateUtil checks for today.
        boolean todays = DateUtil.isTodays(time);
        if (currentYea) {
            if (todays) {
                sing_time = "今日直播";
                mholder.collect_course_background.setText(sing_time);
            } else {
                // Only the first character is dropped, so a remainder starting "05" is shown from
                // "5", while later zeros stay.
                if (sing_time.startsWith("0")) {
                    String substring = sing_time.substring(1);
                    mholder.collect_course_background.setText(substring);
                } else {
                    mholder.collect_course_background.setText(sing_time);
                }
            }
        } else {
            // A header in another year keeps the full time string, year included.
            mholder.collect_course_background.setText(time);
        }
        List<CSLiveStreamBean.DataBean.ListBean> list_son = list.get(position).getList();
        if (list_son != null) {
            List<CSLiveStreamBean.DataBean.ListBean> list_sort = SortListUtil.sort(list_son, "live_lat");
            CSLiveOpenTwoAdapter son_adapter = new CSLiveOpenTwoAdapter(list_sort, mContext, activity);
            // Called on the new nested adapter before it is attached and before its event is set.
            son_adapter.getData();
            mholder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mholder.collect_course_recyclerView.setAdapter(son_adapter);
            son_adapter.setEvent(new CSLiveOpenTwoAdapter.EventT() {
                @Override
                public void joinClass(List list, int position) {
                    // Logs the nested position at error level under the tag "tag" before
                    // forwarding it.
                    Log.e("tag", "joinClass: " + position);
                    // The outer event is looked up at the time of the call, so it reflects the
                    // latest setEvent.
                    event.joinClass(list,position);
                }
            });
        } else {
            // Clearing the adapter keeps a recycled row from showing the entries of the group it
            // displayed before.
            mholder.collect_course_recyclerView.setAdapter(null);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        // One row per group, whatever the size of its nested entries.
        return list.size();
    }

    /**
     * Looks up the header label and nested list once per inflated row so binds reuse them.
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
