/*
 * Covers recorded courses through the player: the catalogue opened from the first card, the
 * watched percent it shows after playing, resuming the last-watched lesson from the card's banner,
 * and the player's speed, record, collect and previous/next controls, including a collect reply
 * that lands after the lesson has changed. Each test checks what the stub backend stored for the
 * user as well as what the views show.
 */
package io.dcloud.chongshi.course;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.cscourse.CSCopySowCatalogueActivity;
import io.dcloud.chongshi.activity.video.NewSpeedPlayActivity;
import stubs.backend.State;

/** A recorded course's catalogue, continuing the last lesson, and the player. */
public class PlayerTest extends CourseTest {

    /** Student on the course tab, first subject: the cards of 建设工程经济 (精讲班 first). */
    RecyclerView cards() {
        return cards(student());
    }

    @Test
    public void catalogueShowsWatchedPercentAndPlaysALesson() {
        row(cards(), 0).performClick();
        // The catalogue is started from the intent the card sent, so it can be started again below
        // with the same extras.
        Intent open = next(home);
        CSCopySowCatalogueActivity cat = start(CSCopySowCatalogueActivity.class, open);
        assertEquals("2024建设工程经济 精讲班", text(cat, R.id.copy_sow_catalogue_title));
        row(view(cat, R.id.copy_sow_catalogue_recycler_view), 1).performClick();
        NewSpeedPlayActivity player = follow(cat);
        assertEquals("第2讲 现金流量图", text(player, R.id.video_title));
        // 210 seconds of play is the 03:30 that the same lesson resumes from when it is opened
        // again.
        advance(210);
        view(player, R.id.play_pause).performClick();
        view(player, R.id.im_back).performClick();
        settle();
        cat = start(CSCopySowCatalogueActivity.class, open);
        assertTrue(texts(row(view(cat, R.id.copy_sow_catalogue_recycler_view), 1)).contains("已看10%"));
        row(view(cat, R.id.copy_sow_catalogue_recycler_view), 1).performClick();
        assertTrue(text(follow(cat), R.id.play_time).startsWith("03:30/"));
        row(view(cat, R.id.copy_sow_catalogue_recycler_view), 2).performClick();
        assertTrue(text(follow(cat), R.id.play_time).startsWith("00:00/")); // never watched: from the start
    }

    @Test
    public void continueLastWatchedLessonAtItsTime() {
        State.Rec r = new State.Rec();
        // 600 of 2400 seconds gives the banner's 已看25% and the player's 10:00/40:00.
        r.id = 1; r.item = 1003; r.typ = 1; r.lecture_at = 600; r.total_at = 2400; r.at = (int) (System.currentTimeMillis() / 1000);
        server.state.users.get(0).recs.add(r);
        State.Rec older = new State.Rec(); // an older record of the live course: the banner shows the newest
        older.id = 2; older.item = 5004; older.typ = 2; older.lecture_at = 60; older.total_at = 5400; older.at = r.at - 3600;
        server.state.users.get(0).recs.add(older);
        android.view.View card = row(cards(), 0);
        assertTrue(texts(card).contains("上次学习    第3讲 等值计算\n已看25%"));
        card.findViewById(R.id.course_rl).performClick();
        // The player may start after the tap has returned, so the test waits until an activity has
        // been started.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        NewSpeedPlayActivity player = follow(home);
        assertEquals("第3讲 等值计算", text(player, R.id.video_title));
        assertTrue(text(player, R.id.play_time).startsWith("10:00/40:00"));
    }

    @Test
    public void playerChangesSpeedRecordsCollectsAndStepsLessons() {
        row(cards(), 0).performClick();
        CSCopySowCatalogueActivity cat = follow(home);
        row(view(cat, R.id.copy_sow_catalogue_recycler_view), 0).performClick();
        NewSpeedPlayActivity p = follow(cat);
        State.User u = server.state.users.get(0);
        settle();
        assertEquals(1, u.days.size()); // est_add
        view(p, R.id.speed).performClick();
        assertEquals("1.25X", text(p, R.id.speed));
        // 80 seconds at 1.25X is 100 seconds of lesson, the lecture_at the backend records on
        // pause.
        advance(80);
        view(p, R.id.play_pause).performClick();
        settle();
        assertEquals(100, u.recs.get(0).lecture_at); // new_record
        view(p, R.id.collect).performClick();
        waitFor(() -> "已收藏".equals(text(p, R.id.collect)));
        assertTrue(u.colls.contains(1001));
        // A second tap removes the collection again.
        view(p, R.id.collect).performClick();
        settle();
        assertFalse(u.colls.contains(1001));
        view(p, R.id.next).performClick();
        assertEquals("第2讲 现金流量图", text(p, R.id.video_title));
        view(p, R.id.previous).performClick();
        // The first previous goes back to 第1讲; the second has nowhere to go and toasts.
        view(p, R.id.previous).performClick();
        assertEquals("已经是第一节了", toast());
    }

    @Test
    public void collectThenSwitchLessonBeforeTheReply() {
        row(cards(), 0).performClick();
        CSCopySowCatalogueActivity cat = follow(home);
        row(view(cat, R.id.copy_sow_catalogue_recycler_view), 0).performClick();
        NewSpeedPlayActivity p = follow(cat);
        view(p, R.id.collect).performClick();
        // The lesson switches before the collect reply arrives: the success toast must not mark
        // the new lesson, and stepping back shows the collected one as 已收藏.
        view(p, R.id.next).performClick();
        waitFor(() -> "收藏成功".equals(toast()));
        assertEquals("收藏", text(p, R.id.collect));
        view(p, R.id.previous).performClick();
        assertEquals("已收藏", text(p, R.id.collect));
    }
}
