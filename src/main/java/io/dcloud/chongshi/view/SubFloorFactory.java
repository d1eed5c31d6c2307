/*
 * Builds the views for one reply floor under a question by inflating item_comment_floor and
 * showing either its content section or its hidden-floor section. In buildSubFloor, atype 1 shows
 * a fixed answer label with the avatar hidden and, when pictures exist, a 3-column image grid
 * whose taps open CSPhotoViewActivity. Any other atype is shown as the student, using the name,
 * phone and avatar saved through SharePreferentionUtil. In both branches a 20dp icon is placed
 * before the content text through CenterAlignImageSpan, which centres the drawable vertically on
 * its text line.
 */
package io.dcloud.chongshi.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.csmy.CSPhotoViewActivity;
import io.dcloud.chongshi.adapter.csmine.MyImageAdapter;
import io.dcloud.chongshi.bean.csmine.CSQuestListBean;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;

import java.util.ArrayList;

public class SubFloorFactory  {
    /**
     * Holds the icon picked in the latest buildSubFloor call; both branches assign it before its
     * bounds are set.
     */
    Drawable icon;


    /**
     * 组装正常的评论楼层
     */
    public View buildSubFloor(final CSQuestListBean.DataBean.QuesBean.RepsBean cmt, final ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout's root layout_ attributes are not applied and
        // the caller must attach the returned view.
        View v = mInflater.inflate(R.layout.item_comment_floor, null);

        RelativeLayout showSubContentlayout =
                (RelativeLayout) v.findViewById(R.id.show_sub_floor_content);
        RelativeLayout hideSubContentlayout =
                (RelativeLayout) v.findViewById(R.id.hide_sub_floor_content);
        showSubContentlayout.setVisibility(View.VISIBLE);
        hideSubContentlayout.setVisibility(View.GONE);

        TextView tvTime = (TextView) v.findViewById(R.id.sub_time);
        TextView tvUser = (TextView) v.findViewById(R.id.sub_floor_username);
        TextView tvContent = (TextView) v.findViewById(R.id.sub_floor_content);
        TextView teName = (TextView) v.findViewById(R.id.teacher_name);
        CircleImageView head = v.findViewById(R.id.head);
        RecyclerView re_img = v.findViewById(R.id.re_img);
        Log.e("tag", "buildSubFloor: "+cmt.getPic_urls()+"=="+cmt.getContent() );

        //设置Content楼层内容
        tvTime.setText(DateUtil.getStringTime(cmt.getUpd_at()));
        int atype = cmt.getAtype();
        // The two leading spaces leave room for the icon: the span replaces only index 0 to 1,
        // which leaves one space between icon and text.
        String ccc = "  "+cmt.getContent();
        SpannableString spannableString = new SpannableString(ccc);
        String thead = cmt.getThead();
        if(atype ==1){
            head.setVisibility(View.GONE);
            teName.setText("问题回复");
            tvUser.setText("");
            if(!TextUtils.isEmpty(thead))
                Glide.with(parent.getContext()).load("http://"+thead).into(head);
            icon = parent.getContext().getResources().getDrawable(R.mipmap.cs_da);

            // The grid is set up only when pic_urls is non-null; an empty list still gets a grid
            // with no cells.
            if(cmt.getPic_urls()!=null){
                Log.e("tag", "buildSubFloor: " );
                re_img.setLayoutManager(new GridLayoutManager(parent.getContext(),3));
                MyImageAdapter imageAdapter = new MyImageAdapter(1,cmt.getPic_urls());
                re_img.setAdapter(imageAdapter);
                imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if(view.getId()==R.id.img){
                            Intent intent =new Intent(parent.getContext(), CSPhotoViewActivity.class);
                            // The cast needs getPic_urls() to be an ArrayList at runtime; the
                            // tapped position and type 2 are passed along so the viewer opens on
                            // that picture.
                            intent.putStringArrayListExtra("list",(ArrayList<String>)cmt.getPic_urls());
                            intent.putExtra("currentPosition",position);
                            intent.putExtra("type",2);
                            parent.getContext().startActivity(intent);
                        }
                    }
                });
            }
        }else{
            teName.setText("");
            //学生
            head.setVisibility(View.VISIBLE);
            String stu_name = SharePreferentionUtil.getInstance(parent.getContext()).getSP("stu_name");
            String phone = SharePreferentionUtil.getInstance(parent.getContext()).getSP("phone");
            String stu_file = SharePreferentionUtil.getInstance(parent.getContext()).getSP("stu_file");
            if(!TextUtils.isEmpty(stu_file))
                Glide.with(parent.getContext()).load("http://"+stu_file).into(head);
            // When no student name is saved, the stored phone is shown instead.
            if(TextUtils.isEmpty(stu_name))
                tvUser.setText(phone);
            else
                tvUser.setText(stu_name);

            icon = parent.getContext().getResources().getDrawable(R.mipmap.wen);
        }
        // The icon is forced to 20x20 dp whatever its own size; CenterAlignImageSpan uses these
        // bounds to centre it.
        int intrinsicWidth = DensityUtil.dp2px(parent.getContext(),20);
        int intrinsicHeight = DensityUtil.dp2px(parent.getContext(),20);
        icon.setBounds(0,0,intrinsicWidth,intrinsicHeight);//这里设置图片的大小


        spannableString.setSpan( new CenterAlignImageSpan(icon),0, 1, ImageSpan.ALIGN_BASELINE);
        // Adds 12 pixels between lines on top of the normal spacing, with multiplier 1.
        tvContent.setLineSpacing(12, 1);
        tvContent.setText(spannableString);
        return v;
    }


    /**
     * 组装隐藏楼层
     */
    public View buildSubHideFloor(final ViewGroup parent) {
        // Uses the same layout with only the hidden-floor section visible and its progress bar
        // hidden.
        LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = mInflater.inflate(R.layout.item_comment_floor, null);
        RelativeLayout showSubContentlayout =
                (RelativeLayout) v.findViewById(R.id.show_sub_floor_content);
        RelativeLayout hideSubContentlayout =
                (RelativeLayout) v.findViewById(R.id.hide_sub_floor_content);
        showSubContentlayout.setVisibility(View.GONE);
        hideSubContentlayout.setVisibility(View.VISIBLE);

        TextView tvHide = (TextView) v.findViewById(R.id.hide_text);
        View progressBar = v.findViewById(R.id.hide_pb);
        progressBar.setVisibility(View.GONE);

        return v;
    }

    /**
     * Like buildSubHideFloor but leaves the progress bar as inflated.
     */
    public View buildSubHideFloors(final ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = mInflater.inflate(R.layout.item_comment_floor, null);
        RelativeLayout showSubContentlayout =
                (RelativeLayout) v.findViewById(R.id.show_sub_floor_content);
        RelativeLayout hideSubContentlayout =
                (RelativeLayout) v.findViewById(R.id.hide_sub_floor_content);
        showSubContentlayout.setVisibility(View.GONE);
        hideSubContentlayout.setVisibility(View.VISIBLE);
        return v;
    }

    /**
     * Non-static inner class, so it can only be created through a SubFloorFactory instance.
     */
    public class CenterAlignImageSpan extends ImageSpan {
        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centres the drawable on the midpoint of ascent and descent around baseline y.
            // Example: y 100, ascent -40, descent 10 give a midpoint of 85; a 20-pixel-tall
            // drawable gives transY 75, drawn at 72 after the 3-pixel nudge.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
            // save and restore keep the translation from shifting whatever the canvas draws next.
            canvas.save();
            canvas.translate(x, transY-3);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
