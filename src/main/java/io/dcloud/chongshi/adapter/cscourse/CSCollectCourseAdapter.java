/*
 * Shows collected courses grouped under a name, each group row holding a nested vertical list
 * driven by CSCollectCourseTwoAdapter, followed by one footer row with a fixed no-more text. When
 * a nested row is tapped, the group's name is stored under the "course" key in shared preferences
 * and the tap is forwarded to the EventT given through setEvent. getItemCount adds one to the list
 * size and getItemViewType marks that last position as FOOT_VIEW, so positions 0 to size-1 map to
 * list entries.
 */
package io.dcloud.chongshi.adapter.cscourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.csmine.CSCollProBean;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.view.RoundedBackgroundSpan;

import java.util.List;

public class CSCollectCourseAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mListener;
    public Context mContext;
    private Drawable drawable;
    private RoundedBackgroundSpan span;
    private List<CSCollProBean.DataBean> list;
    private EventT vent;
    /**
     * View type of the footer; all other rows use the default type from super, which is 0.
     */
    private static final int FOOT_VIEW = 1;

    public CSCollectCourseAdapter(List<CSCollProBean.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;

    }

    public void setData(List<CSCollProBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public CSCollectCourseAdapter setEvent(EventT vent) {
        this.vent = vent;
        return this;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder
            (ViewGroup parent, int viewType) {
       View v;
        // The footer is inflated with a null root, unlike group rows, which are inflated against
        // parent with attachToRoot false.
        if (viewType == FOOT_VIEW) {
            v = View.inflate(mContext,
                    R.layout.foot_item_layout,
                    null);
            return new FootHolder(v);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.item_cs_collect_course, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are skipped here because FootHolder sets all of its content in its
        // constructor.
        if (holder instanceof HandViewHolder) {
            HandViewHolder hand_View_holder = (HandViewHolder) holder;
            CSCollProBean.DataBean dataBean = list.get(position);
            hand_View_holder.collect_course_text.setText(dataBean.getName());
            List<CSCollProBean.DataBean.CollClassListBean> coll_class_list = list.get(position).getColl_class_list();

            // A new nested adapter and layout manager are made on every bind, so a recycled group
            // row always shows the current entry's class list.
            CSCollectCourseTwoAdapter collectCourseTwoAdapter = new CSCollectCourseTwoAdapter(coll_class_list, mContext);
            hand_View_holder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            hand_View_holder.collect_course_recyclerView.setAdapter(collectCourseTwoAdapter);
            // The callback reads list.get(position) when tapped, using the group position captured
            // at bind time, while postion is the index inside the nested list.
            collectCourseTwoAdapter.setEvent(new CSCollectCourseTwoAdapter.EventT() {
                @Override
                public void joinClass(CSCollProBean.DataBean.CollClassListBean DataBean, int postion, String title) {
                    String name = list.get(position).getName();
                    list.get(position).getId();
                    // The group name is written before forwarding, so a receiver of joinClass can
                    // read it back from the "course" key.
                    SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("course",name);
                    // vent has to be set through setEvent before any nested row is tapped.
                    vent.joinClass(DataBean, postion, title);
                }
            });


        }


    }
    /**
     * Hides the progress bar and loading text and shows only the completion text, so this footer
     * never shows a loading state.
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        private ProgressBar mTvFoot;
        private TextView load_text;
        private TextView load_complete;

        private RelativeLayout foot_lin;
        public FootHolder(View view) {
            super(view);
            mTvFoot = (ProgressBar) view.findViewById(R.id.mtv_foot);
            load_text = (TextView) view.findViewById(R.id.load_text);
            load_complete = (TextView) view.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = (RelativeLayout) view.findViewById(R.id.foot_lin);

            load_complete.setVisibility(View.VISIBLE);
            
            load_complete.setText("没有更多了～");
        }
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {

        TextView collect_course_text;
        RecyclerView collect_course_recyclerView;
        public HandViewHolder(View view) {
            super(view);
            collect_course_text = view.findViewById(R.id.collect_course_text);
            collect_course_recyclerView = view.findViewById(R.id.collect_course_recyclerView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, e.g. three groups give four rows with the footer at
        // position 3; an empty list still shows the footer alone.
        return list.size()+1;
    }
    /**
     * Compares against getItemCount, so the footer follows the list size after each setData.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position + 1 == getItemCount()) {
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }



    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public interface EventT {
        void joinClass(CSCollProBean.DataBean.CollClassListBean DataBean, int postion, String title);

    }
}
