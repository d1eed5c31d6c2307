/*
 * Shows playback sessions grouped under a time heading, with one outer row per
 * CSLiveStreamListBean and a nested vertical list of that group's sessions. Binding a row formats
 * the heading from the group's time string. It also builds a fresh CSOpenBackTwoAdapter for the
 * group's session list and passes the outer position along. The nested adapter's joinClass
 * callbacks are relayed to the EventT given through setEvent, so that must be set before any
 * nested join fires.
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
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.util.SortListUtil;
import io.dcloud.chongshi.view.RoundedBackgroundSpan;

import java.util.List;

public class CSOpenBackAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mListener;
    private EventT event;

    private RoundedBackgroundSpan span;
    private Drawable drawable;
    private String str;
    /**
     * Backing groups. getItemCount reads this list's size directly, so it must be non-null from
     * construction on.
     */
    private List<CSLiveStreamListBean> list;

    public Activity mContext;


    public CSOpenBackAdapter(List<CSLiveStreamListBean> list, Activity mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Replaces the list reference rather than merging into it. It then redraws every row, since no
     * finer change notification is sent.
     */
    public void setData(List<CSLiveStreamListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public CSOpenBackAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cs_play_back_time, parent, false);
        return new HandViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final HandViewHolder myHolder = (HandViewHolder) holder;
        final String time = list.get(position).getTime();
        final List<CSLiveStreamBean.DataBean.ListBean> listBean = list.get(position).getList();
        // The time string must contain 年 with an integer before it. Without 年, split[1] is out of
        // bounds, and a non-numeric prefix makes Integer.valueOf throw.
        String[] split = time.split("年");
        boolean currentYea = DateUtil.isCurrentYea(Integer.valueOf(split[0]));
        String s = split[1];
        // In the current year only the part after 年 is shown, with one leading zero dropped: a
        // remainder "07" is shown as "7", while "12" is unchanged. For other years the whole
        // string is shown.
        if (currentYea) {
            if (s.startsWith("0")) {
                String substring = s.substring(1);
                myHolder.collect_course_background.setText(substring);
            } else {
                myHolder.collect_course_background.setText(s);
            }
        } else {
            myHolder.collect_course_background.setText(time);
        }


        // With a null session list the nested RecyclerView's adapter is cleared in this bind.
        if (listBean != null) {
            // Sessions are handed to SortListUtil.sort with key live_lat and order desc before
            // display. A new nested adapter and layout manager are created on every bind, so a
            // recycled row never keeps the previous group's nested adapter.
            List sort = SortListUtil.sort(listBean, "live_lat", "desc");
            CSOpenBackTwoAdapter csOpenBackTwoAdapter = new CSOpenBackTwoAdapter(sort, mContext, position);
            myHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            myHolder.collect_course_recyclerView.setAdapter(csOpenBackTwoAdapter);
            // The nested callback is forwarded unchanged to this adapter's event. That field is
            // null until setEvent is called.
            csOpenBackTwoAdapter.setEvent(new CSOpenBackTwoAdapter.EventT() {
                @Override
                public void joinClass(List listBean, int position) {
                    event.joinClass(listBean, position);
                }
            });
        } else {
            myHolder.collect_course_recyclerView.setAdapter(null);
        }

    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(View itemView) {
            super(itemView);
            collect_course_background = (TextView) itemView.findViewById(R.id.collect_course_background);
            collect_course_recyclerView = (RecyclerView) itemView.findViewById(R.id.collect_course_recyclerView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }

    public interface EventT {
        void joinClass(List listBean,int position);
    }


}
