package io.dcloud.chongshi.util;

import android.content.Context;

/**
 * 网络是否可用
 */
public class NetUtil {
    public static boolean isNetworkAvailable(Context context) {
        return NetTwoUtil.getNetWorkStart(context) != 1;
    }
}
