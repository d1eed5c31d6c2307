/*
 * Treats the device as a tablet when its screen size class is large or bigger.
 */
package io.dcloud.chongshi.util;

import android.content.Context;
import android.content.res.Configuration;

/** Whether the device is a tablet. */
public class OSUtil {
    public static boolean isPad(Context context) {
        // The size constants rise from small to xlarge, so the comparison accepts both LARGE and
        // XLARGE.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
