/*
 * Reports and clears the app's internal and external cache directories. getTotalCacheSize walks
 * both trees and sums the file lengths. clearAllCache hands each child to FileUtil.deleteDir and
 * leaves the two directories themselves in place.
 */
package io.dcloud.chongshi.util;

import android.content.Context;

import java.io.File;

/** Size and clearing of the app's internal and external cache folders. */
public class CacheUtil {
    public static String getTotalCacheSize(Context context) {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // Below 1 MiB the size is whole kilobytes, truncated: 5000 bytes gives "4k"; 1536000 bytes
        // gives "1.46M".
        if (size < 1024 * 1024) return size / 1024 + "k";
        if (size < 1024L * 1024 * 1024) return String.format("%.2fM", size / 1048576.0);
        return String.format("%.2fG", size / 1073741824.0);
    }

    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File f) {
        // A missing external cache directory (getExternalCacheDir can return null) counts as 0.
        if (f == null || !f.exists()) return 0;
        if (f.isFile()) return f.length();
        long n = 0;
        File[] files = f.listFiles();
        if (files != null) for (File c : files) n += size(c);
        return n;
    }

    private static void clear(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) for (File c : files) FileUtil.deleteDir(c);
    }
}
