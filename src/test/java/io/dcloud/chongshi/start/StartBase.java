package io.dcloud.chongshi.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import io.dcloud.chongshi.AppTest;
import io.dcloud.chongshi.MainActivity;
import stubs.backend.State;

/** Helpers for the start jobs: clicks past the login screen's 1 s fast-click guard, views by text, new users. */
public abstract class StartBase extends AppTest {
    private static long lastClick;

    static void click(View v) {
        long wait = lastClick + 1050 - System.currentTimeMillis();
        if (wait > 0) try { Thread.sleep(wait); } catch (InterruptedException e) { throw new RuntimeException(e); }
        v.performClick();
        lastClick = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Starts the app from its launcher with consent given; returns where MainActivity routes after its 2 s wait. */
    static Intent launch() {
        MainActivity main = start(MainActivity.class, null);
        advance(3);
        waitFor(main::isFinishing);
        return next(main);
    }

    /** Lays the screen out (lists bind their rows) and finds the view showing exactly this text. */
    static View byText(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(root, text);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** A registered user with no orders and no chosen project, logged in with the given token. */
    State.User newUser(String phone, String token) {
        State.User u = new State.User();
        u.phone = phone;
        u.pass = "";
        u.stu_id = ++server.state.seq;
        server.state.users.add(u);
        server.state.tokens.put(token, phone);
        prefs().putSP("yinsi", 1);
        prefs().putSP("token", token);
        return u;
    }
}
