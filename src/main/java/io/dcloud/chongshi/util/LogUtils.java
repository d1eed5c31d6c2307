package io.dcloud.chongshi.util;

import android.util.Log;

/**
 * 错误日志
 */
public class LogUtils {
    public static void e(String msg) {
        Log.e("LogUtils", msg);
    }
}
