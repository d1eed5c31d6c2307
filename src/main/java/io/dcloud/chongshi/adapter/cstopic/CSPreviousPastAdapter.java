/*
 * Shows one row per list item, with the item's getN_name() value in the row's TextView, and
 * reports taps through an optional listener. The list comes from the constructor or from setData.
 * Each holder's click handler reads the current listener and the row's layout position only when
 * the tap happens, so a listener set after rows already exist still receives clicks.
 */
package io.dcloud.chongshi.adapter.cstopic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.cstopic.CSPreviousPastBean;

import java.util.List;

/** The past or mock papers; a click tells OnItemClickListener. */
public class CSPreviousPastAdapter extends RecyclerView.Adapter<CSPreviousPastAdapter.MyViewHolder> {
    /**
     * Null is allowed: getItemCount then reports zero rows, so onBindViewHolder is never reached.
     */
    private List<CSPreviousPastBean.DataBean.TpListBean> list;
    private final Activity activity;
    private OnItemClickListener mListener;

    public CSPreviousPastAdapter(List<CSPreviousPastBean.DataBean.TpListBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    /**
     * Keeps the caller's list reference without copying it and redraws every row. Later edits to
     * that same list show only after another notify call.
     */
    public void setData(List<CSPreviousPastBean.DataBean.TpListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_cs_previous_past, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.name.setText(list.get(position).getN_name());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(v -> {
                // With no listener set, taps are ignored.
                if (mListener != null) {
                    // The layout position is the row as currently drawn, and it can lag behind
                    // adapter changes that have not yet been laid out.
                    mListener.OnItemClick(v, getLayoutPosition());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
