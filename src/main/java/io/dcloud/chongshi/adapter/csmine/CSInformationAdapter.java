/*
 * Shows information entries in a RecyclerView, one row per DataBean, with the entry type in the
 * system text and the contact text in the title. The owner passes a list to the constructor or to
 * setData and may register an OnItemClickListener. RecyclerView then calls onCreateViewHolder and
 * onBindViewHolder, and the bound row forwards taps to that listener with the row index.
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
import io.dcloud.chongshi.bean.csmine.CSInformationBean;

import java.util.List;

public class CSInformationAdapter extends RecyclerView.Adapter {
    public Context mContext;
    // 存放数据的集合
    private List<CSInformationBean.DataBean> list;
    private Drawable drawable;

    public CSInformationAdapter(List<CSInformationBean.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Replaces the whole list and asks for a full rebind. The list must not be null, because
     * getItemCount reads its size.
     */
    public void setData(List<CSInformationBean.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cs_information, parent, false);
        //创建一个ViewHolder
        HandViewHolder vh = new HandViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        HandViewHolder httpHolder = (HandViewHolder) holder;
        //获取对应的数据
        CSInformationBean.DataBean msg = list.get(position);
        httpHolder.system.setText(msg.getType());
        httpHolder.title.setText(msg.getContact());

        // The listener is read at tap time, so one registered after binding still receives taps.
        // The position is the index at bind time; it stays correct because setData rebinds every
        // row.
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
        return list.size();
    }

    /**
     * Looks up the two text views once per inflated row, so later binds only set text.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {

        TextView system;
        TextView title;

        public HandViewHolder(View itemView) {
            super(itemView);
            system = itemView.findViewById(R.id.system);
            title = itemView.findViewById(R.id.title);
        }
    }

}
