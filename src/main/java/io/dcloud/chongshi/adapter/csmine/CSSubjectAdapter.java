/*
 * Shows one row per project: the project name and a MultiLineChooseLayout of its subject names.
 * Which subject starts selected depends on the tag given to setData. A tag of 1 selects each row's
 * first subject; any other value selects the subject whose s_id matches the saved "new_sid"
 * preference. Subject taps, and taps on the change button of the first row, go to the listener set
 * with setOnItemClickListener, which must be set before any tap arrives.
 */
package io.dcloud.chongshi.adapter.csmine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.cscourse.CSProjectBean;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

public class CSSubjectAdapter extends RecyclerView.Adapter {

    Context mContext;
    List<CSProjectBean.DataBean.TprojListBean> info;
    String name;
    private ChapterHolder chapterHolder;
    private OnItemClickListener mListener;
    private int positions;
    private int tag;//为1时默认选中第一项
    /**
     * Count passed to the constructor. The change button shows only on row 0, and only when this
     * is greater than 1.
     */
    private int size;

    public CSSubjectAdapter(List<CSProjectBean.DataBean.TprojListBean> info, Context mContext, int size) {
        this.info = info;
        this.mContext = mContext;
        this.size = size;
    }

    /**
     * tag stays 0 until this is first called, so rows bound before then use the saved-id match.
     */
    public void setData(List<CSProjectBean.DataBean.TprojListBean> data, int tag) {
        this.info = data;
        this.tag = tag;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cd_subject, parent, false);
        ChapterHolder chapterHolder = new ChapterHolder(inflate);
        return chapterHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        chapterHolder = (ChapterHolder) holder;

        CSProjectBean.DataBean.TprojListBean tprojListBean = info.get(position);
        chapterHolder.name.setText(tprojListBean.getName());
        List<CSProjectBean.DataBean.TprojListBean.SubjectListBean> subject_list = tprojListBean.getSubject_list();

        // Names keep the subject order, so an index from the chooser is also an index into
        // subject_list.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < subject_list.size(); i++) {
            list.add(subject_list.get(i).getS_name());
        }
        if (position == 0 && size > 1) {
            chapterHolder.change.setVisibility(View.VISIBLE);
        } else {
            chapterHolder.change.setVisibility(View.GONE);
        }
        chapterHolder.floow.setList(list);
        if (tag == 1) {
            chapterHolder.floow.setIndexItemSelected(0);
        } else {
            //通过保存的科目ID去匹配
            String new_sid = SharePreferentionUtil.getInstance(mContext).getSP("new_sid");
            for (int i = 0; i < subject_list.size(); i++) {
                String name = subject_list.get(i).getS_id() + "";
                if (new_sid.equals(name)) {
                    chapterHolder.floow.setIndexItemSelected(i);
                }
            }
        }
        chapterHolder.floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
            @Override
            public void onItemClick(int position, String string) {
                positions = position;
                mListener.OnItemClick(position, string);
            }
        });
        chapterHolder.change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, so the listener gets the index the row had
                // when it was last bound.
                mListener.OnItemClicks(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return info.size();
    }

    class ChapterHolder extends RecyclerView.ViewHolder {

        private final TextView name;
        private final MultiLineChooseLayout floow;
        private final TextView change;

        public ChapterHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            change = itemView.findViewById(R.id.change);
            floow = itemView.findViewById(R.id.floow);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position, String s);

        void OnItemClicks(int position, View view);
    }
}
