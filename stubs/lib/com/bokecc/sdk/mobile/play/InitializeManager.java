// Stand-in for the bokecc video SDK's start-up (com.bokecc.sdk.mobile.play.InitializeManager), not available from any registry.
package com.bokecc.sdk.mobile.play;

import android.content.Context;

public class InitializeManager {
    private static InitializeManager instance;
    private boolean initialized;

    public static synchronized InitializeManager getInstance(Context context) {
        if (instance == null) instance = new InitializeManager();
        return instance;
    }

    /** Nothing to prepare without the real player; only remembers that it ran. */
    public void initialize() {
        initialized = true;
    }
}
