/*
 * Renders a lesson catalogue and always adds one footer row at the end. Each lesson row shows a
 * watched percentage with a matching image, the duration in minutes, the instructor's name with
 * its last character as avatar text, and the title. When a lesson's replay is still being
 * generated, the title gets a tag and a different image. getItemCount adds one to the list size,
 * and getItemViewType marks that last position as FOOT_VIEW. onCreateViewHolder then builds the
 * footer from the footer layout and CSCourseCollQuesAdapter's FootHolder. Row clicks go to the
 * optional OnItemClickListener, except for lessons whose replay is still being generated.
 */
package io.dcloud.chongshi.adapter.cscourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.bean.cscourse.CSCourseTabBean;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.util.OtherUtils;
import io.dcloud.chongshi.util.ToastUtil;
import io.dcloud.chongshi.util.XMathUtil;
import io.dcloud.chongshi.view.RoundedBackgroundSpan;

import java.util.List;

public class CSCopySowCatalogueAdapter extends RecyclerView.Adapter {
    /**
     * Footer view type. All other positions use the default type from super, which is 0, so the
     * two types never collide.
     */
    private static final int FOOT_VIEW = 1;
    /**
     * Must not be null: getItemCount and getItemViewType both call size() on it.
     */
    private List<CSCourseTabBean.DataBean.ListBean> list;
    private Drawable drawable;
    public Context mContext;

    public CSCopySowCatalogueAdapter(List<CSCourseTabBean.DataBean.ListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setData(List<CSCourseTabBean.DataBean.ListBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == FOOT_VIEW){
            // Inflated with no parent, so any layout params on the layout's root element are
            // ignored.
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            // The footer holder comes from CSCourseCollQuesAdapter, not from this class. Because
            // it is not a HandViewHolder, onBindViewHolder leaves it untouched.
            CSCourseCollQuesAdapter.FootHolder holder = new CSCourseCollQuesAdapter.FootHolder(view);
            return holder;
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cs_copy_sow_catalogue, viewGroup,false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof HandViewHolder){
            final HandViewHolder handHolder = (HandViewHolder)viewHolder;
            String play_instructor = list.get(position).getPlay_instructor();
            List<CSCourseTabBean.DataBean.ListBean.RectBean> rect = list.get(position).getRect();

            // Only the first rect entry drives the progress display; later entries only affect the
            // duration label below.
            if (rect != null && rect.size()>0){
                int studied_at = rect.get(0).getLecture_at();
                String total_at = rect.get(0).getTotal_at();
                if (!TextUtils.isEmpty(total_at)){
                    // The isNumeric check comes before Integer.valueOf, so a non-numeric total_at
                    // never reaches the parse.
                    if(OtherUtils.isNumeric(total_at)){
                        int t_at = Integer.valueOf(total_at);
                        // s is compared with "NaN" and is otherwise parsed with Integer.valueOf,
                        // so any other value must be a plain integer string.
                        String s = XMathUtil.pronum(studied_at, t_at);
                        // Converts to double so the division keeps its fraction. For example, 3 of
                        // 600 gives 0.005, which becomes 0.5 after multiplying by 100.
                        Double aDouble = Double.valueOf(studied_at)/Double.valueOf(t_at);
                        aDouble = aDouble*100;
                        // A progress above 0 but below 1 percent is shown as 1%, so a lesson the
                        // user barely started still shows some progress. For example, the 0.5
                        // above lands here.
                        if (aDouble >0 && aDouble <1){
                            handHolder.copy_sow_catalogue_bright_img.setImageResource(R.mipmap.cs_course_live_back);
                            handHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.VISIBLE);
                            handHolder.copy_sow_catalogue_ash_plan_text.setText("已看1%");
                        }else{
                            if (!s.equals("NaN")){
                                Integer integer = Integer.valueOf(s);

                                // Above 85 percent uses the ash image; for example, 86 gets the
                                // ash image and 85 gets the live-back image.
                                if (integer > 85){
                                    handHolder.copy_sow_catalogue_bright_img.setImageResource(R.mipmap.cs_copy_sow_catalogue_ash_img);
                                }else {
                                    handHolder.copy_sow_catalogue_bright_img.setImageResource(R.mipmap.cs_course_live_back);
                                }
                                // At exactly 0 the progress text is hidden instead of showing
                                // "0%".
                                if (integer == 0){
                                    handHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.GONE);
                                }else {
                                    handHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.VISIBLE);
                                    handHolder.copy_sow_catalogue_ash_plan_text.setText("已看"+integer+"%");
                                }
                            }
                        }

                    }else {
                        handHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.GONE);
                        handHolder.copy_sow_catalogue_bright_img.setImageResource(R.mipmap.cs_course_live_back);
                    }
                }else {
                    handHolder.copy_sow_catalogue_bright_img.setImageResource(R.mipmap.cs_course_live_back);
                }
            }else {
                handHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.GONE);
                handHolder.copy_sow_catalogue_bright_img.setImageResource(R.mipmap.cs_course_live_back);
            }

            // Without rect entries, the duration comes from play_duration. With them, every entry
            // overwrites the label, so the last entry's total_at decides the text. A non-numeric
            // total_at shows 0 minutes.
            if (rect == null || rect.isEmpty()){
                int time = list.get(position).getPlay_duration();
                int i = DateUtil.changeMinute(time);
                handHolder.copy_sow_catalogue_ash_time_text.setText("时长："+i+"分钟");
            }else {
                if (rect != null && rect.size()>0){
                    for (int i=0;i<rect.size();i++){
                        String total_at = rect.get(i).getTotal_at();
                        if(OtherUtils.isNumeric(total_at)){
                            int time = DateUtil.changeMinute(Integer.valueOf(total_at));
                            handHolder.copy_sow_catalogue_ash_time_text.setText("时长："+time+"分钟");
                        }else {
                            handHolder.copy_sow_catalogue_ash_time_text.setText("时长:0分钟");
                        }
                    }
                }
            }

            handHolder.copy_sow_catalogue_ash_hand_text.setText(play_instructor);
            // When the name is non-empty, its last character becomes the avatar text; for example,
            // "ABC" shows "C".
            if (!TextUtils.isEmpty(play_instructor)){
                int length = play_instructor.length();
                if (length > 0){
                    // The isEmpty check above guarantees length is at least 1, so length-1 is a
                    // valid start index.
                    String substring = play_instructor.substring(length-1);
                    handHolder.copy_sow_catalogue_ash_hand_img_text.setVisibility(View.VISIBLE);
                    handHolder.copy_sow_catalogue_ash_hand_img_text.setText(substring);
                }
            }else {
                handHolder.copy_sow_catalogue_ash_hand_img_text.setVisibility(View.GONE);
            }
            int live_status = list.get(position).getLive_status();
            String play_name = list.get(position).getPlay_name();
            // Status 2 marks a lesson whose replay is still being generated. The same value blocks
            // the click further down.
            if (live_status == 2){
                SpannableStringBuilder s2 = new SpannableStringBuilder();
                s2.append(" "+"回放生成中"+" ");
                // The tag text is seven characters long: a space, five characters and a space.
                // Span 0 to 6 covers the first six, so the rounded background leaves out the
                // trailing space. That space and the next append leave two spaces before the name.
                s2.setSpan(new RoundedBackgroundSpan(ContextCompat.getColor(mContext, R.color.view_gray),ContextCompat.getColor(mContext, R.color.huisu)),0,6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                s2.append(" ");
                s2.append(play_name);
                handHolder.copy_sow_catalogue_ash_title.setText(s2);
                // Hides the duration and replaces whatever progress image was set above. The else
                // branch makes the duration visible again, because reused holders may still carry
                // this state.
                handHolder.copy_sow_catalogue_ash_time_text.setVisibility(View.GONE);
                handHolder.copy_sow_catalogue_bright_img.setImageResource(R.mipmap.cs_live_huifang);
            }else {
                handHolder.copy_sow_catalogue_ash_time_text.setVisibility(View.VISIBLE);
                handHolder.copy_sow_catalogue_ash_title.setText(play_name);
            }

            handHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read again at click time instead of using the value from bind
                    // time.
                    int live_status = list.get(position).getLive_status();
                    if (live_status == 2){
                        ToastUtil.showText(mContext,"回放生成中,请耐心等待");
                    }else {
                        // The listener is optional; without one, taps on normal lessons do
                        // nothing.
                        if (mListener != null){
                            mListener.OnItemClick(v,position);
                        }
                    }
                }
            });
        }
    }
    private CSCopySowCatalogueAdapter.OnItemClickListener mListener;
    public void setOnItemClickListener(CSCopySowCatalogueAdapter.OnItemClickListener listener){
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
        // Always one more than the list size for the footer; an empty list shows only the footer.
        return list.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // position + 1 == size + 1 reduces to position == size, which is the last position, one
        // past the last list index.
        if(position + 1 == (list.size() + 1)){
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        ImageView copy_sow_catalogue_ash_img;
        ImageView copy_sow_catalogue_bright_img;
        TextView copy_sow_catalogue_ash_title;
        TextView copy_sow_catalogue_ash_plan_text;
        TextView copy_sow_catalogue_ash_time_text;
        ImageView copy_sow_catalogue_ash_hand_img;
        TextView copy_sow_catalogue_ash_hand_img_text;
        TextView copy_sow_catalogue_ash_hand_text;

        public HandViewHolder(View itemView) {
            super(itemView);
            copy_sow_catalogue_ash_img = itemView.findViewById(R.id.copy_sow_catalogue_ash_img);
            copy_sow_catalogue_bright_img = itemView.findViewById(R.id.copy_sow_catalogue_bright_img);
            copy_sow_catalogue_ash_title = itemView.findViewById(R.id.copy_sow_catalogue_ash_title);
            copy_sow_catalogue_ash_plan_text = itemView.findViewById(R.id.copy_sow_catalogue_ash_plan_text);
            copy_sow_catalogue_ash_time_text = itemView.findViewById(R.id.copy_sow_catalogue_ash_time_text);
            copy_sow_catalogue_ash_hand_img = itemView.findViewById(R.id.copy_sow_catalogue_ash_hand_img);
            copy_sow_catalogue_ash_hand_img_text = itemView.findViewById(R.id.copy_sow_catalogue_ash_hand_img_text);
            copy_sow_catalogue_ash_hand_text = itemView.findViewById(R.id.copy_sow_catalogue_ash_hand_text);
        }
    }

    static class FootHolder extends RecyclerView.ViewHolder {
        private ProgressBar mTvFoot;
        private TextView load_text;
        private TextView load_complete;
        private RelativeLayout foot_lin;
        public FootHolder(View itemView) {
            super(itemView);
            mTvFoot = (ProgressBar) itemView.findViewById(R.id.mtv_foot);
            load_text = (TextView) itemView.findViewById(R.id.load_text);
            load_complete = (TextView) itemView.findViewById(R.id.load_complete);
            // The constructor hides the progress bar and loading text and shows only the
            // end-of-list text.
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = (RelativeLayout) itemView.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");
        }
    }
}
