/*
 * Checks the course tab's three shelves: study records, collected courses and downloaded lessons.
 * Each test gets the course fragment from student(), clicks one of its entries and follows the
 * started activities down to the player, whose title shows which lesson was opened. Records and
 * collections come from data put on the server state's first user before the fragment loads.
 * Downloads are made in the test through the player's download button, then read back from
 * DownloadController's downloaded list and the file on disk. Deleting is checked on both sides:
 * the collection ids on the server, and the downloaded file.
 */
package io.dcloud.chongshi.course;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.bokecc.vod.download.DownloadController;
import java.io.File;
import org.junit.Test;
import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.cscourse.*;
import io.dcloud.chongshi.activity.video.NewSpeedPlayActivity;
import io.dcloud.chongshi.fragment.cscourse.CSAlreadyDownloadFragment;
import io.dcloud.chongshi.fragment.cscourse.CSCourseFragment;
import io.dcloud.chongshi.fragment.cscourse.CSCourseHistoryFragment;
import io.dcloud.chongshi.fragment.cscourse.CSCourseTrackFragment;
import stubs.backend.State;

/** The course tab's study records, collected courses and downloaded lessons. */
public class CourseShelfTest extends CourseTest {

    @Test
    public void studyRecordsHistoryPagingAndTrack() {
        State.User u = server.state.users.get(0);
        int now = (int) (System.currentTimeMillis() / 1000);
        // Two recent records, eight between 40 and 47 days old, and two over a year old. Each
        // record points at one of the first three lessons in turn (i % 3), and at is now minus
        // that many days in seconds.
        int[] daysAgo = {0, 3, 40, 41, 42, 43, 44, 45, 46, 47, 400, 401};
        for (int i = 0; i < daysAgo.length; i++) {
            State.Rec r = new State.Rec();
            r.id = i + 1; r.item = server.state.lessons.get(i % 3).id; r.typ = 1; r.lecture_at = 90; r.total_at = 1800; r.dur = 120;
            r.at = now - daysAgo[i] * 86400;
            u.recs.add(r);
        }
        // Puts 1800 seconds under today's yyyy-MM-dd date. Both counters below show it as 30, that
        // is 1800 / 60.
        u.secs.put(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), 1800);
        CSCourseFragment f = student();
        click(f.getView().findViewById(R.id.rl_recode));
        // The controller is kept, not only the activity, so the page can be paused and resumed
        // later in the test.
        org.robolectric.android.controller.ActivityController<CSCourseRecordActivity> recCtl =
                org.robolectric.Robolectric.buildActivity(CSCourseRecordActivity.class, next(home)).setup();
        CSCourseRecordActivity rec = recCtl.get();
        settle();
        assertEquals("30", text(rec, R.id.count));
        assertEquals("30", text(rec, R.id.eo_day));
        View hist = frag(rec, CSCourseHistoryFragment.class).getView();
        RecyclerView groups = hist.findViewById(R.id.course_record_recycler_view);
        // Newest records come first: the 0-day record makes the 今天 group and the 3-day one makes
        // 一周内. The third group opens with the eight records 40 to 47 days old.
        assertEquals("今天", ((TextView) row(groups, 0).findViewById(R.id.collect_course_background)).getText().toString());
        assertEquals("一周内", ((TextView) row(groups, 1).findViewById(R.id.collect_course_background)).getText().toString());
        RecyclerView older = row(groups, 2).findViewById(R.id.collect_course_recyclerView);
        assertEquals(8, older.getAdapter().getItemCount());
        groups.requestLayout(); // back to the screen's height, then scroll to the end
        settle();
        // Scrolling to the end pages in the 400- and 401-day records, which join the third group:
        // 8 + 2 = 10.
        groups.scrollBy(0, 100000);
        advance(2);
        settle();
        older = row(groups, 2).findViewById(R.id.collect_course_recyclerView);
        assertEquals(10, older.getAdapter().getItemCount());

        // The first 今天 record is record 1, whose item is lessons.get(0), so the player opens 第1讲.
        row(row(groups, 0).<RecyclerView>findViewById(R.id.collect_course_recyclerView), 0).performClick();
        // The player is not started at once, so waitFor polls until a started Intent is pending.
        waitFor(() -> shadowOf(rec).peekNextStartedActivity() != null);
        NewSpeedPlayActivity p = follow(rec);
        assertEquals("第1讲 资金时间价值", text(p, R.id.video_title));

        // tv_xiaozu switches to the track fragment, which shows at least three groups.
        click(view(rec, R.id.tv_xiaozu));
        settle();
        RecyclerView track = frag(rec, CSCourseTrackFragment.class).getView().findViewById(R.id.course_record_recycler_view);
        assertTrue(track.getAdapter().getItemCount() >= 3);
        recCtl.pause().resume(); // back from the player: the track reloads without doubling its groups
        settle();
        assertEquals(1, row(track, 0).<RecyclerView>findViewById(R.id.collect_course_recyclerView).getAdapter().getItemCount());
    }

    @Test
    public void collectedCoursesPlayAndDelete() {
        // Two collected course ids, 1001 and 1002, are put on the user before the fragment loads.
        server.state.users.get(0).colls.addAll(java.util.List.of(1001, 1002));
        CSCourseFragment f = student();
        click(f.getView().findViewById(R.id.rl_wrong));
        CSCollectCourseActivity coll = follow(home);
        View project = row(view(coll, R.id.collect_course_recycler_view), 0);
        assertEquals("一级建造师\n2024建设工程经济 精讲班\n", texts(project)); // no count the app never sets
        View courseRow = row(project.findViewById(R.id.collect_course_recyclerView), 0);
        // The course title starts right at the row's left padding.
        assertEquals(courseRow.getPaddingLeft(), courseRow.findViewById(R.id.collect_course_titie).getLeft());
        row(project.findViewById(R.id.collect_course_recyclerView), 0).performClick();
        CSCollectCourseListActivity list = follow(coll);
        RecyclerView lessons = view(list, R.id.collect_course_list_recycler_view);
        // Row 1 of the lesson list is 第2讲, and opening it puts that title on the player.
        assertTrue(texts(row(lessons, 1)).contains("第2讲 现金流量图"));
        row(lessons, 1).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals("第2讲 现金流量图", text(follow(list), R.id.video_title));

        // toolbar_right_test enters edit mode and rl_text selects all. rl_alltext then reads 删除(2)
        // for the two selected lessons, and a tap on it deletes them.
        click(view(list, R.id.toolbar_right_test));
        click(view(list, R.id.collect_course_list_rl_text));
        assertEquals("删除(2)", text(list, R.id.collect_course_list_rl_alltext));
        click(view(list, R.id.collect_course_list_rl_alltext));
        // Three waits, in order: the server drops both ids, the list shrinks to its footer, then
        // after advance(1) the page closes itself.
        waitFor(() -> server.state.users.get(0).colls.isEmpty());
        waitFor(() -> lessons.getAdapter().getItemCount() == 1); // the footer alone; the reply is handled on the main thread
        advance(1);
        waitFor(list::isFinishing);

        // A new collected page over the now empty collection shows the empty text, and its retry
        // button sends tab 2.
        coll = start(CSCollectCourseActivity.class, null);
        assertEquals("还没有收藏课程哦～", text(coll, R.id.text_one));
        click(view(coll, R.id.retry));
        assertEquals(2, next(coll).getIntExtra("tab", 0)); // 去听课 → the course tab
    }

    @Test
    public void downloadedLessonsPlayOfflineAndDelete() {
        CSCourseFragment f = student();
        // The first course card leads to the catalogue, the catalogue's first lesson leads to the
        // player, and the player's download button writes a file.
        row(cards(f), 0).performClick();
        CSCopySowCatalogueActivity cat = follow(home);
        row(view(cat, R.id.copy_sow_catalogue_recycler_view), 0).performClick();
        NewSpeedPlayActivity p = follow(cat);
        click(view(p, R.id.download));
        // The path is read from the first entry of DownloadController's static downloaded list,
        // the one download just made.
        File file = new File(DownloadController.downloadedList.get(0).getDownloadInfo().getDownloadPath());
        assertTrue(file.exists());

        click(f.getView().findViewById(R.id.rl_collection));
        CSDownloadCourseActivity down = follow(home);
        View course = row(frag(down, CSAlreadyDownloadFragment.class).getView().findViewById(R.id.already_download_recycler_view), 0);
        View subject = row(course.findViewById(R.id.collect_course_recyclerView), 0);
        // Going from course row to subject row, the subject counts 1个视频 for the single lesson
        // saved.
        assertTrue(texts(subject).contains("1个视频"));
        assertEquals(subject.getPaddingLeft(), subject.findViewById(R.id.collect_course_titie).getLeft()); // title on the left
        subject.performClick();
        CSDownloadCourseListActivity list = follow(down);
        RecyclerView videos = view(list, R.id.collect_course_list_recycler_view);
        assertTrue(texts(row(videos, 0)).contains("第1讲 资金时间价值"));
        row(videos, 0).performClick();
        NewSpeedPlayActivity local = follow(list);
        assertEquals("第1讲 资金时间价值", text(local, R.id.video_title));
        // When played from a download, the player hides its download button.
        assertEquals(View.GONE, view(local, R.id.download).getVisibility());

        // These are the same edit, select-all and delete steps as on the collected list. Here they
        // remove the file from disk and the entry from downloadedList.
        click(view(list, R.id.toolbar_right_test));
        click(view(list, R.id.collect_course_list_rl_text));
        click(view(list, R.id.collect_course_list_rl_alltext));
        assertFalse(file.exists());
        assertTrue(DownloadController.downloadedList.isEmpty());

        ((TabLayout) view(down, R.id.download_course_tab_layout)).getTabAt(1).select();
        // On tab 1, the downloading tab, the toolbar button stays visible and the empty text
        // shows.
        assertEquals(View.VISIBLE, view(down, R.id.toolbar_right_test).getVisibility());
        assertTrue(texts(down.getWindow().getDecorView()).contains("暂无下载中的视频"));
        view(down, R.id.download_course_tab_layout).performClick(); // a tap on the tab strip itself does not crash
    }

    @Test
    public void untickingALessonAfterSelectAllLeavesItUnselected() {
        CSCourseFragment f = student();
        row(cards(f), 0).performClick();
        CSCopySowCatalogueActivity cat = follow(home);
        row(view(cat, R.id.copy_sow_catalogue_recycler_view), 0).performClick();
        click(view(follow(cat), R.id.download));
        click(f.getView().findViewById(R.id.rl_collection));
        CSDownloadCourseActivity down = follow(home);
        View course = row(frag(down, CSAlreadyDownloadFragment.class).getView().findViewById(R.id.already_download_recycler_view), 0);
        row(course.findViewById(R.id.collect_course_recyclerView), 0).performClick();
        CSDownloadCourseListActivity list = follow(down);
        click(view(list, R.id.toolbar_right_test));
        click(view(list, R.id.collect_course_list_rl_text)); // 全选
        // With only one lesson listed, select-all then one untick leaves none selected. So the
        // delete button drops its count, and the toggle reads 全选 again.
        row(view(list, R.id.collect_course_list_recycler_view), 0).performClick();
        assertEquals("删除", text(list, R.id.collect_course_list_rl_alltext));
        assertEquals("全选", text(list, R.id.collect_course_list_rl_text));
    }
}
