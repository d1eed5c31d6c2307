/*
 * Lists topic sets, with one footer row added after the last item. Each item shows the set's name,
 * a fixed "100%" progress, its question total and how many people have done it. The footer is
 * built in its finished state, with the spinner and loading text hidden and the completion text
 * shown. Taps on an item's container go to the registered listener with the item's position.
 * setData swaps the list without notifying, so the caller has to trigger the redraw.
 */
package io.dcloud.chongshi.adapter.cstopic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.cstopic.CSTopicBean;

import java.util.List;

public class CSTopicItemAdapter extends RecyclerView.Adapter {
    /**
     * The view type value for the footer; data rows use the default type that
     * super.getItemViewType returns.
     */
    private static final int FOOT_VIEW = 1;
    private List<CSTopicBean.DataBean.TpListBean> info;
    Context mContext;
    String name;
    public CSTopicItemAdapter(List<CSTopicBean.DataBean.TpListBean> info, Context mContext) {
        this.mContext=mContext;
        this.info = info;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType==FOOT_VIEW){
            // Both layouts are inflated with no parent, so the root's layout params from the XML
            // are not applied.
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            FootHolder holder=new FootHolder(view);
            return holder;
        }
        View view = View.inflate(mContext, R.layout.data_fragment_list_item_img, null);
        CSTopicItemAdapter.ChapterHolder holder = new CSTopicItemAdapter.ChapterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChapterHolder){
            ChapterHolder chapterHolder = (ChapterHolder) holder;
           // Only data rows reach this point, so the position is always below info.size().
           CSTopicBean.DataBean.TpListBean bean = info.get(position);
            chapterHolder.data_sum_up.setText(bean.getN_name());
            //设置写死的百分比
            chapterHolder.data_item_tvProgress.setText("100%");
            // Reads "N questions in total", where N is the value from getT_sum.
            chapterHolder.data_item_frequency.setText("共" + bean.getT_sum()+"道");
            // Counts below 589 show a fixed "fewer than 589 people" text. For example, 120 shows
            // that text, while 600 shows "600 people have done this".
            if (bean.getT_hasdo()<589) {
                chapterHolder.data_item_number_of_people.setText("小于589人做过");
            }else{
                chapterHolder.data_item_number_of_people.setText(bean.getT_hasdo()+"人做过");
            }
            chapterHolder.re_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be set before an item is tapped, because it is called
                    // directly.
                    mListener.OnItemClick(position, v);
                }
            });
        }
    }

    /**
     * Does not call notifyDataSetChanged, so the list only updates after the caller notifies or
     * the rows are rebound.
     */
    public void setData(List<CSTopicBean.DataBean.TpListBean> info){
        this.info=info;
    }
    @Override
    public int getItemViewType(int position) {
        // position + 1 == size + 1 is the same as position == size, which is the extra index after
        // the last data item.
        if (position+1==info.size()+1)
            return FOOT_VIEW;//底部布局
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One more than the list size to make room for the footer, so an empty list still shows
        // the footer.
        return info.size()+1;
    }

    /**
     * 底部加载更多
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        private TextView load_complete;
        private ProgressBar mTvFoot;
        private TextView load_text;
        private  RelativeLayout foot_lin;
        /**
         * The footer's visibility is set once here and the adapter never changes it.
         */
        public FootHolder(View view) {
            super(view);
            mTvFoot = (ProgressBar) view.findViewById(R.id.mtv_foot);
            load_text = (TextView) view.findViewById(R.id.load_text);
            load_complete=view.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = (RelativeLayout) view.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
        }
    }


    class ChapterHolder extends RecyclerView.ViewHolder {
        private final ImageView data_img;
        private final TextView data_sum_up;
        private final TextView data_item_tvProgress;
        private final TextView data_item_frequency;
        private final TextView data_item_number_of_people;
        private final LinearLayout re_item;
        public ChapterHolder(View view) {
            super(view);
            data_img = (ImageView) view.findViewById(R.id.data_item_img);
            data_sum_up = (TextView) view.findViewById(R.id.data_item_topic);
            data_item_tvProgress = (TextView) view.findViewById(R.id.data_item_tvProgress);
            data_item_frequency = (TextView) view.findViewById(R.id.data_item_frequency);
            data_item_number_of_people = (TextView) view.findViewById(R.id.data_item_number_of_people);
            re_item = (LinearLayout) view.findViewById(R.id.re_item);
        }
    }

    private OnItemClickListener mListener;
    public void setOnItemClickListener(OnItemClickListener mListener){
        this.mListener = mListener;
    }
    public interface OnItemClickListener{
        void OnItemClick(int position, View view);
    }
}
