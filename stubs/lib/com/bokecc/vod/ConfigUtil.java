// Stand-in for the bokecc VOD demo module's settings (com.bokecc.vod.ConfigUtil), not available from any registry.
package com.bokecc.vod;

import android.app.Activity;

public class ConfigUtil {
    /** 1 while the downloaded page is shown, 2 while the downloading page is. */
    public static int DOWNLOADING;
    public static Activity activity;
}
