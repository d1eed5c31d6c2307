/*
 * Shows a list of strings as plain tags using the question_types layout, one text per row, with no
 * selection or click handling.
 */
package io.dcloud.chongshi.adapter.csmine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;

import java.util.List;

/**
 * Unlike EvaluateTypeAdapter on the same layout, this adapter sets only the text and leaves each
 * row's colour and background as inflated.
 */
public class CSFeedItemAdapter extends RecyclerView.Adapter<CSFeedItemAdapter.MyViewHolder> {
    private final Context mContext;
    private final List<String> list;

    public CSFeedItemAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.question_types, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.text.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // The list must not be null.
        return list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        MyViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }
}
