/*
 * Lists handout folders and keeps the screen's manage-mode widgets in step with a set of ticked
 * beans. Every change to that set goes through changed(), which recomputes whether all rows are
 * ticked, updates the select-all box, its label and the count, then redraws the list. Deleting
 * removes each ticked folder from disk under path and from the list. If nothing is left, it hides
 * the toolbar action and the delete bar. Rows react to clicks only in manage mode.
 */
package io.dcloud.chongshi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.JiangYiBean;
import io.dcloud.chongshi.util.FileUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Downloaded handouts, one row per folder. In manage mode rows can be ticked, all ticked and deleted, and the
 * screen's select-all box, its label and the ticked count follow.
 */
public class HandOutAdapters extends RecyclerView.Adapter<HandOutAdapters.MyViewHolder> {
    private final Context context;
    private final List<JiangYiBean> list;
    private final CheckBox isSelect;
    private final TextView all;
    private final TextView numText;
    private final TextView toolbarRightTest;
    private final RelativeLayout reDelete;
    private final String path;
    /**
     * Ticked rows, held by bean. Membership uses JiangYiBean's equals and hashCode, so two equal
     * beans count as one.
     */
    private final Set<JiangYiBean> selected = new HashSet<>();
    /**
     * While false, checkboxes are hidden and row clicks do nothing.
     */
    private boolean guan;

    /** An empty path means the handout folder getExternalFilesDir("")/JiangYi/<stu_id>/<class_type>/. */
    public HandOutAdapters(Context context, List<JiangYiBean> list, CheckBox isSelect, TextView all, TextView numText,
                           String path, TextView toolbarRightTest, RelativeLayout reDelete) {
        this.context = context;
        this.list = list;
        this.isSelect = isSelect;
        this.all = all;
        this.numText = numText;
        this.toolbarRightTest = toolbarRightTest;
        this.reDelete = reDelete;
        SharePreferentionUtil sp = SharePreferentionUtil.getInstance(context);
        // For example, with stu_id 12 and class_type 3, the folder ends in JiangYi/12/3/, and a
        // bean named ch1 maps to JiangYi/12/3/ch1.
        this.path = !TextUtils.isEmpty(path) ? path
                : context.getExternalFilesDir("") + "/JiangYi/" + sp.getSP("stu_id") + "/" + sp.getSP("class_type") + "/";
        // The manage action is shown only when there is at least one folder.
        toolbarRightTest.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Turns manage mode on or off. */
    public void setGuan(boolean guan) {
        this.guan = guan;
        notifyDataSetChanged();
    }

    public void selectAll() {
        // Adds every current row; changed() then finds the set size equal to the list size and
        // ticks the select-all box.
        selected.addAll(list);
        changed();
    }

    public void unSelectAll() {
        selected.clear();
        changed();
    }

    public void deletingData() {
        // Iterator.remove keeps the walk valid while rows are dropped. The list is the caller's
        // own object, so the caller sees the removals too.
        for (Iterator<JiangYiBean> it = list.iterator(); it.hasNext(); ) {
            JiangYiBean bean = it.next();
            if (selected.contains(bean)) {
                // Each folder's path is the base path plus the bean's name.
                FileUtil.deleteDir(new File(path + bean.getName()));
                it.remove();
            }
        }
        selected.clear();
        changed();
        if (list.isEmpty()) {
            toolbarRightTest.setVisibility(View.GONE);
            reDelete.setVisibility(View.GONE);
        }
    }

    private void changed() {
        // An empty list never counts as all selected, so the box ends unticked after the last row
        // is deleted. For example, 3 rows with 3 ticked gives true, the cancel label and a count
        // of 3.
        boolean allSelected = !list.isEmpty() && selected.size() == list.size();
        isSelect.setChecked(allSelected);
        isSelect.setBackgroundResource(allSelected ? R.drawable.gou : R.drawable.moren);
        all.setText(allSelected ? "取消" : "全选");
        numText.setText("共" + selected.size() + "个");
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hand_out, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        JiangYiBean bean = list.get(position);
        holder.name.setText(bean.getName());
        // The count is the number of detail entries in that folder.
        holder.num.setText("共" + bean.getDetailBeans().size() + "个");
        boolean on = selected.contains(bean);
        holder.check.setVisibility(guan ? View.VISIBLE : View.GONE);
        holder.check.setChecked(on);
        holder.check.setBackgroundResource(on ? R.drawable.gou : R.drawable.moren);
        holder.itemView.setOnClickListener(v -> {
            if (!guan) {
                return;
            }
            // Toggles the row: remove returns false when the bean was not ticked, so it is added
            // instead.
            if (!selected.remove(bean)) {
                selected.add(bean);
            }
            changed();
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox check;
        TextView name;
        TextView num;

        MyViewHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.check);
            name = itemView.findViewById(R.id.name);
            num = itemView.findViewById(R.id.num);
        }
    }
}
