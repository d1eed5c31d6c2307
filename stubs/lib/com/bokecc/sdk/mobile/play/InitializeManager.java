// Stand-in for the bokecc video SDK's start-up (com.bokecc.sdk.mobile.play.InitializeManager), not available from any registry:
// nothing to prepare without the real player.
package com.bokecc.sdk.mobile.play;

import android.content.Context;

public class InitializeManager {
    private static InitializeManager instance;

    public static synchronized InitializeManager getInstance(Context context) {
        if (instance == null) instance = new InitializeManager();
        return instance;
    }

    public void initialize() {
    }
}
