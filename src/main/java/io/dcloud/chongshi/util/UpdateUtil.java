/*
 * Reads the app's own installed version name from PackageManager through one eagerly created
 * shared instance.
 */
package io.dcloud.chongshi.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** The installed version name, for the update check. */
public class UpdateUtil {
    private static final UpdateUtil INSTANCE = new UpdateUtil();

    public static UpdateUtil getInstance() {
        return INSTANCE;
    }

    public String getVersionName(Context context) {
        try {
            // Flags 0 request only the basic package info, which is enough for versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package name should not fail; if it does, callers receive
            // an empty string.
            return "";
        }
    }
}
