/*
 * Turns the system screen-on, screen-off and unlock broadcasts into calls on a
 * ScreenStateListener. begin registers one receiver on the stored Context, and end unregisters it;
 * both must use the same instance. The two calls are meant to pair, because end only knows the
 * receiver most recently created by begin.
 */
package io.dcloud.chongshi.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Listens for screen on, screen off and unlock. */
public class ScreenListenerUtils {
    /**
     * The receiver is registered and unregistered on this same Context, as unregisterReceiver
     * requires.
     */
    private final Context context;
    /**
     * Non-null only between begin and end.
     */
    private BroadcastReceiver receiver;

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    public ScreenListenerUtils(Context context) {
        this.context = context;
    }

    /**
     * Screen on and off broadcasts are delivered only to receivers registered in code, which is
     * why registration happens here at runtime.
     */
    public void begin(final ScreenStateListener listener) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    listener.onScreenOn();
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    listener.onScreenOff();
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    listener.onUserPresent();
                }
            }
        };
        // From here until end, the listener is called on the main thread for each of the three
        // actions.
        context.registerReceiver(receiver, filter);
    }

    /** Stops listening; the owner calls it when it is destroyed. */
    public void end() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Clearing the field makes a second end call do nothing instead of unregistering an
            // unknown receiver, which throws.
            receiver = null;
        }
    }
}
