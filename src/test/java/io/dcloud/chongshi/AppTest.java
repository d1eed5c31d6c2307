package io.dcloud.chongshi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.core.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import stubs.backend.BackendServer;

/** Starts the backend stand-in in-process and points the app at it; helpers to wait for replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String PHONE = "13800000000", PASSWORD = "123456";
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Library statics outlive a test in Robolectric's sandbox: FileProvider's cached roots name the
        // last test's folders, and ButterKnife's click guard may still be closed by its last click.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        server = BackendServer.start(0);
        RxJavaDataImp.BACKEND = "http://127.0.0.1:" + server.port();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    protected static SharePreferentionUtil prefs() {
        return SharePreferentionUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until cond holds, letting background requests to the stand-in complete. */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Lets pending requests finish: waits until nothing new arrives for a short while. */
    protected static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(40); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> c, Intent i) {
        ActivityController<T> ac = Robolectric.buildActivity(c, i == null ? new Intent(RuntimeEnvironment.getApplication(), c) : i.setClass(RuntimeEnvironment.getApplication(), c));
        T a = ac.setup().get();
        settle();
        return a;
    }

    /** A token the stand-in knows for the trial user, stored as the login screen stores it. */
    protected void loggedIn() {
        server.state.tokens.put("test-token", PHONE);
        prefs().putSP("yinsi", 1);
        prefs().putSP("token", "test-token");
        prefs().putSP("phone", PHONE);
    }

    /** Test code alone makes the trial user a student: it marks the user's first order paid. */
    protected void paid() {
        server.state.orders.get(0).paid = true;
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Every text a view tree shows, one per line. */
    protected static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    protected static <V extends View> V view(Activity a, int id) {
        return a.findViewById(id);
    }
}
