/*
 * Checks the course page of the collection screen. A collected lesson shows under its project
 * group, and clicking it opens that course's list. With nothing collected, the empty state's
 * button leads to a home tab. courses reopens the screen each time, so the page reloads from
 * server.state.
 */
package io.dcloud.chongshi.mine;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.cscourse.CSCollectCourseListActivity;
import io.dcloud.chongshi.activity.csmy.CSMineTabsActivity;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import io.dcloud.chongshi.adapter.PagerAdapter;

/** Collected courses from the mine tab (我的收藏 → 课程收藏, CSCollClassFragment). */
public class CollectTest extends MineTest {
    /** The 课程收藏 page of a freshly opened 我的收藏 screen. */
    static View courses(CSHomeActivity home) {
        CSMineTabsActivity c = open(home, R.id.mine_collect);
        ViewPager pager = view(c, R.id.mine_tabs_pager);
        // Index 1 is the course page; switching to it first lets its fragment create its view
        // before getView is read.
        pager.setCurrentItem(1);
        return ((PagerAdapter) pager.getAdapter()).getItem(1).getView();
    }

    @Test
    public void collectedCoursesOpenAndEmpty() {
        loggedIn();
        server.state.users.get(0).colls.add(1001); // a lesson of course 101, collected in the player
        CSHomeActivity home = mine();
        View page = courses(home);
        RecyclerView groups = page.findViewById(R.id.course_record_recycler_view);
        waitFor(() -> groups.getChildCount() == 2); // one project group and the list footer
        assertTrue(texts(groups).startsWith("一级建造师\n2024建设工程经济 精讲班"));
        RecyclerView classes = groups.getChildAt(0).findViewById(R.id.collect_course_recyclerView);
        click(classes.getChildAt(0));
        Intent list = next((android.app.Activity) page.getContext());
        assertEquals(CSCollectCourseListActivity.class.getName(), list.getComponent().getClassName());
        // The extra carries the course id, 101, not the lesson id 1001 that was collected.
        assertEquals("101", list.getStringExtra("coll_id"));

        // Collections are cleared on the backend, and a freshly opened screen then loads an empty
        // list.
        server.state.users.get(0).colls.clear();
        View empty = courses(home);
        waitFor(() -> empty.findViewById(R.id.net_lin).getVisibility() == View.VISIBLE);
        assertEquals("还没有收藏课程哦～", ((TextView) empty.findViewById(R.id.text_one)).getText().toString());
        // Here the empty state's retry button opens home instead of reloading the page.
        click(empty.findViewById(R.id.retry));
        Intent course = next((android.app.Activity) empty.getContext());
        assertEquals(CSHomeActivity.class.getName(), course.getComponent().getClassName());
        // Home is asked for tab 2; the default 0 passed to getIntExtra would show up if the extra
        // were missing.
        assertEquals(2, course.getIntExtra("tab", 0));
    }
}
