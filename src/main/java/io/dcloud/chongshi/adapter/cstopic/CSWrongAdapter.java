/*
 * Shows wrong-question banks as an expandable list in which each group is one CSWrongBankBean and
 * has exactly one child row holding a RecyclerView of that bank's sq_list entries. Groups of type
 * 2 expand on tap, and opening one collapses the group tapped before it, so the field position
 * follows the open group. Taps on groups of other types, and taps on a child item, start
 * CSDoExActivity with fixed extras. The field listBeans remembers the last tapped group; onScuess
 * stores a loaded DataBean on it and re-expands position, so a result lands on whichever group was
 * tapped most recently. Rows are forced to the screen width measured in the three-argument
 * constructor.
 */
package io.dcloud.chongshi.adapter.cstopic;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.csdoexeces.CSDoExActivity;
import io.dcloud.chongshi.bean.OrderInfo;
import io.dcloud.chongshi.bean.cstopic.CSWrongBankBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.util.OtherUtils;

import java.util.List;

public class CSWrongAdapter extends BaseExpandableListAdapter implements Contract.BaseView {
    List<CSWrongBankBean> grouplist;
    List<CSWrongBankBean> childList;
    private List<OrderInfo.orderBean> orderBean;
    Activity mContext;
    private int screenWidth;
    /**
     * Held so the click handler, onGroupExpanded and onScuess can expand or collapse groups
     * directly.
     */
    private ExpandableListView expandableListView;
    /**
     * Index of the last tapped or expanded group. It starts at 0, is set by the group click
     * handler before it expands, and is read again when the posted expand runs and when onScuess
     * arrives.
     */
    private int position;
    /**
     * Group bound most recently in getGroupView; it is only read there.
     */
    private CSWrongBankBean listBean;
    /**
     * Group of the most recent click. onScuess writes its loaded data into this bean.
     */
    private CSWrongBankBean listBeans;

    public CSWrongAdapter(List<CSWrongBankBean> grouplist, Activity mContext, ExpandableListView expandableListView) {
        this.grouplist = grouplist;
        this.mContext = mContext;
        this.expandableListView = expandableListView;
        //获取屏幕宽度
        Display display = mContext.getWindowManager().getDefaultDisplay();
        // Every group and child row gets this width in its layout params, so rows span the screen
        // whatever width the list would otherwise give them.
        screenWidth = display.getWidth();
    }
    /**
     * Keeps the given list by reference, replacing the one from the constructor, and redraws all
     * groups.
     */
    public void setData(List<CSWrongBankBean> list) {
        this.grouplist = list;
        notifyDataSetChanged();
    }

    public CSWrongAdapter(List<CSWrongBankBean> list) {
        this.childList = list;
    }

    @Override
    public int getGroupCount() {
        return grouplist.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has one child row, and that row lists all of the group's entries in its own
        // RecyclerView.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return grouplist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group this is always 0, so child ids repeat across groups;
        // hasStableIds reports false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bz_wrong, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The third argument is the view type, 0 for every group row.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        convertView.setLayoutParams(lp);

        if (grouplist != null && grouplist.size() > 0) {
            listBean = grouplist.get(groupPosition);
            // Type 2 groups get the expand icon and show the title in names with bottom_view
            // hidden. Any other type hides the icon, clears names and shows the title in name
            // instead, so a recycled row never keeps text from the other layout.
            if (listBean.getType() == 2) {
                holder.img_select.setVisibility(View.VISIBLE);
                Log.e("tag", "getGroupView: " + listBean.getTitle());
                holder.names.setText(listBean.getTitle());
                holder.bottom_view.setVisibility(View.GONE);
            } else {
                holder.img_select.setVisibility(View.GONE);
                holder.names.setText("");
                holder.bottom_view.setVisibility(View.VISIBLE);
                holder.name.setText(listBean.getTitle());
            }
        }
        ViewHolder finalHolder = holder;
        holder.lin_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // previous is read before position is overwritten. For example, with group 0 last
                // tapped and group 3 now tapped, previous is 0, position becomes 3, group 0 is
                // collapsed and group 3 expanded.
                int previous = CSWrongAdapter.this.position;
                CSWrongAdapter.this.position = groupPosition;
                if (grouplist.size() > 0) {
                    listBeans = grouplist.get(groupPosition);
                }
                // isExpanded is the value passed when this row was bound, so the tap acts on the
                // state the row was drawn with.
                if (isExpanded) {
                    finalHolder.bottom_views.setVisibility(View.GONE);
                    finalHolder.img_select.setBackground(mContext.getResources().getDrawable(R.mipmap.cs_live_he));
                    expandableListView.collapseGroup(groupPosition);
                } else {
                    // Only type 2 groups expand. Other types open the exercise screen directly,
                    // which matches getGroupView hiding their expand icon.
                    if (listBeans.getType() == 2) {
                        if (previous != groupPosition) {
                            expandableListView.collapseGroup(previous);
                        }
                        finalHolder.bottom_views.setVisibility(View.VISIBLE);
                        finalHolder.img_select.setBackground(mContext.getResources().getDrawable(R.mipmap.cs_zhan));
                        // Tapping happens on the UI thread, so runOnUiThread runs this at once.
                        // position has already been set to groupPosition, so onGroupExpanded finds
                        // nothing else to collapse on this path.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                expandableListView.expandGroup(position);
                                expandableListView.deferNotifyDataSetChanged();
                            }
                        });
                    } else {
                        // The screen is started only when OtherUtils.isFastClick() returns true,
                        // which keeps repeated taps from opening it again.
                        if (OtherUtils.isFastClick()) {
                            Intent int_pager = new Intent(mContext, CSDoExActivity.class);
                            int_pager.putExtra("t_dotype", 3);
                            int_pager.putExtra("type",listBeans.getType());
                            int_pager.putExtra("tag", 3);
                            int_pager.putExtra("style", 3);
                            int_pager.putExtra("h_type", 2);
                            // Same extras as the child-item launch below, except that no tq_id is
                            // sent, so the screen is opened for the whole group's type.
                            int_pager.putExtra("s_type", "[-1]");
                            mContext.startActivity(int_pager);
                        }
                    }
                }

            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderDetail holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail, parent, false);
            holder = new ViewHolderDetail(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderDetail) convertView.getTag();
        }
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        convertView.setLayoutParams(lp);
        // The child rows always come from the group's own data. When data is null, the list is
        // cleared so a recycled view shows nothing from another group.
        CSWrongBankBean.DataBean data = grouplist.get(groupPosition).getData();
        if (data != null) {
            List<CSWrongBankBean.DataBean.SqListBean> sq_list = data.getSq_list();
            // A new item adapter is built on every bind, so click listeners always refer to the
            // current group's sq_list and groupPosition.
            CSWrongItemAdapter cswbAdapter = new CSWrongItemAdapter(1, sq_list);
            if (holder.project != null) {
                holder.project.setLayoutManager(new LinearLayoutManager(mContext));
                holder.project.setAdapter(cswbAdapter);
            }
            cswbAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.re:
                            if (OtherUtils.isFastClick()) {
                                // position here is the item index inside sq_list, not the
                                // adapter's group field.
                                int sq_id = sq_list.get(position).getSq_id();
                                Intent int_pager = new Intent(mContext, CSDoExActivity.class);
                                int_pager.putExtra("t_dotype", 3);
                                // tq_id is the tapped item's sq_id, and type comes from the group
                                // this child row belongs to.
                                int_pager.putExtra("type", grouplist.get(groupPosition).getType());
                                int_pager.putExtra("tq_id", sq_id);
                                int_pager.putExtra("tag", 3);
                                int_pager.putExtra("style", 3);
                                int_pager.putExtra("h_type", 2);
                                int_pager.putExtra("s_type", "[-1]");
                                mContext.startActivity(int_pager);
                            }
                            break;
                    }
                }
            });
            cswbAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
        } else if (holder.project != null) {
            holder.project.setAdapter(null);
        }

        return convertView;
    }

    /**
     * Keeps at most one group open when groups are expanded from outside the click handler.
     * Expanding group 5 while position is 2 collapses group 2, then records 5.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        if (position != -1 && position != groupPosition) {
            expandableListView.collapseGroup(position);
        }
        position = groupPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows themselves are not selectable; taps are handled by views inside the nested
        // RecyclerView.
        return false;
    }

    @Override
    public void onScuess(Object data) {
        // Only a CSWrongBankBean whose getErr() is 0 and whose data is non-null changes anything.
        // Other results, and onFaile, leave the list as it is.
        if (data instanceof CSWrongBankBean) {
            CSWrongBankBean data1 = (CSWrongBankBean) data;
            if (data1 != null && data1.getErr() == 0) {
                CSWrongBankBean.DataBean data2 = data1.getData();
                if (data2 != null) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The loaded data goes on the last tapped group and is then shown by
                            // expanding position. getChildView reads it back through grouplist,
                            // which works because listBeans is the same bean held in that list.
                            listBeans.setData(data2);
                            expandableListView.expandGroup(position);
                            expandableListView.deferNotifyDataSetChanged();

                        }
                    });

                }
            }
        }

    }

    @Override
    public void onFaile(String msg) {

    }

    /**
     * Caches the group row's views, found once when the row is inflated and reused through the
     * view tag.
     */
    static class ViewHolder {
        TextView name;
        TextView names;
        LinearLayout lin_expand;
        ImageView img_select;
        private View bottom_view, bottom_views;

        public ViewHolder(View itemView) {
            name = itemView.findViewById(R.id.name);
            names = itemView.findViewById(R.id.names);
            img_select = itemView.findViewById(R.id.sta_imag);
            lin_expand = itemView.findViewById(R.id.lin_expand);
            bottom_view = itemView.findViewById(R.id.bottom_view);
            bottom_views = itemView.findViewById(R.id.bottom_views);
        }

    }

    /**
     * Holds the child row's RecyclerView, looked up by R.id.recycleview.
     */
    static class ViewHolderDetail {
        RecyclerView project;
        TextView class_name;
        public ViewHolderDetail(View itemView) {
            project = itemView.findViewById(R.id.recycleview);
        }

    }

    public void setData() {

    }
}
