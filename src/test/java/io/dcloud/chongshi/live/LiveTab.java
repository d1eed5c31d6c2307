package io.dcloud.chongshi.live;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import io.dcloud.chongshi.AppTest;
import io.dcloud.chongshi.MainActivity;
import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import io.dcloud.chongshi.base.CSConstants;

/** Opens home tab 2 (直播) from the app's start; a tall screen so every row of a list is laid out; legacy canvas so drawn
 * sticky headers can be read back. */
@Config(qualifiers = "w400dp-h4000dp")
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public abstract class LiveTab extends AppTest {
    protected CSHomeActivity home;

    /** The logged-in user (a student once paid()) starts the app, opens tab 2 and taps its page (0 预告, 1 公开课, 2 回放). */
    protected CSHomeActivity liveTab(int page) {
        loggedIn();
        MainActivity m = start(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(m::isFinishing);
        home = start(CSHomeActivity.class, next(m));
        CSConstants.TAB_HOST.setCurrentTab(2);
        settle();
        ((TabLayout) view(home, R.id.tab)).getTabAt(page).view.performClick();
        settle();
        return home;
    }

    protected static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The fragment of the given class, searched through the nested fragment managers. */
    protected <T extends Fragment> T frag(Class<T> c) {
        return frag(home.getSupportFragmentManager(), c);
    }

    private static <T extends Fragment> T frag(FragmentManager fm, Class<T> c) {
        for (Fragment f : fm.getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
            T t = frag(f.getChildFragmentManager(), c);
            if (t != null) return t;
        }
        return null;
    }

    /** The shown TextView whose text is exactly s (null if none). */
    protected static TextView text(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = text(((ViewGroup) v).getChildAt(i), s);
            if (t != null) return t;
        }
        return null;
    }

    /** Every text drawn when the list is drawn: its rows, then the sticky group headers drawn over them. */
    protected static List<String> drawn(RecyclerView rv) {
        Canvas c = new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888));
        rv.draw(c);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < shadowOf(c).getTextHistoryCount(); i++) l.add(shadowOf(c).getDrawnTextEvent(i).text);
        return l;
    }

    /** The list row (item view of the innermost RecyclerView) that shows text s. */
    protected static View row(View root, String s) {
        View v = text(root, s);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
