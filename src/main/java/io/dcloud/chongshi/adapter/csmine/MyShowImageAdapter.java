/*
 * Serves full-size images to a ViewPager. Each page gets a fresh ImageView, which Glide fills
 * scaled to fit inside the page, and the view is removed when the pager drops the page. The view
 * itself is the page key, which isViewFromObject compares by identity.
 */
package io.dcloud.chongshi.adapter.csmine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

/** Full-size images, one a page. Addresses of type 1 (feedback, questions) and 2 (replies) lack the scheme: "http://" is added. */
public class MyShowImageAdapter extends PagerAdapter {
    private final List<String> urls;
    private final Activity activity;
    private final int type;

    public MyShowImageAdapter(List<String> urls, Activity activity, int type) {
        this.urls = urls;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = urls.get(position);
        // Type 0 addresses are used as given. For other types, an address without "http" in it
        // gets the prefix; one starting "https" already contains "http" and is left unchanged.
        if (type != 0 && url != null && !url.contains("http")) {
            url = "http://" + url;
        }
        Glide.with(activity).load(url).into(image);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem returned for this page.
        container.removeView((View) object);
    }
}
