/*
 * Shows chapter types as selectable items. A list of booleans runs parallel to the data and
 * records which items are selected. Item 0 cannot be selected together with the others: selecting
 * it clears every other item, selecting any other item clears item 0, and clearing the last other
 * item selects item 0 again. After each tap the listener gets the view, position and name, and
 * getSelect returns the selected data items in list order. Selected items are drawn in the theme
 * colour, and the rest are drawn in black on grey.
 */
package io.dcloud.chongshi.adapter.cstopic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.cstopic.CSChapterBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CSTypeAdapter extends RecyclerView.Adapter<CSTypeAdapter.MyViewHolder> {

    private Context context;
    private List<CSChapterBean.DataBean> list;

    // selection state per item; only the first item is selected initially
    private List<Boolean> booleanlist = new ArrayList<>();

    public static HashMap<Integer, Boolean> isSelected;

    public CSTypeAdapter(Context context, List<CSChapterBean.DataBean> list) {
        this.context = context;
        this.list = list;
        init();
    }

    /**
     * Called from the constructor to build one flag per item with only item 0 set. A null list
     * leaves the flags empty.
     */
    public void init() {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    booleanlist.add(true);
                } else {
                    booleanlist.add(false);
                }
            }
        }
    }

    /**
     * Walks the flags and collects the data item at each set index, so the result keeps list
     * order; no selection gives an empty list.
     */
    public List<CSChapterBean.DataBean> getSelect() {
        List<CSChapterBean.DataBean> list_newselect = new ArrayList<>();
        if (booleanlist != null) {
            for (int i = 0; i < booleanlist.size(); i++) {
                if (booleanlist.get(i)) {
                    if (list != null) {
                        list_newselect.add(list.get(i));
                    }
                }
            }
        }
        return list_newselect;
    }

    /**
     * Appends a full set of flags rather than resetting them, so the flags must be cleared first
     * (setUnSelect does this). It then redraws every item.
     */
    public void Select() {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    booleanlist.add(true);
                } else {
                    booleanlist.add(false);
                }
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Clears only item 0 and redraws it. This needs at least one flag to exist.
     */
    public void inits() {
        booleanlist.set(0, false);
        this.notifyItemChanged(0);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.question_types, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final CSChapterBean.DataBean dataBean = list.get(position);
        String name = dataBean.getName();
        holder.tv.setText(name);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace starting from [T,F,F]. Tapping 2 gives [F,F,T], and tapping 2 again
                // empties the selection, so item 0 is set back to [T,F,F]. From [F,T,T], tapping 0
                // clears the flags and rebuilds them as [T,F,F].
                if (booleanlist.get(position)) {
                    if (position == 0) {
                        if (onItemListener != null) {
                            onItemListener.onClick(view, position, dataBean.getName());
                        }
                        // Tapping item 0 while it is already selected keeps it selected and
                        // reports the tap once, returning before the shared callback below.
                        return;
                    }
                    booleanlist.set(position, false);
                    CSTypeAdapter.this.notifyItemChanged(position);
                    if (getSelect().size() == 0) {
                        booleanlist.set(0, true);
                        CSTypeAdapter.this.notifyItemChanged(0);
                    }
                } else {
                    // Clears the opposite side first, either the other items or item 0, and then
                    // sets the tapped flag. This order leaves the tapped item selected.
                    setUnSelect(position);
                    booleanlist.set(position, true);
                    CSTypeAdapter.this.notifyItemChanged(position);
                }
                if (onItemListener != null) {
                    onItemListener.onClick(view, position, dataBean.getName());
                }
            }
        });

        // Colours are set on every bind, so a recycled view never keeps the look of the item it
        // showed before.
        if (booleanlist.get(position)) {
            holder.tv.setTextColor(context.getResources().getColor(R.color.theme_color));
            holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.cs_theme_shallow_four));
        } else {
            holder.tv.setTextColor(context.getResources().getColor(R.color.use_black));
            holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.gray_da_four));
        }
    }

    /**
     * Tapping item 0 rebuilds the flags with only item 0 set; tapping any other item only clears
     * item 0 and leaves the other selections as they are.
     */
    public void setUnSelect(int position) {
        if (position == 0) {
            booleanlist.clear();
            Select();
        } else {
            inits();
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, even though init and getSelect allow a null list.
        return list.size();
    }

    private OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv;
        LinearLayout lin_type;

        public MyViewHolder(View itemView) {
            super(itemView);
            lin_type = itemView.findViewById(R.id.lin_type);
            tv = itemView.findViewById(R.id.text);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListener != null) {
                        onItemListener.onClick(v, getLayoutPosition(), list.get(getLayoutPosition()).getName());
                    }
                }
            });
        }

    }

    public interface OnItemListener {
        void onClick(View view, int position, String name);
    }

}
