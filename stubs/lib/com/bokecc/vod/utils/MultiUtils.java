// Stand-in for the bokecc VOD demo module (com.bokecc.vod.utils.MultiUtils), not available from any registry.
package com.bokecc.vod.utils;

import android.content.Context;

import com.bokecc.dwlivedemo.DWApplication;

import java.io.File;

public class MultiUtils {
    /** The folder downloaded videos go to (made if missing). */
    public static String createDownloadPath() {
        Context context = DWApplication.getContext();
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), "CCDownload");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
