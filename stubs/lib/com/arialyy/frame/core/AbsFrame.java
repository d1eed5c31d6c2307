// Stand-in for Aria's demo framework (com.arialyy.frame.core.AbsFrame), not served by any registry: nothing in the app uses
// the framework after start-up, so there is nothing to set up.
package com.arialyy.frame.core;

import android.app.Application;

public class AbsFrame {
    public static void init(Application app) {
    }
}
