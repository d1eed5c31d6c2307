/*
 * Shows a list of orders. Each row has its name, bill number and paid amount, plus a nested list
 * of sub-items rendered by CSOrderItemAdapter. mParam1 sets the row mode for the whole adapter:
 * for "1", rows show a paid label, hide the submit button and may show an agreement link;
 * otherwise the submit button stays visible. Taps go to the OnItemClickListener, OnItemClick for
 * submit and OnItemClicks for the agreement link, both with the row position.
 */
package io.dcloud.chongshi.adapter.csmine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.csmine.CSOrderListBean;
import io.dcloud.chongshi.util.Arith;

import java.text.DecimalFormat;
import java.util.List;

public class CSOrderListAdapter extends RecyclerView.Adapter {

    private List<CSOrderListBean.DataBean> data;
    private Context mContext;
    private RecyclerView recycler;
    private ImageView imgBtn;
    private TextView content_text;
    private List<CSOrderListBean.DataBean.OrderSubistBean> orderBean;
    /**
     * Mode string fixed at construction. It must be non-null because onBindViewHolder calls equals
     * on it. Since it never changes, every row takes the same branch, so recycled holders stay
     * consistent.
     */
    private final String mParam1;

    public CSOrderListAdapter(Context mContext, List<CSOrderListBean.DataBean> data, String mParam1){
        this.mContext = mContext;
        this.data = data;
        this.mParam1 = mParam1;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cs_order,parent,false);
        return new MyViewHolder(view,viewType);
    }

    public void setData(List<CSOrderListBean.DataBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            CSOrderListBean.DataBean dataBean = data.get(position);
            viewHolder.project.setText(dataBean.getName());
            viewHolder.order_id.setText("订单编号:"+dataBean.getBill_no());
            // The amount is divided by 100 through Arith.div with scale 2 and shown with two
            // decimals. For example, a real_price of 12050 displays as "￥120.50".
            double div = Arith.div(Double.valueOf(dataBean.getReal_price()).doubleValue(), 100, 2);
            DecimalFormat df = new DecimalFormat("0.00");
            String format2 = df.format(div);
            viewHolder.money.setText("￥"+format2);
            // Made visible first so the "1" branch below can hide it. Rows in any other mode
            // always keep it visible.
            viewHolder.submit.setVisibility(View.VISIBLE);
            viewHolder.submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a check, so it must be registered before
                    // submit can be tapped.
                    mListener.OnItemClick(v, position);
                }
            });

            List<CSOrderListBean.DataBean.OrderSubistBean> order_subist = data.get(position).getOrder_subist();
            // A new CSOrderItemAdapter and LinearLayoutManager are created for the nested list on
            // every bind. This way the inner list always matches this row's order_subist, even
            // when the holder is reused.
            CSOrderItemAdapter itemAdapter = new CSOrderItemAdapter(mContext,order_subist);
            viewHolder.recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
            viewHolder.recycler_view.setAdapter(itemAdapter);
            // In other modes, pay and see_agree are left as the layout defines them.
            if (mParam1.equals("1")){
                viewHolder.pay.setText("已支付:");
                viewHolder.submit.setVisibility(View.GONE);
                //1 显示查看协议
                if (dataBean.getIs_show() ==1){
                    viewHolder.see_agree.setVisibility(View.VISIBLE);
                    viewHolder.see_agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            mListener.OnItemClicks(v,position);
                        }
                    });
                }else {
                    // Hidden explicitly because a recycled holder may have shown the link for an
                    // earlier order.
                    viewHolder.see_agree.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    private OnItemClickListener mListener;
    /**
     * OnItemClicks is only wired up in mode "1", on rows whose is_show equals 1.
     */
    public interface OnItemClickListener {
         void OnItemClick(View view, int position);
         void OnItemClicks(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView project;
        private final RecyclerView recycler_view;
        private final TextView order_id;
        private final TextView submit;
        private final TextView money;
        TextView pay;
        TextView see_agree;

        public MyViewHolder(View itemView, int viewType ) {
            super(itemView);
            project = (TextView)itemView.findViewById(R.id.project);
            recycler_view = (RecyclerView)itemView.findViewById(R.id.recycler_view);
            order_id = (TextView)itemView.findViewById(R.id.order_id);
            submit = (TextView)itemView.findViewById(R.id.submit);
            money = (TextView)itemView.findViewById(R.id.money);
            pay = (TextView)itemView.findViewById(R.id.pay);
            see_agree = (TextView)itemView.findViewById(R.id.see_agree);
        }
    }
}
