/*
 * Feeds a CSQuesListFragment's question list. Each row shows an icon-prefixed title, the question
 * text, time, project and type tags, up to three images, and any replies drawn by a FloorView. The
 * displayed name and avatar come from the current user's shared preferences, not from the
 * question. Every position is its own view type and its holder is marked non-recyclable, so rows
 * are never reused across positions. setData appends to the list rather than replacing it, and
 * clear empties it without notifying.
 */
package io.dcloud.chongshi.adapter.csmine;

import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.csmy.CSPhotoViewActivity;
import io.dcloud.chongshi.adapter.cscourse.CSCommentItemsAdapter;
import io.dcloud.chongshi.bean.SubComments;
import io.dcloud.chongshi.bean.csmine.CSQuestListBean;
import io.dcloud.chongshi.fragment.csquestion.CSQuesListFragment;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.view.FloorView;
import io.dcloud.chongshi.view.SubFloorFactory;

import java.util.ArrayList;
import java.util.List;

public class CSCommentAdapters extends RecyclerView.Adapter<CSCommentAdapters.MyViewHolder> {

    List<CSQuestListBean.DataBean.QuesBean> list;
    private CSQuesListFragment mContext;
    private CSCommentItemsAdapter commentItemAdapter;
    private FloorView floors_parent;
    private String path;
    private String path2;
    private String path3;
    private Drawable d;
    int position = 0;

    public CSCommentAdapters(CSQuesListFragment context, List<CSQuestListBean.DataBean.QuesBean> list) {
        mContext = context;
        this.list = list;
    }

    /**
     * Empties the list in place without notifyDataSetChanged, so the caller must refresh the view
     * or follow with setData.
     */
    public void clear() {
        if (list != null) {
            list.clear();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext.getContext()).inflate(R.layout.item_comment, parent, false);
        return new MyViewHolder(view, viewType);
    }


    /**
     * Appends a page to the existing list, so repeated calls accumulate rows. The list must be
     * non-null here, even though getItemCount tolerates null.
     */
    public void setData(List<CSQuestListBean.DataBean.QuesBean> list1) {
        list.addAll(list1);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // This works with getItemViewType returning the position to keep each holder tied to one
        // row. As a result, enabled states and loaded images set below never carry over into
        // another row.
        holder.setIsRecyclable(false);
        CSQuestListBean.DataBean.QuesBean quesBean = list.get(position);
        String call = SharePreferentionUtil.getInstance(mContext.getContext()).getSP("phone");
        String nickname = SharePreferentionUtil.getInstance(mContext.getContext()).getSP("stu_name");
        String pic_url = SharePreferentionUtil.getInstance(mContext.getContext()).getSP("stu_file");
        final List<String> pic_urls = quesBean.getPic_urls();
        if ((pic_urls != null) && (pic_urls.size() > 0)) {
            holder.lin_image.setVisibility(View.VISIBLE);
            if (pic_urls.size() == 1) {
                holder.image2.setEnabled(false);
                holder.image3.setEnabled(false);
                if (pic_urls.get(0).contains("http")) {
                    path = pic_urls.get(0);
                } else {
                    path = "http://" + pic_urls.get(0);
                }
                Glide.with(mContext).load(path).into(holder.image1);
            } else if (pic_urls.size() == 2) {
                holder.image3.setEnabled(false);
                if (pic_urls.get(0).contains("http")) {
                    path = pic_urls.get(0);
                    path2 = pic_urls.get(1);
                } else {
                    path = "http://" + pic_urls.get(0);
                    path2 = "http://" + pic_urls.get(1);
                }
                Glide.with(mContext).load(path).into(holder.image1);
                Glide.with(mContext).load(path2).into(holder.image2);
            } else if (pic_urls.size() == 3) {
                if (pic_urls.get(0).contains("http")) {
                    path = pic_urls.get(0);
                    path2 = pic_urls.get(1);
                    path3 = pic_urls.get(2);
                } else {
                    path = "http://" + pic_urls.get(0);
                    path2 = "http://" + pic_urls.get(1);
                    path3 = "http://" + pic_urls.get(2);
                }

                Glide.with(mContext).load(path).into(holder.image1);
                Glide.with(mContext).load(path2).into(holder.image2);
                Glide.with(mContext).load(path3).into(holder.image3);
            }
        }

        Glide.with(mContext).load("http://" + pic_url).into(holder.head);
        holder.desc.setText(quesBean.getContent());
        if (TextUtils.isEmpty(nickname)) {
            holder.name.setText(call);
        } else {
            holder.name.setText(nickname);
        }

        String stringTime = DateUtil.getStringTime(quesBean.getAt());
        holder.time.setText(stringTime);
        holder.project.setText(quesBean.getPname());//项目tag名字
        holder.ques_type.setText(quesBean.getQtname());//项目内容标签名字
        // A fresh CSCommentItemsAdapter is created on every bind. setOnclick must come after this
        // line because it registers on this field.
        commentItemAdapter = new CSCommentItemsAdapter(mContext.getContext());
        setOnclick();
        List<CSQuestListBean.DataBean.QuesBean.RepsBean> reps = quesBean.getReps();
        // Replies reach the FloorView wrapped in SubComments. Comments, position, fragment and
        // factory are all set before init(), which comes last. Without replies, the view with id
        // view is hidden instead.
        if (reps != null && reps.size() > 0) {
            SubComments comments = new SubComments(reps);
            if (holder.floors_parent != null) {
                holder.floors_parent.setComments(comments);
                holder.floors_parent.setPosition(position);
                holder.floors_parent.setFragment(mContext);
                holder.floors_parent.setFactory(new SubFloorFactory());
                holder.floors_parent.init();
            }
        } else {
            holder.viewById.setVisibility(View.GONE);
        }

        holder.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext.getActivity(), CSPhotoViewActivity.class);
                intent.putStringArrayListExtra("list", (ArrayList<String>) pic_urls);
                intent.putExtra("currentPosition", 0);
                intent.putExtra("type", 1);
                mContext.getActivity().startActivity(intent);
            }
        });
        holder.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext.getActivity(), CSPhotoViewActivity.class);
                intent.putStringArrayListExtra("list", (ArrayList<String>) pic_urls);
                intent.putExtra("currentPosition", 1);
                intent.putExtra("type", 1);
                mContext.getActivity().startActivity(intent);
            }
        });
        holder.image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext.getActivity(), CSPhotoViewActivity.class);
                intent.putStringArrayListExtra("list", (ArrayList<String>) pic_urls);
                intent.putExtra("currentPosition", 2);
                intent.putExtra("type", 1);
                mContext.getActivity().startActivity(intent);
            }
        });

        // The title gets two leading spaces. The first is replaced by the icon span, and the
        // second leaves a gap before the text.
        String tile = "  " + quesBean.getTitle();
        SpannableString spanString = new SpannableString(tile);
        d = mContext.getResources().getDrawable(R.mipmap.wen);

        // The icon is sized to a 22 by 22 dp square, converted to pixels for the current screen
        // density.
        int i = DensityUtil.dp2px(mContext.getContext(), 22);
        int i1 = DensityUtil.dp2px(mContext.getContext(), 22);
        d.setBounds(0, 0, i, i1);//设置图片宽高
        CenterAlignImageSpan span = new CenterAlignImageSpan(d);
        spanString.setSpan(span, 0, 1, 1);//第二个参数是开始替换的位置

        // Adds 12 pixels of extra spacing between title lines, with a multiplier of 1.
        holder.title.setLineSpacing(12, 1);
        holder.title.setText(spanString);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Registers a listener whose three callbacks do nothing, on the adapter made in the latest
     * bind. It fails on null if called before commentItemAdapter is assigned.
     */
    public void setOnclick() {
        commentItemAdapter.setOnItemClickListener(new CSCommentItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemClickAll() {

            }

            @Override
            public void onItemPick() {

            }
        });
    }

    private void setData(MyViewHolder holder) {

    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView never hands one
     * row's holder to another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView desc;
        TextView name;
        TextView time;
        TextView title;
        CircleImageView head;
        TextView project;
        TextView ques_type;
        FloorView floors_parent;
        public ImageView image1;
        private final ImageView image2;
        private final ImageView image3;
        private final View viewById;
        LinearLayout lin_image;

        public MyViewHolder(View view, int viewType) {
            super(view);
             desc = view.findViewById(R.id.desc);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            title = view.findViewById(R.id.title);
            head = view.findViewById(R.id.head);
            image1 = view.findViewById(R.id.image1);
            image2 = view.findViewById(R.id.image2);
            image3 = view.findViewById(R.id.image3);
            lin_image = view.findViewById(R.id.lin_image);
            project = view.findViewById(R.id.project);
            ques_type = view.findViewById(R.id.ques_type);
            floors_parent = view.findViewById(R.id.floors_parent);
            viewById = view.findViewById(R.id.view);

        }
    }


    /**
     * An ImageSpan that draws its drawable centred vertically on the text line instead of resting
     * on the baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }


        @Override
        public void draw(
                Canvas canvas, CharSequence text,
                int start, int end, float x,
                int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The text's vertical middle is the average of baseline plus ascent and baseline plus
            // descent; half the drawable height is then subtracted. With y 100, ascent -40,
            // descent 10 and a 66-pixel-high drawable: (110 + 60) / 2 - 33 = 52. The drawable is
            // then drawn at 47 after the extra 5-pixel lift.
            int transY = ((y + fm.descent + y + fm.ascent) / 2
                    - b.getBounds().bottom / 2);
            // save and restore keep this translation from shifting whatever the canvas draws next.
            canvas.save();
            canvas.translate(x, transY - 5);
            b.draw(canvas);
            canvas.restore();
        }
    }


}
