/*
 * Lists reply comments, filling each row's time, text and user name from the bound entry. The list
 * starts as null, so the count is 0 until setHideList, setOpenList or setRealList supplies one.
 * All three setters store the given list reference and redraw in the same way. Tapping a row calls
 * onItemClick on the listener with that row's position. The adapter itself never calls
 * onItemClickAll or onItemPick.
 */
package io.dcloud.chongshi.adapter.cscourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.cscourse.CSLinkInfoBean;

import java.util.List;

public class CSCommentItemsAdapter extends RecyclerView.Adapter<CSCommentItemsAdapter.MyViewHolder> {
    /**
     * Null until setOnItemClickListener runs. The row click handler calls it without a check, so
     * it must be set before rows can be tapped.
     */
    private OnItemClickListener onItemClickListener = null;
    private Context context;
    /**
     * Holds the caller's own list object, not a copy, so changes made through this adapter are
     * seen by the caller.
     */
    private List<CSLinkInfoBean.CommentBean.SonBean> list;
    public CSCommentItemsAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public CSCommentItemsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_layout,parent,false);
        CSCommentItemsAdapter.MyViewHolder viewHolder = new CSCommentItemsAdapter.MyViewHolder(view,viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final CSCommentItemsAdapter.MyViewHolder holder, final int position) {
        // A row is only bound when getItemCount is above zero, and that requires a non-null list.
        holder.time.setText(list.get(position).getComment_time());
        holder.desc.setText(list.get(position).getComment_text());
        holder.name.setText(list.get(position).getUser_name());
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time, not re-read at click time.
                onItemClickListener.onItemClick(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view can be attached before any data arrives.
        return list==null?0:list.size();
    }

    public void setHideList(List<CSLinkInfoBean.CommentBean.SonBean> list){
        this.list = list;
        notifyDataSetChanged();
    }
    public void setOpenList(List<CSLinkInfoBean.CommentBean.SonBean> list){
        this.list = list;
        notifyDataSetChanged();
    }
    public void setRealList(List<CSLinkInfoBean.CommentBean.SonBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Empties the stored list in place. Because the list is shared by reference, the list the
     * caller passed in is emptied as well. If no list was ever set, nothing happens.
     */
    public void clearData(){
        if (list!=null) {
            list.clear();
            notifyDataSetChanged();
        }
    }
    /**
     * Unlike getItemCount, this has no null check and needs a list to have been set first.
     */
    public int getData(){
        return list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView desc;
        TextView name;
        TextView time;
        public MyViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            desc = itemView.findViewById(R.id.desc);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemClickAll();
        void onItemPick();
    }
}
