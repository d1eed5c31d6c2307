// Stand-in for the bokecc live demo module (com.bokecc.livemodule.live.chat.util.DensityUtil), not available from any registry.
package com.bokecc.livemodule.live.chat.util;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
