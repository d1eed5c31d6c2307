package io.dcloud.chongshi.util.pictureselector;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * PictureSelector crop engine: crops the picked image to its largest centred square, as the round
 * avatar shows it, writes it as a JPEG to the destination and hands that back as the crop result.
 */
public class ImageFileCropEngine implements CropFileEngine {

    public ImageFileCropEngine(Context context, PictureSelectorStyle style) {
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        Intent data = new Intent();
        int result = Activity.RESULT_OK;
        ContentResolver resolver = fragment.requireContext().getContentResolver();
        // The picker's destination is a file URI in the app's own folder.
        try (InputStream in = resolver.openInputStream(srcUri); OutputStream out = new FileOutputStream(destinationUri.getPath())) {
            Bitmap image = BitmapFactory.decodeStream(in);
            if (image == null) throw new IOException("not an image: " + srcUri);
            int side = Math.min(image.getWidth(), image.getHeight());
            int x = (image.getWidth() - side) / 2, y = (image.getHeight() - side) / 2;
            Bitmap.createBitmap(image, x, y, side, side).compress(Bitmap.CompressFormat.JPEG, 90, out);
            data.putExtra("output", destinationUri).putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, side)
                    .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, side).putExtra(Crop.EXTRA_OUTPUT_OFFSET_X, x)
                    .putExtra(Crop.EXTRA_OUTPUT_OFFSET_Y, y).putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f);
        } catch (IOException e) {
            result = Crop.RESULT_CROP_ERROR;
            data.putExtra(Crop.EXTRA_ERROR, e);
        }
        final int code = result;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, code, data));
    }
}
