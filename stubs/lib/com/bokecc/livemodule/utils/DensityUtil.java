// Stand-in for the bokecc live demo module (com.bokecc.livemodule.utils.DensityUtil), not available from any registry.
package com.bokecc.livemodule.utils;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
