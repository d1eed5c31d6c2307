/*
 * Shows a list of log entries as rows, filling each one with a formatted time, the entry's name, a
 * project label and a type label. The project label is read from shared preferences under
 * "new_name" and is the same for every row. Taps on a row's container are passed to the listener
 * registered through setOnItemClickListener, along with the row's position. That listener has to
 * be set before a row can be tapped, because the click handler calls it directly.
 */
package io.dcloud.chongshi.adapter.cstopic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.cstopic.CSRecodeBean;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;

import java.util.List;

public class CSRecodeAdapter extends RecyclerView.Adapter{

    private Context mContext;
    private List<CSRecodeBean.DataBean.TTnlogListBean> data;

    public CSRecodeAdapter(Context mContext, List<CSRecodeBean.DataBean.TTnlogListBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cs_recode, parent, false);
        return new MyViewHolder(view, viewType);
    }

    /**
     * Replaces the list reference and redraws every row, so the caller can keep adding to the same
     * list or hand over a new one.
     */
    public void setData(List<CSRecodeBean.DataBean.TTnlogListBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder){
            MyViewHolder myHolder = (MyViewHolder)holder;
            // The raw value from getAt is formatted by DateUtil.getStringTime before it is shown.
            String stringTime = DateUtil.getStringTime(this.data.get(position).getAt());
            myHolder.time.setText(stringTime);
            myHolder.name.setText(this.data.get(position).getSname());
            // Reads the preference again on every bind, so a change to "new_name" shows up in rows
            // as they are rebound.
            String sp = SharePreferentionUtil.getInstance(mContext).getSP("new_name");
            myHolder.project.setText(sp);
            // Type ids 1, 2 and 3 map to past exam papers, chapter practice and mock questions,
            // and any other id sets no text here.
            switch (this.data.get(position).getType_id()){
                case 1:
                    myHolder.type.setText("历年真题");//1历年真题2章节练习题3模拟提
                    break;
                case 2:
                    myHolder.type.setText("章节练习题");//1历年真题2章节练习题3模拟提
                    break;
                case 3:
                    myHolder.type.setText("模拟题");//1历年真题2章节练习题3模拟提
                    break;
            }
            // The position captured at bind time is the one reported to the listener.
            myHolder.lin_recode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.OnItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return this.data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private final TextView time;
        private final TextView type;
        private final TextView project;
        private final TextView name;
        private final LinearLayout lin_recode;

        public MyViewHolder(View view, int viewType) {
            super(view);
            time = view.findViewById(R.id.time);
            type = view.findViewById(R.id.type);
            project = view.findViewById(R.id.project);
            name = view.findViewById(R.id.name);
            lin_recode = view.findViewById(R.id.lin_recode);
        }
    }

    private OnItemClickListener mListener;
    public void setOnItemClickListener(OnItemClickListener mListener){
        this.mListener = mListener;
    }
    public interface OnItemClickListener{
        void OnItemClick(View view, int position);
    }
}
