/*
 * Binds each replay lesson of a live course into a card. The course-name and time fields are
 * hidden. The card shows the courseware name, the teacher, a badge with the teacher's last
 * character and the length in minutes, plus the percentage watched when there is progress. Live
 * state 3 gets the watchable styling and every other state the pending one. Row clicks go to
 * OnItemClickListener with the position.
 */
package io.dcloud.chongshi.adapter.cscourse;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.cslive.CSLiveVideoBean;
import io.dcloud.chongshi.util.XMathUtil;

import java.util.List;

/** A live course's replay lessons: name, teacher, length, share watched and replay state. */
public class CSLiveLessonAdapter extends RecyclerView.Adapter<CSLiveLessonAdapter.HandViewHolder> {
    private final List<CSLiveVideoBean.DataBean.ListBean> list;
    private final FragmentActivity activity;
    private OnItemClickListener mListener;

    public CSLiveLessonAdapter(List<CSLiveVideoBean.DataBean.ListBean> list, FragmentActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public HandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HandViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cs_playback_time_two, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HandViewHolder holder, int position) {
        CSLiveVideoBean.DataBean.ListBean bean = list.get(position);
        holder.histoey_course_name.setVisibility(View.GONE);
        holder.history_time.setVisibility(View.GONE);
        holder.history_text.setText(bean.getLive_courseware());
        String instructor = bean.getLive_instructor();
        holder.hand_name.setText(instructor);
        if (TextUtils.isEmpty(instructor)) {
            holder.hand_text.setVisibility(View.GONE);
        } else {
            holder.hand_text.setVisibility(View.VISIBLE);
            // The badge shows only the final character of the name. An empty or null name hides
            // the badge.
            holder.hand_text.setText(instructor.substring(instructor.length() - 1));
        }
        // With study records, the length is their total_at and the progress the last one's.
        int duration = bean.getLive_duration();
        // "0" is the no-progress value, which hides the percentage.
        String pronum = "0";
        List<CSLiveVideoBean.DataBean.ListBean.RectBean> rect = bean.getRect();
        if (rect != null && rect.size() > 0) {
            CSLiveVideoBean.DataBean.ListBean.RectBean last = rect.get(rect.size() - 1);
            if (!TextUtils.isEmpty(last.getTotal_at())) {
                // The record's numeric total_at replaces the lesson length for both the percentage
                // and the minutes shown.
                duration = Integer.valueOf(last.getTotal_at());
            }
            // Progress is computed from the last record's lecture_at against the chosen duration
            // and comes back as text.
            pronum = XMathUtil.pronum(last.getLecture_at(), duration);
        }
        // Hides the label when the text is zero, NaN, or contains the infinity sign.
        if (pronum.equals("0") || pronum.equals("NaN") || pronum.contains("∞")) {
            holder.history_schedule.setVisibility(View.GONE);
        } else {
            holder.history_schedule.setVisibility(View.VISIBLE);
            holder.history_schedule.setText("已看" + pronum + "%");
        }
        // Integer division drops the remainder, so 3599 seconds shows as 59 minutes.
        holder.total_at.setText("时长" + duration / 60 + "分钟");
        // Only state 3 is styled as playable. Every other state shows the replay-being-generated
        // styling.
        if (bean.getLive_states() == 3) {
            holder.re_back.setBackgroundResource(R.mipmap.livea_img);
            holder.state.setBackgroundResource(R.drawable.loginpopbuttona);
            holder.state_text.setText("点击观看");
            holder.state_text.setTextColor(activity.getResources().getColor(R.color.datanumbe));
        } else {
            holder.re_back.setBackgroundResource(R.mipmap.livee_img);
            holder.state.setBackgroundResource(R.drawable.bg_white_four);
            holder.state_text.setText("回放生成中");
            holder.state_text.setTextColor(activity.getResources().getColor(R.color.databule));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class HandViewHolder extends RecyclerView.ViewHolder {
        TextView histoey_course_name, history_text, history_schedule, history_time, total_at;
        TextView hand_name, hand_text, state_text;
        RelativeLayout re_back, state;

        HandViewHolder(View view) {
            super(view);
            histoey_course_name = view.findViewById(R.id.histoey_course_name);
            history_text = view.findViewById(R.id.history_text);
            history_schedule = view.findViewById(R.id.history_schedule);
            history_time = view.findViewById(R.id.history_time);
            total_at = view.findViewById(R.id.total_at);
            hand_name = view.findViewById(R.id.hand_name_text);
            hand_text = view.findViewById(R.id.hand_text);
            state_text = view.findViewById(R.id.state_text);
            re_back = view.findViewById(R.id.re_back);
            state = view.findViewById(R.id.state);
            view.setOnClickListener(v -> {
                if (mListener != null) {
                    // Passes the layout position at click time; the listener looks the lesson up
                    // itself.
                    mListener.OnItemClick(v, getLayoutPosition());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
