/*
 * Checks that back on the home activity asks for confirmation before finishing. Also checks that a
 * launch with a stored login binds the push alias to the phone.
 */
package io.dcloud.chongshi.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;
import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.home.CSHomeActivity;

/** Leaving home with back, and the push alias bound at launch (SettingsTest: deleted at logout). */
public class HomeTest extends StartBase {

    /**
     * Only the key-down event is sent, which is enough for home to show its exit dialog; the cast
     * fails if the latest dialog is not an AlertDialog.
     */
    private static AlertDialog back(CSHomeActivity home) {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog d = (AlertDialog) dialog();
        assertTrue(d.isShowing());
        return d;
    }

    @Test
    public void backOnHomeAsksToExit() {
        loggedIn();
        CSHomeActivity home = start(CSHomeActivity.class, launch());
        AlertDialog d = back(home);
        assertTrue(texts(d.getWindow().getDecorView()).contains(home.getString(R.string.sftcyy_)));
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // settle() is called so the dismissal has taken effect before the dialog and the activity
        // are checked.
        settle();
        assertFalse(d.isShowing());
        assertFalse(home.isFinishing());
        back(home).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void launchBindsPushAlias() {
        loggedIn();
        CSHomeActivity home = start(CSHomeActivity.class, launch());
        assertEquals(PHONE, JPushInterface.getAlias(home, 0));
    }
}
