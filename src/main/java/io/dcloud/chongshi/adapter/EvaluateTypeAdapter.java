/*
 * Shows a list of strings as tags. The tag at defSelect gets the theme colour and background, and
 * every other tag gets black text on grey. A click only reports the position and text to
 * OnItemListener, so the listener must call setDefSelect itself for the highlight to move.
 * setDefSelect redraws the whole list.
 */
package io.dcloud.chongshi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;

import java.util.List;

/** Single-choice text tags; setDefSelect marks the chosen one, a click only tells OnItemListener. */
public class EvaluateTypeAdapter extends RecyclerView.Adapter<EvaluateTypeAdapter.MyViewHolder> {

    private final Context context;
    private final List<String> list;
    /**
     * -1 matches no position, so nothing is highlighted until setDefSelect is called.
     */
    private int defSelect = -1;
    private OnItemListener onItemListener;

    public EvaluateTypeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setDefSelect(int position) {
        defSelect = position;
        // A full refresh, so both the previously and the newly highlighted rows are rebound.
        notifyDataSetChanged();
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.question_types, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tv.setText(list.get(position));
        if (position == defSelect) {
            holder.tv.setTextColor(context.getResources().getColor(R.color.theme_color));
            holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.cs_theme_shallow_four));
        } else {
            holder.tv.setTextColor(context.getResources().getColor(R.color.use_black));
            holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.gray_da_four));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        LinearLayout lin_type;

        MyViewHolder(View itemView) {
            super(itemView);
            lin_type = itemView.findViewById(R.id.lin_type);
            tv = itemView.findViewById(R.id.text);
            itemView.setOnClickListener(v -> {
                if (onItemListener != null) {
                    // The text passed is read from the list at the row's current layout position.
                    onItemListener.onClick(v, getLayoutPosition(), list.get(getLayoutPosition()));
                }
            });
        }
    }

    public interface OnItemListener {
        /**
         * position is the row index; item is the tag text at that index.
         */
        void onClick(View view, int position, String item);
    }
}
