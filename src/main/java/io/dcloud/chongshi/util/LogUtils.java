/*
 * Writes error-level messages to Logcat under the fixed tag LogUtils.
 */
package io.dcloud.chongshi.util;

import android.util.Log;

public class LogUtils {
    public static void e(String msg) {
        Log.e("LogUtils", msg);
    }
}
