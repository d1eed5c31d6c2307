// Stand-in for Aria's demo framework (com.arialyy.frame.core.AbsFrame), not served by any registry: keeps the application it
// was started with.
package com.arialyy.frame.core;

import android.app.Application;

public class AbsFrame {
    private static AbsFrame frame;
    private final Application app;

    private AbsFrame(Application app) {
        this.app = app;
    }

    public static AbsFrame init(Application app) {
        if (frame == null || frame.app != app) frame = new AbsFrame(app);
        return frame;
    }
}
