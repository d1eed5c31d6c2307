/*
 * Shows a list of messages in a RecyclerView, each row with a formatted time, a title and a body
 * text taken from CSInformationListBean.DataBean. Data comes in through the constructor or
 * setData. onBindViewHolder fills the row's three text views and attaches a tap handler. The
 * handler reports the row position to the listener set through setOnItemClickListener, if one is
 * set.
 */
package io.dcloud.chongshi.adapter.csmine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.csmine.CSInformationListBean;
import io.dcloud.chongshi.util.DateUtil;

import java.util.List;

public class CSInformationListAdapter extends RecyclerView.Adapter {
    public Context mContext;
    // 存放数据的集合
    private List<CSInformationListBean.DataBean> list;
    private Drawable drawable;

    public CSInformationListAdapter(List<CSInformationListBean.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Swaps in a new list and refreshes every row. An empty list shows no rows.
     */
    public void setData(List<CSInformationListBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cs_information_list, parent, false);
        //创建一个ViewHolder
        HandViewHolder vh = new HandViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        HandViewHolder httpHolder = (HandViewHolder) holder;
        //获取对应的数据
        CSInformationListBean.DataBean msg = list.get(position);
        // The raw value from getAt is turned into display text by DateUtil.getStringTimess before
        // it is shown.
        String stringTimess = DateUtil.getStringTimess(msg.getAt());
        httpHolder.text_time.setText(stringTimess);
        httpHolder.rl_title.setText(msg.getTitle());
        httpHolder.rl_text.setText(msg.getContact());
        // Taps are ignored until a listener is registered. The position passed on is the one
        // captured at bind time, which setData keeps valid by rebinding all rows.
        httpHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnItemClick(v, position);
                }
            }
        });
    }

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        public void OnItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        // A null list would throw here, so both the constructor and setData need a non-null list.
        return list.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {

        TextView text_time;
        TextView rl_title;
        TextView rl_text;

        public HandViewHolder(View itemView) {
            super(itemView);
            text_time = itemView.findViewById(R.id.text_time);
            rl_title = itemView.findViewById(R.id.rl_title);
            rl_text = itemView.findViewById(R.id.rl_text);
        }
    }

}
