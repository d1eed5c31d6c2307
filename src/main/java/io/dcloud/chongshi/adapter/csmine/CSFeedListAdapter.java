/*
 * Binds a list of feedback entries. Each row shows a description folded to three lines, a time,
 * the entry's comma-separated type tags in a nested four-column grid, and up to three images that
 * open a full-screen viewer. setData replaces the list and redraws every row. Holders here are
 * recycled, so each bind resets the enabled state and visibility of the image views it uses.
 */
package io.dcloud.chongshi.adapter.csmine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.csmy.CSPhotoViewActivity;
import io.dcloud.chongshi.bean.csmine.CSFeedListBean;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.view.ExpandTextView;

import java.util.ArrayList;
import java.util.List;

public class CSFeedListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CSFeedListBean.DataBean> data;

    public CSFeedListAdapter(Context mContext, List<CSFeedListBean.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    private OnItemClickListener mListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_cs_feed, parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(inflate, viewType);
        return holder;
    }

    public void setData(List<CSFeedListBean.DataBean> data1) {
        this.data = data1;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolders = (MyViewHolder) holder;
            // The description is shown through ExpandTextView, limited to three lines before it
            // folds.
            myViewHolders.read_more.setMaxLines(3);
            myViewHolders.read_more.setFoldContent(data.get(position).getFeed_descs());
            String stringTimes = DateUtil.getStringTimes(data.get(position).getTop_at());
            myViewHolders.time.setText(stringTimes);

            CSFeedListBean.DataBean dataBean = data.get(position);
            // Splits feed_type on commas, one tag per piece, so "a,b,c" gives three tags. An empty
            // string still yields one empty tag, because split returns the whole input when no
            // comma is found.
            String[] split = dataBean.getFeed_type().split(",");
            List<String> list = new ArrayList<>();
            for (int j = 0; j < split.length; j++) {
                list.add(split[j]);

            }
            // A new tag adapter and a four-column GridLayoutManager are set on every bind, so the
            // nested grid always reflects the row being bound.
            CSFeedItemAdapter adapter = new CSFeedItemAdapter(mContext, list);
            myViewHolders.recy.setLayoutManager(new GridLayoutManager(mContext, 4));
            myViewHolders.recy.setAdapter(adapter);
            final List<String> pic_urls = dataBean.getUrls();
            if ((pic_urls != null) && (pic_urls.size() > 0)) {
                myViewHolders.lin_img.setVisibility(View.VISIBLE);
                // Re-enables the second and third views first, because this recycled holder may
                // last have shown a row with fewer images that disabled them.
                myViewHolders.img_two.setEnabled(true);
                myViewHolders.img_three.setEnabled(true);
                if (pic_urls.size() == 1) {
                    // Disabled views do not run their click listeners, so unused image slots
                    // cannot open the viewer.
                    myViewHolders.img_two.setEnabled(false);
                    myViewHolders.img_three.setEnabled(false);
                    Glide.with(mContext).load("http://" + pic_urls.get(0)).into(myViewHolders.img_one);
                } else if (pic_urls.size() == 2) {
                    myViewHolders.img_three.setEnabled(false);
                    Glide.with(mContext).load("http://" + pic_urls.get(0)).into(myViewHolders.img_one);
                    Glide.with(mContext).load("http://" + pic_urls.get(1)).into(myViewHolders.img_two);
                } else if (pic_urls.size() == 3) {
                    Glide.with(mContext).load("http://" + pic_urls.get(0)).into(myViewHolders.img_one);
                    Glide.with(mContext).load("http://" + pic_urls.get(1)).into(myViewHolders.img_two);
                    Glide.with(mContext).load("http://" + pic_urls.get(2)).into(myViewHolders.img_three);
                }
            }else{
                // Hiding the image row matters because a recycled holder may still be showing it
                // from an earlier row.
                myViewHolders.lin_img.setVisibility(View.GONE);
            }


            myViewHolders.img_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(mContext, CSPhotoViewActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) pic_urls);
                    intent.putExtra("currentPosition", 0);
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                }
            });
            myViewHolders.img_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(mContext, CSPhotoViewActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) pic_urls);
                    intent.putExtra("currentPosition", 1);
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                }
            });
            myViewHolders.img_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(mContext, CSPhotoViewActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) pic_urls);
                    intent.putExtra("currentPosition", 2);
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView img_one;
        private final ImageView img_two;
        private final ImageView img_three;
        private final ExpandTextView read_more;
        private final RecyclerView recy;
        private final TextView time;
        LinearLayout lin_img;

        public MyViewHolder(View view, int viewType) {
            super(view);
            read_more = view.findViewById(R.id.read_more);
            img_one = view.findViewById(R.id.img_one);
            img_two = view.findViewById(R.id.img_two);
            img_three = view.findViewById(R.id.img_three);
            recy = view.findViewById(R.id.recy);
            time = view.findViewById(R.id.time);
            lin_img = view.findViewById(R.id.lin_img);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

}
