package io.dcloud.chongshi.bank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.dcloud.chongshi.AppTest;
import io.dcloud.chongshi.MainActivity;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import io.dcloud.chongshi.fragment.csbank.CSTopicFragment;
import io.dcloud.chongshi.util.OtherUtils;

/** The app's start for the question-bank tests (launcher, stu_info, home) and view helpers. */
public abstract class BankTest extends AppTest {
    protected CSHomeActivity home;
    private ActivityController<CSHomeActivity> homeCtl;

    /** Starts the app as the logged-in user and follows MainActivity to CSHomeActivity. */
    protected void home() {
        loggedIn();
        MainActivity main = start(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(main::isFinishing);
        homeCtl = Robolectric.buildActivity(CSHomeActivity.class, next(main)).setup();
        home = homeCtl.get();
        settle();
    }

    /** The user leaves home for another screen and comes back (the bank tab reloads in onStart). */
    protected void backHome() {
        homeCtl.pause().stop().restart().start().resume();
        settle();
    }

    /** Home tab 0's fragment (CSTopicFragment). */
    protected CSTopicFragment topic() {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof CSTopicFragment) return (CSTopicFragment) f;
        throw new AssertionError("no CSTopicFragment");
    }

    /** A click after the user paused (the app drops clicks within a second of the last one). */
    protected static void tap(View v) {
        try {
            for (String n : new String[]{"lastClick", "lastClicks"}) {
                Field f = OtherUtils.class.getDeclaredField(n);
                f.setAccessible(true);
                f.setLong(null, 0L);
            }
        } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
        v.performClick();
        settle();
    }

    /** Clicks the row showing text: the nearest view from the text up that has a click listener. */
    protected static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text + " in\n" + texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    protected static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    /** The shown dialog that holds the view id. */
    protected static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        throw new AssertionError("no dialog with that view");
    }

    protected static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
