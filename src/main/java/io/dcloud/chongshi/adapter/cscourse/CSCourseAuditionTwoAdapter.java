/*
 * Shows audition lessons in a RecyclerView list: each row has a lesson name led by an inline icon,
 * a time label and, when an instructor is set, the instructor's name plus a badge with its last
 * character. The list is given to the constructor or swapped through setData, and the EventT set
 * with setEvent gets the tapped lesson and its position. CenterAlignImageSpan places the icon so
 * it sits vertically centred on the name's text rather than resting on the baseline.
 */
package io.dcloud.chongshi.adapter.cscourse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.live.chat.util.DensityUtil;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.cscourse.CSAuditionBean;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.view.RoundedBackgroundSpan;

import java.util.List;

public class CSCourseAuditionTwoAdapter extends RecyclerView.Adapter {
    public Context mContext;
    /**
     * Rows are read from this list on every bind, so a caller mutating it must then call setData
     * or another notify method itself.
     */
    private List<CSAuditionBean.DataBean.PlayClBean> list;
    private OnItemClickListener mListener;
    private Drawable drawable;
    private RoundedBackgroundSpan span;

    public CSCourseAuditionTwoAdapter(List<CSAuditionBean.DataBean.PlayClBean> list, Context context) {
        this.list = list;
        mContext = context;
    }

    /**
     * Replaces the list reference and redraws every row; a null list would fail in getItemCount.
     */
    public void setData(List<CSAuditionBean.DataBean.PlayClBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public CSCourseAuditionTwoAdapter setEvent(EventT event) {
        this.event = event;

        return this;
    }

    /**
     * Read at tap time rather than bind time, so a later setEvent also covers rows already on
     * screen.
     */
    private EventT event;

    public interface EventT {


        void joinClass(CSAuditionBean.DataBean.PlayClBean newCourseHistoryBeans, int position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cs_course_audition_two, parent, false);
        return new HandViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // Copied into a final local so the click listener below can capture it.
        final int position = i;
        CSCourseAuditionTwoAdapter.HandViewHolder holder1 = (CSCourseAuditionTwoAdapter.HandViewHolder) holder;
        CSAuditionBean.DataBean.PlayClBean playClBean = list.get(position);

        // The int from DateUtil.changeMinute is shown as the minute count in the time label.
        int min = DateUtil.changeMinute(playClBean.getPlay_duration());
        holder1.course_audition_time.setText("时长：" + min + "分钟");
        // A null or empty instructor hides both instructor views; setting them to GONE here
        // matters because recycled holders may still show an earlier row's instructor.
        if (playClBean.getPlay_instructor() == null || playClBean.getPlay_instructor().length() == 0) {
            holder1.course_audition_text.setVisibility(View.GONE);
            holder1.course_audition_hand_text.setVisibility(View.GONE);
        } else {

            String play_instructor = playClBean.getPlay_instructor();
            if (play_instructor.length() > 0) {
                // Takes only the last character, for example "Li Ming" gives "g", which is shown
                // in the round badge.
                String substring = play_instructor.substring(play_instructor.length() - 1);
                holder1.course_audition_text.setVisibility(View.VISIBLE);
                holder1.course_audition_hand_text.setVisibility(View.VISIBLE);
                holder1.course_audition_hand_text.setText("" + substring);
                holder1.course_audition_hand_text.setBackgroundResource(R.drawable.yuan_hands_background);
                holder1.course_audition_text.setText(playClBean.getPlay_instructor());
            }

        }

        // Loaded again on every bind and kept in a shared field, so the field only ever holds the
        // drawable of the latest bound row.
        drawable = mContext.getResources().getDrawable(R.mipmap.course_audition_img);

        // The icon is drawn at 40 by 16 dp whatever its real size, converted to pixels for this
        // screen.
        int intrinsicWidth = DensityUtil.dp2px(mContext, 40);
        int interinsicHeight = DensityUtil.dp2px(mContext, 16);
        // The leading spaces give the image span a character to replace
        String str = "  " + playClBean.getPlay_name();
        SpannableString ss = new SpannableString(str);
        // ImageSpan sizes itself from the drawable's bounds, so without this the icon would take
        // no space.
        drawable.setBounds(0, 0, intrinsicWidth, interinsicHeight);
        // Covers only index 0, the first of the two spaces; the second space stays as a gap
        // between icon and name.
        ss.setSpan(new CSCourseAuditionTwoAdapter.CenterAlignImageSpan(drawable), 0, 1, 1);

        holder1.name.setLineSpacing(12f, 1f);
        holder1.name.setText(ss);
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setEvent must have been called before any row is tapped, since event is used
                // without a null check.
                event.joinClass(playClBean, position);
            }
        });
    }

    public class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text,
                         int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centres the icon on the midpoint of ascent and descent: with baseline y=100, ascent
            // -30, descent 8 and an icon 48 px high, (108+70)/2 - 24 = 65.
            int transY = ((y + fm.descent + y + fm.ascent) / 2) - b.getBounds().bottom / 2;
            canvas.save();
            // Moves the icon a further 3 px up from the computed centre.
            canvas.translate(x, transY - 3);
            b.draw(canvas);
            canvas.restore();
        }
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView course_audition_time;
        ImageView course_audition_hand_img;
        TextView course_audition_hand_text;
        TextView course_audition_text;

        public HandViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            course_audition_time = (TextView) view.findViewById(R.id.course_audition_time);
            course_audition_hand_img = (ImageView) view.findViewById(R.id.course_audition_hand_img);
            course_audition_hand_text = (TextView) view.findViewById(R.id.course_audition_hand_text);
            course_audition_text = (TextView) view.findViewById(R.id.course_audition_text);
        }
    }

    //添加点击事件
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /*定义一个点击回调接口*/
    public interface OnItemClickListener {
        /**
         * Passes the tapped view and its adapter position.
         */
        void OnItemClick(View v, int position);
    }
}
