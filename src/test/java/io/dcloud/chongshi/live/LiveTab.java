package io.dcloud.chongshi.live;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import io.dcloud.chongshi.AppTest;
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
        home = start(CSHomeActivity.class, launch());
        CSConstants.TAB_HOST.setCurrentTab(2);
        settle();
        ((TabLayout) view(home, R.id.tab)).getTabAt(page).view.performClick();
        settle();
        return home;
    }

    /** The fragment of the given class on home. */
    protected <T extends Fragment> T frag(Class<T> c) {
        return frag(home, c);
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
        View v = byText(root, s);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
