/*
 * Plugged into PictureSelector as its file compress engine: for each batch it prepares the output
 * folder and passes the URIs to Luban. Luban runs asynchronously and reports each image through
 * the listener, which forwards one key-value result per source back to PictureSelector.
 */
package io.dcloud.chongshi.util.pictureselector;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * PictureSelector compress engine: Luban compresses each picked image into the Luban/image folder
 * that CSUpdateInfoActivity.getPath names. An image that fails keeps its original (null result).
 */
public class ImageFileCompressEngine implements CompressFileEngine {
    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // The app-specific external files folder needs no storage permission, and mkdirs is needed
        // because Luban writes into the folder without creating it.
        File dir = new File(context.getExternalFilesDir(""), "Luban/image");
        dir.mkdirs();
        // ignoreBy(100) sets a 100 KB threshold below which Luban does not compress a file.
        Luban.with(context).load(source).ignoreBy(100).setTargetDir(dir.getPath())
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        // The source string is the key PictureSelector uses to match this output
                        // path to the picked item.
                        call.onCallback(source, compressFile.getAbsolutePath());
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        call.onCallback(source, null);
                    }
                }).launch();
    }
}
