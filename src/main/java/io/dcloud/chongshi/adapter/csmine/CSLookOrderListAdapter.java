/*
 * Lists agreements for an order as numbered rows whose title depends on each item's type, with a
 * separate download control per row. setData replaces the list and rebinds everything. Row taps
 * and download taps reach the registered OnItemClickListener through two separate callbacks, each
 * with the row position.
 */
package io.dcloud.chongshi.adapter.csmine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.cslive.CSLookOrderBean;

import java.util.List;

public class CSLookOrderListAdapter extends RecyclerView.Adapter {

    private List<CSLookOrderBean.DataBean> lookOrderBeans;
    private Context mContext;

    public CSLookOrderListAdapter(Context mContext, List<CSLookOrderBean.DataBean> lookOrderBeans){
        this.mContext = mContext;
        this.lookOrderBeans = lookOrderBeans;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cs_order_look,parent,false);
        return new MyViewHolder(view,viewType);
    }
    /**
     * Replaces the list and refreshes all rows. The list must be non-null, because getItemCount
     * reads its size.
     */
    public void setData(List<CSLookOrderBean.DataBean> lookOrderBeans){
    this.lookOrderBeans = lookOrderBeans;
    notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // Types 1 to 4 each pick an agreement title, prefixed by the one-based row number. For
            // example, position 0 with type 2 shows "1. 【示例学院高阶班型协议】". Other type values set no
            // text, so the row keeps whatever its view already held.
            int type = lookOrderBeans.get(position).getType();
            if (type == 1){
                viewHolder.text.setText(String.valueOf(position+1) +". 【示例学院班型协议】");
            }else if (type == 2){
                viewHolder.text.setText(String.valueOf(position+1) +". 【示例学院高阶班型协议】");
            }else if (type == 3){
                viewHolder.text.setText(String.valueOf(position+1) +". 【示例学院高端班型协议】");
            }else if (type == 4){
                viewHolder.text.setText(String.valueOf(position+1) +". 【示例学院特训班型协议】");
            }

            // Tapping down_xie calls OnItemClickDown, and tapping elsewhere on the row calls
            // OnItemClick, both with the bind-time position. mListener is called directly, so
            // setOnItemClickListener must be called before rows can be tapped.
            viewHolder.down_xie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.OnItemClickDown(v, position);
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.OnItemClick(v, position);
                }
            });
        }
    }



    @Override
    public int getItemCount() {
        return lookOrderBeans.size();
    }
    private OnItemClickListener mListener;
    /**
     * The two callbacks separate opening an agreement from downloading it, and both receive the
     * adapter position of the row.
     */
    public interface OnItemClickListener {
         void OnItemClick(View view, int position);
         void OnItemClickDown(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView text;
        TextView down_xie;

        public MyViewHolder(View itemView, int viewType ) {
            super(itemView);
            text = (TextView)itemView.findViewById(R.id.text);
            down_xie = (TextView)itemView.findViewById(R.id.down_xie);

        }
    }
}
