package io.dcloud.chongshi.course;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import io.dcloud.chongshi.AppTest;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import io.dcloud.chongshi.fragment.cscourse.CSCourseFragment;

/** Course-tab tests: start the app with the stored token, follow its routing home and open tab 1 ("课程"). */
abstract class CourseTest extends AppTest {
    CSHomeActivity home;
    ActivityController<CSHomeActivity> homeCtl;

    /** Launches MainActivity (logged in), lets it route to CSHomeActivity and opens the course tab as "去听课" does (tab=2). */
    CSCourseFragment courseTab() {
        grantPermissions();
        homeCtl = Robolectric.buildActivity(CSHomeActivity.class, launch().putExtra("tab", 2)).setup();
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

    /** The user comes back to the home screen from another screen: it pauses and resumes, and the tab reloads. */
    void back() {
        homeCtl.pause().resume();
        settle();
    }

    /** Item views of a list, laid out tall enough to hold every row. */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }
}
