package io.dcloud.chongshi.course;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import io.dcloud.chongshi.AppTest;
import io.dcloud.chongshi.MainActivity;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import io.dcloud.chongshi.fragment.cscourse.CSCourseFragment;

/** Course-tab tests: start the app with the stored token, follow its routing home and open tab 1 ("课程"). */
abstract class CourseTest extends AppTest {
    CSHomeActivity home;
    ActivityController<CSHomeActivity> homeCtl;

    /** Launches MainActivity (logged in), lets it route to CSHomeActivity and opens the course tab as "去听课" does (tab=2). */
    CSCourseFragment courseTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity m = start(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(m::isFinishing);
        homeCtl = Robolectric.buildActivity(CSHomeActivity.class, next(m).putExtra("tab", 2)).setup();
        home = homeCtl.get();
        settle();
        return (CSCourseFragment) home.getSupportFragmentManager().findFragmentByTag("课程");
    }

    /** A student (paid order) whose class agreement is already signed and who has seen the guidance, on the course tab. */
    CSCourseFragment student() {
        loggedIn();
        paid();
        server.state.orders.get(0).agreed = true;
        server.state.users.get(0).is_help = 1;
        return courseTab();
    }

    /** The course cards of the subject tab on show. */
    static RecyclerView cards(CSCourseFragment f) {
        Fragment tab = f.getChildFragmentManager().getFragments().stream().filter(Fragment::getUserVisibleHint).findFirst().get();
        return tab.getView().findViewById(io.dcloud.chongshi.R.id.recycler_view);
    }

    static String text(Activity a, int id) {
        return ((android.widget.TextView) view(a, id)).getText().toString();
    }

    /** The user comes back to the home screen from another screen: it pauses and resumes, and the tab reloads. */
    void back() {
        homeCtl.pause().resume();
        settle();
    }

    /** The started activity is run, as the app would show it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> c) {
        Intent i = next(from);
        org.junit.Assert.assertEquals(c.getName(), i.getComponent().getClassName());
        return start(c, i);
    }

    static <T extends Activity> T follow(Fragment from, Class<T> c) {
        return follow(from.getActivity(), c);
    }

    /** A tap, then the main looper runs (ButterKnife's click listeners take one tap per frame). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Item views of a list, laid out tall enough to hold every row. */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }
}
