/*
 * Classifies the active network through ConnectivityManager into one of three integer codes that
 * NetUtil and other callers compare against.
 */
package io.dcloud.chongshi.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state: 1 none, 0 mobile, 2 Wi-Fi. */
public class NetTwoUtil {
    public static int getNetWorkStart(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is still connecting or disconnected also counts as none.
        if (info == null || !info.isConnected()) return 1;
        // Any connected type other than Wi-Fi, not only cellular, yields 0.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 0;
    }
}
