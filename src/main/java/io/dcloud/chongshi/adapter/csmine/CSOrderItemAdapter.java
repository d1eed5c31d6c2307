/*
 * Shows the sub-items of one order. Each row has a course name whose part from the first colon
 * onward is drawn gray, an optional extra name, and a price. CSOrderListAdapter builds one of
 * these per order row and hands it that order's sub-item list. setData can later replace the list
 * and refresh all rows.
 */
package io.dcloud.chongshi.adapter.csmine;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.csmine.CSOrderListBean;
import io.dcloud.chongshi.util.Arith;

import java.text.DecimalFormat;
import java.util.List;

public class CSOrderItemAdapter extends RecyclerView.Adapter {

    private List<CSOrderListBean.DataBean.OrderSubistBean> data;
    private Context mContext;

    public CSOrderItemAdapter(Context mContext, List<CSOrderListBean.DataBean.OrderSubistBean> data){
        this.mContext = mContext;
        this.data = data;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cs_order_item,parent,false);
        return new MyViewHolder(view,viewType);
    }

    public void setData(List<CSOrderListBean.DataBean.OrderSubistBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            String curriculum_name = data.get(position).getCurriculum_name();
            // The course name must not be null, since it is both wrapped in the builder and split.
            SpannableStringBuilder builder = new SpannableStringBuilder(curriculum_name);
            String[] split = curriculum_name.split("\\:");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.use_gray));
            // Gray starts where the text before the first colon ends, so the colon itself is gray.
            // For "Math:Basics", split[0] is "Math" and indices 4 up to 11 are colored. With no
            // colon, split[0] is the whole name and the span is empty, leaving all text in the
            // normal color.
            builder.setSpan(colorSpan, split[0].length(),curriculum_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.name.setText(builder);
            String p_name = data.get(position).getP_name();
            // The view is hidden when p_name is null or empty and made visible otherwise. Both
            // cases are set because a recycled holder may keep the previous row's visibility.
            if (TextUtils.isEmpty(p_name)){
                viewHolder.pname.setVisibility(View.GONE);
            }else {
                viewHolder.pname.setVisibility(View.VISIBLE);
            }
            viewHolder.pname.setText(p_name);
            // The price is divided by 100 through Arith.div with scale 2, then formatted with two
            // decimals. A stored 1999 shows as "￥19.99", and 500 shows as "￥5.00".
            double div = Arith.div(Double.valueOf(data.get(position).getCurriculum_price_o()).doubleValue(), 100, 2);
            DecimalFormat df = new DecimalFormat("0.00");
            String format2 = df.format(div);
            viewHolder.money.setText("￥"+format2);
        }
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    private OnItemClickListener mListener;
    public interface OnItemClickListener {
         void OnItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView money;
        private final TextView name;
        TextView pname;

        public MyViewHolder(View itemView, int viewType ) {
            super(itemView);
            money = (TextView)itemView.findViewById(R.id.money);
            name = (TextView)itemView.findViewById(R.id.name);
            pname = (TextView)itemView.findViewById(R.id.pname);
        }
    }
}
