/*
 * Shows one row per group with its name and its subjects as choices in a MultiLineChooseLayout,
 * preselecting either the first choice or the one whose id matches the stored STUSELECT value.
 * Choice clicks and clicks on the change control, which only the first row shows and only when
 * size is above 1, go to the listener set through setOnItemClickListener.
 */
package io.dcloud.chongshi.adapter.cscourse;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.cscourse.CSCourseProlistBean;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

public class CSStuAllProAdapter extends RecyclerView.Adapter {

    List<CSCourseProlistBean.DataBean> info;
    Context mContext;

    private ChapterHolder holder1;
    String name;

    /**
     * positions records the index of the last chosen subject; tag picks the preselection rule and
     * is set by setData.
     */
    private int positions;
    private int size;
    private int tag;

    /**
     * size is fixed here and only decides whether the first row shows the change control.
     */
    public CSStuAllProAdapter(List<CSCourseProlistBean.DataBean> info, Context mContext, int size) {
        this.info = info;
        this.mContext = mContext;
        this.size = size;
    }

    public void setData(List<CSCourseProlistBean.DataBean> info, int tag) {
        this.info = info;
        this.tag = tag;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cd_subject, parent, false);
        ChapterHolder holder = new ChapterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // holder1 is overwritten on every bind, so outside this method it refers to the last bound
        // row.
        holder1 = (ChapterHolder) holder;
        String name = info.get(position).getName();
//设置考点名称
        holder1.name.setText(name);

        List<CSCourseProlistBean.DataBean.SubjectListBean> subject_list = info.get(position).getSubject_list();
        List<String> s = new ArrayList<>();
        for (int i = 0; i < subject_list.size(); i++) {
            String s_name = subject_list.get(i).getS_name();
            s.add(s_name);
            Log.e("tag", "onBindViewHolder: " + s_name);
        }

        // Reset first because holders are recycled; only position 0 with size above 1 shows it.
        holder1.change.setVisibility(View.GONE);
        if (position == 0) {
            if (size > 1) {
                holder1.change.setVisibility(View.VISIBLE);
            }
        }

        holder1.floow.setList(s);
        // tag 1 selects the first subject; any other tag selects the subject whose s_id string
        // equals the stored choice, the last match winning.
        if (tag == 1) {
            holder1.floow.setIndexItemSelected(0);

        } else {
            String stuselect = SharePreferentionUtil.getInstance(mContext).getSP(CSConstants.STUSELECT);

            for (int i = 0; i < subject_list.size(); i++) {
                if (stuselect.equals(String.valueOf(subject_list.get(i).getS_id()))) {
                    holder1.floow.setIndexItemSelected(i);
                }
            }
        }

        holder1.floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
            @Override
            public void onItemClick(int position, String valueOfChoose) {
                positions = position;
                mListener.OnItemClick(position, valueOfChoose);
            }
        });

        holder1.change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the adapter row position, which is 0 since only the first row shows this
                // control.
                mListener.OnItemClicks(position, v);
            }
        });

    }

    @Override
    public int getItemCount() {
        return info.size();
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position, String name);

        void OnItemClicks(int position, View view);
    }


    class ChapterHolder extends RecyclerView.ViewHolder {

        private final TextView name;
        private final TextView change;
        private final MultiLineChooseLayout floow;

        public ChapterHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            change = itemView.findViewById(R.id.change);
            floow = itemView.findViewById(R.id.floow);
        }


    }
}
