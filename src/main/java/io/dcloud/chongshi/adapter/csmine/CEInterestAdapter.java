/*
 * Renders one row per first-level interest category, with the category name and a
 * MultiLineChooseLayout of its second-level names. Only one child choice is remembered across all
 * rows. It is kept in shared preferences under "inte_pid" (parent id) and "inte_list_pid" (child
 * id), and each bind reads both keys back to restore the highlight. A tap writes both keys, calls
 * setData(1) to rebind every row, then reports the child's id and name to the registered
 * OnItemClickListener.
 */
package io.dcloud.chongshi.adapter.csmine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.csmine.CSInterestBean;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

public class CEInterestAdapter extends RecyclerView.Adapter {

    List<CSInterestBean.DataBean> info;
    Context mContext;
    String name;
    private int size;
    private ChapterHolder chapterHolder;
    private int positions;


    public CEInterestAdapter(List<CSInterestBean.DataBean> info, Context context, int size) {

        this.info = info;
        this.mContext = context;
        this.size = size;
    }

    private OnItemClickListener mListener;


    /**
     * Sets tag and rebinds every row. Once tag is 1 it stays 1, so every later bind runs the
     * deselect pass before it restores the stored choice.
     */
    public void setData(int tag) {
        this.tag = tag;
        notifyDataSetChanged();
    }

    private int tag;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cd_subject, viewGroup, false);
        return new ChapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        chapterHolder = (ChapterHolder) viewHolder;
        CSInterestBean.DataBean dataBean = info.get(i);
        int p_id = dataBean.getP_id();
        String p_name = dataBean.getP_name();
        chapterHolder.name.setText(p_name);//1级标题的名字
        List<CSInterestBean.DataBean.ProIdNewListBean> pro_id_new_list = dataBean.getPro_id_new_list();
        List<String> list = new ArrayList<>();
        // This loop builds the child-name list for setList. When tag is 1 it also calls
        // setIndexItemSelected(j, false) on each index, so the earlier highlight is dropped before
        // the restore pass below.
        for (int j = 0; j < pro_id_new_list.size(); j++) {
            list.add(pro_id_new_list.get(j).getP_name());
            if (tag == 1) {
                chapterHolder.floow.setIndexItemSelected(j, false);
            }
        }
        chapterHolder.floow.setList(list);
        String  inte_pid = SharePreferentionUtil.getInstance(mContext).getSP("inte_pid");
        String  inte_list_pid = SharePreferentionUtil.getInstance(mContext).getSP("inte_list_pid");
        // Only the row whose p_id equals the stored parent id restores a selection. With
        // "inte_pid" 3 and "inte_list_pid" 12, the row with p_id 3 selects the child whose p_id is
        // 12, and every other row stays unselected.
        if (!TextUtils.isEmpty(inte_pid) && Integer.valueOf(inte_pid)==p_id){
            for (int j = 0; j < pro_id_new_list.size(); j++) {
                if (Integer.valueOf(inte_list_pid)==pro_id_new_list.get(j).getP_id()){
                    chapterHolder.floow.setIndexItemSelected(j);
                }
            }
        }

        chapterHolder.floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
            @Override
            public void onItemClick(int position, String item) {
                positions = position;
                int p_id1 = pro_id_new_list.get(positions).getP_id();
                String p_name1 = pro_id_new_list.get(positions).getP_name();
                // p_id is the enclosing row's id, captured when the row was bound, so the saved
                // parent always matches the chooser that was tapped.
                SharePreferentionUtil.getInstance(mContext).putSP("inte_pid",""+p_id);
                SharePreferentionUtil.getInstance(mContext).putSP("inte_list_pid",""+p_id1);
                // Both ids are saved before setData(1), so the rebind it triggers restores exactly
                // this choice in this row and drops it everywhere else.
                setData(1);
                mListener.OnItemClick(p_id1, p_name1);
            }
        });


    }

    @Override
    public int getItemCount() {
        return info.size();
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }


    class ChapterHolder extends RecyclerView.ViewHolder {


        private final TextView name;
        private final MultiLineChooseLayout floow;
        private final TextView change;

        public ChapterHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            change = view.findViewById(R.id.change);
            floow = view.findViewById(R.id.floow);

        }
    }


    public interface OnItemClickListener {
        void OnItemClick(int id, String name);


        void OnItemClicks(int positions, View targetView);
    }
}
