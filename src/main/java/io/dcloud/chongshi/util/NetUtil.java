/*
 * Reports any connected network as available, Wi-Fi or otherwise, since only code 1 means none.
 */
package io.dcloud.chongshi.util;

import android.content.Context;

public class NetUtil {
    public static boolean isNetworkAvailable(Context context) {
        return NetTwoUtil.getNetWorkStart(context) != 1;
    }
}
