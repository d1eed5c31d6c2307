/*
 * Drives the course tab against the stub backend: each test first edits server.state, opens the
 * tab as a student or a trial user, taps through the screens it leads to, and then checks view
 * text, activity results, stored prefs and what the backend recorded. It covers the student card
 * list and subject tabs, switching subject or bought project, trial lessons with their player and
 * the empty hotline text, choosing at most three trial projects, and the one-time guidance
 * overlay.
 */
package io.dcloud.chongshi.course;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.cscourse.*;
import io.dcloud.chongshi.activity.video.NewSpeedPlayActivity;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.fragment.cscourse.CSCourseFragment;
import stubs.backend.State;

/** The course tab for students and trial users, and its guidance overlay. */
public class CourseTabTest extends CourseTest {

    @Test
    public void studentSeesFiguresSubjectTabsAndCardsInOrder() {
        server.state.courses.get(0).year = 2023; // 精讲班 is older than the live course listed after it
        CSCourseFragment f = student();
        View v = f.getView();
        assertEquals("1", ((TextView) v.findViewById(R.id.day_co)).getText().toString()); // est_add counted today
        TabLayout tabs = v.findViewById(R.id.tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("建设工程法规及相关知识", tabs.getTabAt(1).getText().toString());
        RecyclerView rv = cards(f);
        assertTrue(texts(row(rv, 0)).contains("2024建设工程经济 直播冲刺班"));
        // (?s) lets .* cross the newlines between the card's texts, so only the title line and the
        // final 共3课次 line are pinned.
        assertTrue(texts(row(rv, 1)).matches("(?s).*2023建设工程经济 精讲班\n.*共3课次\n"));
    }

    @Test
    public void switchSubjectAndBoughtProject() {
        CSCourseFragment f = student();
        click(f.getView().findViewById(R.id.all));
        CSStudentAllProjectActivity all = follow(home);
        View project = row(view(all, R.id.recycler_view), 0);
        ViewGroup chips = project.findViewById(R.id.floow);
        assertEquals("一级建造师", ((TextView) project.findViewById(R.id.name)).getText().toString());
        assertEquals(View.GONE, project.findViewById(R.id.change).getVisibility()); // one bought project: no "change"
        // Tapping the third subject chip finishes the screen with result 200 and stores "13" under
        // STUSELECT; after back() reloads the tab, the pager sits on item 2, the same third
        // position.
        chips.getChildAt(2).performClick();
        assertTrue(all.isFinishing());
        assertEquals(200, shadowOf(all).getResultCode());
        assertEquals("13", prefs().getSP(CSConstants.STUSELECT));
        back();
        assertEquals(2, ((ViewPager) f.getView().findViewById(R.id.pager)).getCurrentItem());

        CSStuHaveBuyActivity buy = start(CSStuHaveBuyActivity.class, null);
        ViewGroup projects = view(buy, R.id.floow);
        assertEquals("一级建造师", ((TextView) projects.getChildAt(0)).getText().toString());
        projects.getChildAt(0).performClick();
        // The bought-project screen answers a tap with a different result code, 201.
        assertEquals(201, shadowOf(buy).getResultCode());
    }

    @Test
    public void trialUserPlaysTrialLessonsOrSeesHotline() {
        server.state.lessons.get(1).audition = true; // 1002 joins 1001 in the first group
        loggedIn();
        CSCourseFragment f = courseTab();
        View v = f.getView();
        assertEquals(View.GONE, v.findViewById(R.id.activity_rl).getVisibility()); // student pages stay hidden
        assertEquals("一级建造师", ((TextView) v.findViewById(R.id.course_audition_data_tab_text)).getText().toString());
        View group = row(v.findViewById(R.id.course_audition_recycler_view), 0);
        assertTrue(texts(group).startsWith("建设工程经济\n"));
        // Taps the second trial lesson of the group; previous then plays 第1讲, so the record and
        // collection checked below must follow the lesson that plays, not the one tapped.
        row(group.findViewById(R.id.collect_course_recyclerView), 1).performClick();
        NewSpeedPlayActivity player = follow(home);
        view(player, R.id.previous).performClick();
        assertEquals("第1讲 资金时间价值", text(player, R.id.video_title));
        advance(40);
        view(player, R.id.play_pause).performClick();
        view(player, R.id.collect).performClick();
        settle();
        State.User u = server.state.users.get(0);
        assertEquals(1001, u.recs.get(0).item); // recorded and collected against the lesson that plays
        assertEquals(java.util.List.of(1001), u.colls);

        // With no audition lessons left, back() reloads the tab, and it shows the empty text and
        // the hotline line instead of groups.
        server.state.lessons.forEach(l -> l.audition = false);
        back();
        assertEquals("暂无试听课，可尝试切换项目", ((TextView) v.findViewById(R.id.course_audition_null_texta)).getText().toString());
        assertTrue(((TextView) v.findViewById(R.id.course_audition_null_textb)).getText().toString().startsWith("或拨打"));
    }

    @Test
    public void chooseUpToThreeTrialProjects() {
        State.Project p4 = new State.Project();
        p4.id = 4; p4.name = "一级造价工程师"; p4.cat = "建筑工程";
        server.state.projects.add(p4);
        loggedIn();
        CSCourseFragment f = courseTab();
        click(f.getView().findViewById(R.id.course_audition_data_tab_text));
        CSChangeProjectActivity change = follow(home);
        click(view(change, R.id.toolbar_right_test));
        CSAuditionAllProjectActivity all = follow(change);
        RecyclerView build = row(view(all, R.id.recycler_view), 0).findViewById(R.id.recyc);
        RecyclerView money = row(view(all, R.id.recycler_view), 1).findViewById(R.id.recyc);
        // Two taps already reach 3/3, so one project was chosen on entry; the third tap in the
        // same category is refused with a toast.
        row(build, 1).performClick();
        row(money, 0).performClick();
        assertEquals("选好了(3/3)", text(all, R.id.submit));
        row(build, 2).performClick();
        assertEquals("最多可选3个项目", toast());
        view(all, R.id.submit).performClick();
        waitFor(all::isFinishing);
        // Submitting saves the three ids in order as like_pid, and the change screen below shows
        // them as three chips.
        assertEquals("1,2,3", server.state.users.get(0).like_pid);

        change = start(CSChangeProjectActivity.class, null);
        ViewGroup chips = view(change, R.id.floow);
        assertEquals(3, chips.getChildCount());
        // Picking the third chip finishes the screen; back() reloads the tab, which then shows
        // that project's name.
        chips.getChildAt(2).performClick();
        assertTrue(change.isFinishing());
        back();
        assertEquals("中级会计职称", ((TextView) f.getView().findViewById(R.id.course_audition_data_tab_text)).getText().toString());
    }

    @Test
    public void guidanceOverlayOnceThenNoHelp() {
        loggedIn();
        paid();
        server.state.orders.get(0).agreed = true; // no agreement pending; is_help is still 2
        courseTab();
        // The guidance is read back as the latest popup window shown in the application.
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(guide.isShowing());
        View c = guide.getContentView();
        // The first page's next image reveals the second page; its button closes the popup, and
        // the backend then holds is_help 1, the value student() presets to skip this overlay.
        c.findViewById(R.id.guidance_xyb_img).performClick();
        assertEquals(View.VISIBLE, c.findViewById(R.id.yidao_rlb).getVisibility());
        c.findViewById(R.id.guidance_btn).performClick();
        settle();
        assertFalse(guide.isShowing());
        assertEquals(1, server.state.users.get(0).is_help);
    }
}
