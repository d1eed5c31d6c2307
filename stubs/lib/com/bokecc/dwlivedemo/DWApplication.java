// Stand-in for the bokecc live demo app (com.bokecc.dwlivedemo.DWApplication), not available from any registry: the app's own
// Application (BaseApp) stands in for it.
package com.bokecc.dwlivedemo;

import android.content.Context;

import io.dcloud.chongshi.base.BaseApp;

public class DWApplication {
    public static Context getContext() {
        return BaseApp.mContext;
    }
}
