/*
 * Shows the user's collected classes as RecyclerView rows, one title per row. When the class year
 * is nonzero, the year is put in front of the class name. Tapping a row saves the class id under
 * "courseId" in shared preferences and then passes the row's bean, id and title to the EventT
 * callback. setData swaps in a new list and redraws every row. setEvent must be called before any
 * row is tapped, because the click handler calls the callback without checking for null.
 */
package io.dcloud.chongshi.adapter.cscourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.csmine.CSCollProBean;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.view.RoundedBackgroundSpan;

import java.util.List;

public class CSCollectCourseTwoAdapter extends RecyclerView.Adapter {
    /**
     * Must not be null, because getItemCount calls size() on it directly.
     */
    private List<CSCollProBean.DataBean.CollClassListBean> list;
    private RoundedBackgroundSpan span;
    private Drawable drawable;
    public Context mContext;
    private EventT event;

    public CSCollectCourseTwoAdapter(List<CSCollProBean.DataBean.CollClassListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setData(List<CSCollProBean.DataBean.CollClassListBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns this, so the call can be chained straight after the constructor.
     */
    public CSCollectCourseTwoAdapter setEvent(EventT event){
        this.event = event;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cs_collect_course_two, viewGroup,false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // onCreateViewHolder only creates HandViewHolder, so this check passes for every row.
        if (viewHolder instanceof HandViewHolder){
            final HandViewHolder collectHolder = (HandViewHolder)viewHolder;
            CSCollProBean.DataBean.CollClassListBean collClassListBean = list.get(position);
            int year = list.get(position).getYear();
            // A year of 0 means no prefix. Otherwise the year digits are joined to the name with
            // no separator; for example, year 5 and name "Math" show "5Math".
            if (year == 0){
                collectHolder.collect_course_titie.setText(collClassListBean.getName());
            }else {
                collectHolder.collect_course_titie.setText(year+collClassListBean.getName());
            }

            // The listener keeps the position from bind time but reads the list again at click
            // time. If the list is swapped without a redraw, the click can refer to a different
            // entry.
            collectHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = list.get(position).getId();
                    // The id is saved before joinClass runs, so code reached from the callback can
                    // already read "courseId".
                    SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("courseId", id+"");
                    if (year == 0){
                        String name = list.get(position).getName();
                        event.joinClass(collClassListBean,id,name);
                    }else {
                        String name = list.get(position).getName();
                        // Builds the same string as the displayed title, so the callback gets
                        // exactly what the user saw.
                        String s = year +name;
                        event.joinClass(collClassListBean,id,s);
                    }
                }
            });
        }
    }

    private OnItemClickListener mListener;
    public void setOnItemClickListener(OnItemClickListener listener){
        mListener=listener;
    }
    /**
     * item点击事件
     */
    public interface OnItemClickListener
    {
        void OnItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_titie;
        TextView collect_course_number;

        public HandViewHolder(View itemView) {
            super(itemView);
            collect_course_titie = itemView.findViewById(R.id.collect_course_titie);
            collect_course_number = itemView.findViewById(R.id.collect_course_number);
        }
    }

    /**
     * Called with the tapped class bean, its id and its title, with the year prefix included when
     * the year is nonzero.
     */
    public interface EventT{
        void joinClass(CSCollProBean.DataBean.CollClassListBean collClassListBean,int id,String name);
    }
}
