package io.dcloud.chongshi.adapter.csmine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.chongshi.R;

import java.util.List;

/** The images of a teacher's reply; a click on one is reported as a child click on R.id.img. */
public class MyImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MyImageAdapter(int layoutResId, List<String> data) {
        // layoutResId is ignored; every cell inflates R.layout.item_my_image.
        super(R.layout.item_my_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView img = helper.getView(R.id.img);
        String url = item != null && !item.contains("http") ? "http://" + item : item;
        Glide.with(img.getContext()).load(url).into(img);
        helper.addOnClickListener(R.id.img);
    }
}
