/*
 * Lists question categories with their question counts and puts a total of all counts above the
 * first row. Each row's layout holds a per-category part (re_list) and a total part (re_all).
 * onBindViewHolder shows the total part only at position 0. When the list is empty, getItemCount
 * still reports one row, so that row shows a zero total with the category part hidden. The list is
 * fixed at construction.
 */
package io.dcloud.chongshi.adapter.csmine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.csmine.CSIntroduceBean;

import java.util.List;

public class CSIntroduceAdapter extends RecyclerView.Adapter {

    private final List<CSIntroduceBean.DataBean.TqTypeListBean> data;
    private Context mContext;

    public CSIntroduceAdapter(Context mContext, List<CSIntroduceBean.DataBean.TqTypeListBean> data){
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.intrduce_item,parent,false);
        return new MyViewHolder(view,viewType);
    }

    /**
     * Running total of all categories' counts. It is rebuilt from zero each time position 0 is
     * bound, so a repeated bind never adds to an old sum.
     */
    private int all = 0;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        if (data.size()>0){
            myViewHolder.re_list.setVisibility(View.VISIBLE);
            myViewHolder.data_test_paper_item_topic.setText(data.get(position).getName());
            myViewHolder.quantity.setText("共"+data.get(position).getNum()+"题");
            // Example: counts 3, 5 and 2 give all = 10, and the first row shows "共10题". The text
            // is set on every pass, and the last pass leaves the full total.
            if (position == 0){
                myViewHolder.re_all.setVisibility(View.VISIBLE);
                // 每次绑定第一项时重新累计题目总数
                all = 0;
                for (int i = 0; i < data.size(); i++) {
                    all += data.get(i).getNum();
                    myViewHolder.data_all_num.setText("共"+all+"题");
                    myViewHolder.data_test_all.setText("题目总数量");
                }
            }else {
                // A recycled holder may have shown the total before, so every other row hides it
                // explicitly.
                myViewHolder.re_all.setVisibility(View.GONE);
            }

        }else {
            // Reached only through the single placeholder row that getItemCount reports for an
            // empty list.
            myViewHolder.data_all_num.setText("共0题");
            myViewHolder.data_test_all.setText("题目总数量");
            myViewHolder.re_all.setVisibility(View.VISIBLE);
            myViewHolder.re_list.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        if (data.size()>0){
            return data.size();
        }

        // One placeholder row when there are no categories, so the zero total is still visible.
        return 1;
    }

    public void setData() {
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView data_test_paper_item_topic;
        private final TextView quantity;
        private final TextView data_test_all;
        private final TextView data_all_num;
        private final RelativeLayout re_all;
        private final RelativeLayout re_list;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);

            data_test_paper_item_topic = (TextView) itemView.findViewById(R.id.data_test_paper_item_topic);
            quantity = (TextView) itemView.findViewById(R.id.data_test_paper_item_quantity);
            data_test_all = (TextView) itemView.findViewById(R.id.data_test_all);
            data_all_num = (TextView) itemView.findViewById(R.id.data_all_num);
            re_all = itemView.findViewById(R.id.re_all);
            re_list = itemView.findViewById(R.id.re_list);

        }
    }
}
