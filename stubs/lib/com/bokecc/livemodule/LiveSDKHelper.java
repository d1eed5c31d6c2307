// Stand-in for the bokecc live demo module (com.bokecc.livemodule.LiveSDKHelper), not available from any registry: the live
// stand-in (DWLive) needs no set-up.
package com.bokecc.livemodule;

import android.app.Application;

public class LiveSDKHelper {
    public static void initSDK(Application app) {
    }
}
