/*
 * Backs an ExpandableListView of collected-question groups, where each group has one child row
 * holding a RecyclerView of its chapters. Tapping an open group header collapses it. A type 2
 * group opens at once when its data is loaded; otherwise its chapters are fetched and the group
 * opens when the reply reaches onScuess. Other types start practice directly. Both chapter taps
 * and direct group taps launch CSDoExActivity through startExercise.
 */
package io.dcloud.chongshi.adapter.cstopic;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.csdoexeces.CSDoExActivity;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.cstopic.CSCollBankBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.topic.CSBankCollPresenter;
import io.dcloud.chongshi.util.OtherUtils;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collected questions in groups, laid out as CSWrongAdapter. The type 2 group expands, fetching its chapters through
 * CSBankCollPresenter first if needed; the other groups go straight to CSDoExActivity.
 */
public class CSDoCollAdapter extends BaseExpandableListAdapter implements Contract.BaseView {
    private final List<CSCollBankBean> grouplist;
    private final Activity mContext;
    private final ExpandableListView expandableListView;
    /**
     * The group whose chapters were last requested; the reply in onScuess is stored into it.
     */
    private CSCollBankBean loading;

    public CSDoCollAdapter(List<CSCollBankBean> grouplist, Activity mContext, ExpandableListView expandableListView) {
        this.grouplist = grouplist;
        this.mContext = mContext;
        this.expandableListView = expandableListView;
    }

    @Override
    public int getGroupCount() {
        return grouplist.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The whole chapter list is a single child row.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return grouplist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child object is the group's data, which is null until it has been fetched.
        return grouplist.get(groupPosition).getData();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bz_wrong, parent, false);
        }
        CSCollBankBean group = grouplist.get(groupPosition);
        // Only type 2 groups show the arrow and can expand. For them the title moves to the names
        // field and the bottom divider is hidden.
        boolean expandable = group.getType() == 2;
        TextView name = convertView.findViewById(R.id.name);
        TextView names = convertView.findViewById(R.id.names);
        ImageView arrow = convertView.findViewById(R.id.sta_imag);
        name.setText(expandable ? "" : group.getTitle());
        names.setText(expandable ? group.getTitle() : "");
        arrow.setVisibility(expandable ? View.VISIBLE : View.GONE);
        arrow.setBackgroundResource(isExpanded ? R.mipmap.cs_zhan : R.mipmap.cs_live_he);
        convertView.findViewById(R.id.bottom_view).setVisibility(expandable ? View.GONE : View.VISIBLE);
        convertView.findViewById(R.id.bottom_views).setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        // The listener is set on every bind, so it captures this bind's group, position and
        // expanded state.
        convertView.findViewById(R.id.lin_expand).setOnClickListener(v -> {
            if (isExpanded) {
                expandableListView.collapseGroup(groupPosition);
            } else if (!expandable) {
                // Practice launches only when OtherUtils.isFastClick returns true.
                if (OtherUtils.isFastClick()) {
                    startExercise(group.getType(), 0);
                }
            } else if (group.getData() != null) {
                expandableListView.expandGroup(groupPosition);
            } else {
                loading = group;
                Map<String, Object> map = new HashMap<>();
                // The subject id comes from the hosting activity's sid intent extra, and the group
                // type chooses which collection to fetch.
                map.put("sid", mContext.getIntent().getStringExtra("sid"));
                map.put("type", group.getType());
                // A new presenter per fetch reports back to this adapter's onScuess or onFaile.
                new CSBankCollPresenter(this).getData(BaseActivity.returnToken(mContext), map);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail, parent, false);
        }
        CSCollBankBean group = grouplist.get(groupPosition);
        CSCollBankBean.DataBean data = group.getData();
        RecyclerView recycler = convertView.findViewById(R.id.recycleview);
        // The chapter list is built only once the group's data has been loaded.
        if (data != null && recycler != null) {
            List<CSCollBankBean.DataBean.SqListBean> sq_list = data.getSq_list();
            // A fresh ItemAdapter and layout manager are set on every bind of the child row.
            ItemAdapter items = new ItemAdapter(sq_list);
            recycler.setLayoutManager(new LinearLayoutManager(mContext));
            recycler.setAdapter(items);
            items.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.re && OtherUtils.isFastClick()) {
                    // A chapter tap practises that chapter, passing its sq_id as tq_id.
                    startExercise(group.getType(), sq_list.get(position).getSq_id());
                }
            });
        }
        return convertView;
    }

    /** Practises collected questions (t_dotype 2); tq_id 0 takes the whole group. */
    private void startExercise(int type, int tq_id) {
        Intent intent = new Intent(mContext, CSDoExActivity.class);
        // The fixed extras mark a collection practice; only type and tq_id vary. For example,
        // group type 2 and chapter 15 send type 2 with tq_id 15.
        intent.putExtra("t_dotype", 2);
        intent.putExtra("type", type);
        intent.putExtra("tq_id", tq_id);
        intent.putExtra("tag", 3);
        intent.putExtra("style", 2);
        intent.putExtra("h_type", 2);
        intent.putExtra("s_type", "[-1]");
        mContext.startActivity(intent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public void onScuess(Object data) {
        // A reply that arrives with no pending group is dropped.
        if (data instanceof CSCollBankBean && loading != null) {
            CSCollBankBean bean = (CSCollBankBean) data;
            if (bean.getErr() == 0 && bean.getData() != null) {
                loading.setData(bean.getData());
                // indexOf finds the group's position in grouplist by equals. Expanding and
                // notifying then redraw it with its chapter row.
                expandableListView.expandGroup(grouplist.indexOf(loading));
                notifyDataSetChanged();
            } else {
                ToastUtil.showText(mContext, bean.getMsg());
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        // Messages containing CSConstants.hostError show the generic network error string; any
        // other message is shown as received.
        if (msg != null && msg.contains(CSConstants.hostError)) {
            ToastUtil.showText(mContext, mContext.getResources().getString(R.string.net_error));
        } else {
            ToastUtil.showText(mContext, msg);
        }
    }

    static class ItemAdapter extends BaseQuickAdapter<CSCollBankBean.DataBean.SqListBean, BaseViewHolder> {
        ItemAdapter(List<CSCollBankBean.DataBean.SqListBean> data) {
            super(R.layout.wrong_item_info, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CSCollBankBean.DataBean.SqListBean item) {
            // Each chapter row shows its name and question total. The whole row, R.id.re, is
            // registered as the child click that getChildView handles.
            helper.setText(R.id.name, item.getName()).setText(R.id.num, "共" + item.getTotal() + "道");
            helper.addOnClickListener(R.id.re);
        }
    }
}
