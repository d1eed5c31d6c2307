/*
 * Lists interest categories; each row shows a category name above a wrapping grid of its items,
 * handled by a new CSAllDetailAdapter. Every child adapter receives the whole category list, the
 * same submit button and the same activity, so selection flags, the three-item cap and the submit
 * request span all rows. setData stores a tag and rebinds every row, which rebuilds the child
 * adapters.
 */
package io.dcloud.chongshi.adapter.cscourse;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.csmine.CSInterestBean;

import java.util.ArrayList;
import java.util.List;

public class CSAllProAdapter extends RecyclerView.Adapter {
    List<CSInterestBean.DataBean> info;
    Context mContext;
    private int positions;
    private int p_id1;
    private OnItemClickListener mListener;

    private final TextView submit;
    private final Activity activity;
    private int tag;
    private int size;
    List<CSInterestBean.DataBean> listData;
    String name;
    private ChapterHolder holder1;

    public CSAllProAdapter(List<CSInterestBean.DataBean> info, Context mContext, int size, TextView submit, Activity activity) {
        this.info = info;
        this.mContext = mContext;
        this.size = size;
        this.submit = submit;
        this.activity = activity;
        listData = new ArrayList<>();
    }

    public void setData(int tag) {
        this.tag = tag;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cs_allpro, parent, false);
        ChapterHolder holder = new ChapterHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Holds whichever row was bound last.
        holder1 = (ChapterHolder) holder;
        CSInterestBean.DataBean profundBean = info.get(position);
        int p_id = profundBean.getP_id();
        String p_name = profundBean.getP_name();
        holder1.name.setText(p_name);

        List<CSInterestBean.DataBean.ProIdNewListBean> pro_id_new_list = profundBean.getPro_id_new_list();

        // A new child adapter on each bind clears this category's flags and starts with tag 0. The
        // row then shows only what the saved "like_list" holds, so unsaved picks in this category
        // are dropped on rebind.
        CSAllDetailAdapter allDetailAdapter = new CSAllDetailAdapter(mContext, pro_id_new_list, info, submit, activity);

        // Chips flow left to right and wrap. Vertical scrolling is turned off so the grid never
        // scrolls on its own and the outer list scrolls the rows.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        holder1.floow.setLayoutManager(manager);
        holder1.floow.setAdapter(allDetailAdapter);

    }

    public void getData() {


        Log.e("tag", "getData: " + listData.toString());
    }


    @Override
    public int getItemCount() {
        return info.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int p_id, String p_name);

        void OnItemClicks(int floow, View v);

    }

    class ChapterHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView change;

        private final RecyclerView floow;

        public ChapterHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            change = itemView.findViewById(R.id.change);

            floow = itemView.findViewById(R.id.recyc);

        }
    }
}
