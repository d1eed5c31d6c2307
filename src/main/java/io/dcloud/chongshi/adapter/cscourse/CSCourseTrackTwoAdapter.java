/*
 * Binds a list of study-history records to RecyclerView rows. Each row shows when the record was
 * made, how many minutes were studied, a subject and course line, and the video name.
 * onCreateViewHolder inflates the row layout into a HandViewHolder, and onBindViewHolder fills its
 * views from the record at the given position. Records of type 2 get a fixed-size icon in front of
 * the name through CenterAlignImageSpan, which centres the image on the text line.
 */
package io.dcloud.chongshi.adapter.cscourse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.live.chat.util.DensityUtil;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.cscourse.CSCourseTrackBean;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.view.RoundedBackgroundSpan;

import java.util.List;

/**
 * @function 学习记录
 */
public class CSCourseTrackTwoAdapter extends RecyclerView.Adapter {
    public Context mContext;
    /**
     * Backing list, read by position and used for the item count. The caller owns it and must
     * notify the adapter after changing it.
     */
    private List<CSCourseTrackBean.DataBean.ListBean> listBean;
    private EventT event;
    private RoundedBackgroundSpan span;
    private Drawable drawable;
    public CSCourseTrackTwoAdapter(List<CSCourseTrackBean.DataBean.ListBean> listBean, Context mContext) {
        this.listBean = listBean;
        this.mContext = mContext;
    }

    /**
     * Returns this, so the call can be chained straight after the constructor.
     */
    public CSCourseTrackTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cs_course_track_two, parent, false);
        return new CSCourseTrackTwoAdapter.HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HandViewHolder rvholder = (HandViewHolder) holder;
        String kc_name = listBean.get(position).getKc_name();
        String km_name = listBean.get(position).getKm_name();
        CSCourseTrackBean.DataBean.ListBean listBean1 = listBean.get(position);
        int cord_at = listBean1.getCord_at();
        listBean1.getCord_lecture_at();
        // cord_at is passed as an int to DateUtil.getStringEnd, and the formatted result becomes
        // the row's time text.
        String stringEnd = DateUtil.getStringEnd(cord_at);
        String cord_name = listBean1.getCord_name();
        int cord_dur = listBean1.getCord_dur();
        int cord_years = listBean1.getCord_years();
        rvholder.track_time.setText(stringEnd);//时间
        // The duration is in seconds and shown in whole minutes. 1 to 59 seconds would truncate to
        // 0, so that range is shown as 1 minute. Examples: 45 gives "本次学习1分钟", 125 gives 125/60 =
        // 2 minutes, and 0 gives 0 minutes.
        if (cord_dur > 0 && cord_dur <60){
            rvholder.history_study_time.setText("本次学习1分钟");
        }else {
            rvholder.history_study_time.setText("本次学习" + cord_dur / 60+"分钟");//学习时长=cord_dur
       }
        // The line is hidden only when both names are empty. If just one is empty, the other is
        // still shown next to the separator.
        if (TextUtils.isEmpty(kc_name)&&TextUtils.isEmpty(km_name)){
            rvholder.histoey_course_name.setVisibility(View.GONE);
        }else {
            rvholder.histoey_course_name.setVisibility(View.VISIBLE);
            // A nonzero year is placed directly in front of the course name with no space. For
            // example, years 3 with course "X" gives "km_name |  3X".
            if (cord_years == 0){
                rvholder.histoey_course_name.setText(km_name + " |  " + kc_name);
            }else {
                rvholder.histoey_course_name.setText(km_name + " |  " + cord_years + kc_name);//非0时课程名前带年份
            }
        }
        rvholder.history_schedule.setVisibility(View.GONE);//进度不要了
        int cord_typ = listBean1.getCord_typ();// 视频类型，直播|回播
        // Because views are recycled, this resets any extra spacing left on this view by an
        // earlier type 2 row.
        rvholder.history_text.setLineSpacing(0, 1);
        // Type 1 and any type other than 2 show the plain name. Only type 2 gets the icon.
        if (cord_typ == 1){
            rvholder.history_text.setText(cord_name);
        }else if (cord_typ == 2){//直播
            // The drawable is fetched again on each type 2 bind and stored in the field. The field
            // therefore holds the icon of the most recently bound row of that type.
            drawable = mContext.getResources().getDrawable(R.mipmap.cs_course_live_lesson);
           int width = DensityUtil.dp2px(mContext, 40);
            int height =  DensityUtil.dp2px(mContext, 16);
            // The two leading spaces give the span a character to replace. The image covers the
            // first one, and the second stays as a gap before the name.
            String content = "  "+cord_name;
            SpannableString spannableString = new SpannableString(content);
            // Bounds must be set before the span measures or draws the drawable. 40 by 16 dp fixes
            // both the icon size and the space ImageSpan reserves for it.
            drawable.setBounds(0,0,width,height);
            // The span covers only index 0, the first of the two spaces.
            spannableString.setSpan(new CenterAlignImageSpan(drawable), 0, 1, 1);
            // Set only in this branch; other rows reset it to the default above.
            rvholder.history_text.setLineSpacing(12,1);
            rvholder.history_text.setText(spannableString);// 视频名称
        }else {
            rvholder.history_text.setText(cord_name);
        }
        rvholder.itemView.setOnClickListener(new View.OnClickListener() {//item的单击事件
            @Override
            public void onClick(View view) {

            }
        });

    }
    /**
     * 与文字垂直居中对齐的ImageSpan
     */
    public class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        /**
         * Centres the image on the text's vertical middle instead of ImageSpan's usual alignment.
         * y is the baseline, ascent is negative and descent is positive, so (y+descent +
         * y+ascent)/2 is the middle of the glyphs; subtracting half the drawable height puts the
         * image's middle there. Example: y 50, ascent -30, descent 8 gives (58+20)/2 = 39. A
         * 16-pixel-high image then gives 39-8 = 31, drawn at 28 after the 3-pixel lift.
         */
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
            // save and restore keep the translation from affecting later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(x, transY-3);//图片再上移3像素
            drawable.draw(canvas);
            canvas.restore();
        }
    }
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView track_time;      // 时间
        TextView history_study_time;//学习时间
        TextView histoey_course_name;// 课程名称
        TextView history_text;//视频名字
        TextView history_schedule;//观看进度

        public HandViewHolder(View view) {
            super(view);
            track_time = (TextView) view.findViewById(R.id.track_time);
            history_study_time=(TextView)view.findViewById(R.id.history_study_time);
            histoey_course_name=(TextView)view.findViewById(R.id.histoey_course_name);
            history_text=(TextView)view.findViewById(R.id.history_text);
            history_schedule=(TextView)view.findViewById(R.id.history_schedule);
        }
    }

    public interface EventT{
        void joinClass(List kc_page, int position);
    }

    @Override
    public int getItemCount() {
        // The count matches the list exactly; this adapter adds no footer row.
        return listBean.size();
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }




}
