/*
 * Loads an image URL into an ImageView with Glide, cropped to a circle by Glide's shared
 * circle-crop request options.
 */
package io.dcloud.chongshi.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Loads round images (avatars) with Glide. */
public class GlideUtils {
    public static void displayRoundImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
