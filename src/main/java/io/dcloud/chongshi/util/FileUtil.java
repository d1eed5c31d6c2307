/*
 * Deletes a file or a whole directory tree, removing children first because File.delete fails on a
 * non-empty directory.
 */
package io.dcloud.chongshi.util;

import java.io.File;

public class FileUtil {
    public static boolean deleteDir(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a plain file, so recursion stops there and only the delete
        // below runs.
        if (files != null) for (File f : files) deleteDir(f);
        return dir.delete();
    }
}
