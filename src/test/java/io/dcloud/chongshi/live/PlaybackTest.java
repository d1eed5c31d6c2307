/*
 * Covers the replay page of the live tab. Replays by time sit under sticky day headers; a pending
 * one is marked, and a ready one opens the player with its vid and course title. Each replay takes
 * its resume time from its own record. Replays grouped by course open the course catalogue and
 * play from there.
 */
package io.dcloud.chongshi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;


import java.util.List;

import org.junit.Test;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.cscourse.CSCopySowCatalogueActivity;
import io.dcloud.chongshi.activity.video.NewSpeedPlayActivity;
import io.dcloud.chongshi.fragment.cslivestreaming.CSPlaybackCourseFragment;
import io.dcloud.chongshi.fragment.cslivestreaming.CSPlaybackFragment;
import io.dcloud.chongshi.fragment.cslivestreaming.CSPlaybackTimeFragment;
import io.dcloud.chongshi.util.DateUtil;
import stubs.backend.State;

/** Live playbacks by time (sticky day headers, playing a ready one) and by course. */
public class PlaybackTest extends LiveTab {

    @Test
    public void playbacksByTimeUnderDayHeadersPlayWhenReady() {
        paid();
        grantPermissions();
        liveTab(2);
        View page = frag(CSPlaybackTimeFragment.class).getView();
        assertNotNull(byText(row(page, "加课 真题解析"), "回放生成中"));
        List<String> shown = drawn(page.findViewById(R.id.course_record_recycler_view));
        // Builds the header text from the replay's start time: the part after 年 with one leading
        // zero dropped, so text starting 07 is matched as starting 7.
        String day = DateUtil.getYear(server.state.lives.get(4).lat).split("年")[1].replaceFirst("^0", "");
        assertTrue(shown.toString(), shown.contains(day)); // 课程导学, three days ago

        // The player may start after the tap has returned, so the test waits for a started
        // activity.
        byText(row(page, "课程导学"), "点击观看").performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent i = next(home);
        assertEquals(NewSpeedPlayActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("VIDL5004", i.getStringExtra("videoId"));
        assertEquals("2024建设工程经济 直播冲刺班", i.getStringExtra("title"));
    }

    @Test
    public void unwatchedReplayStartsAtZeroAfterAWatchedOne() {
        paid();
        grantPermissions();
        server.state.lives.get(5).ready = true; // 加课 真题解析
        server.state.lives.get(5).vid = "VIDL5005";
        State.Rec r = new State.Rec();
        // A record at 600 seconds for live 5005, made ready above, gives a start time of 600.
        r.id = 1; r.item = 5005; r.typ = 2; r.lecture_at = 600; r.total_at = 5400; r.at = (int) (System.currentTimeMillis() / 1000);
        server.state.users.get(0).recs.add(r);
        liveTab(2);
        View page = frag(CSPlaybackTimeFragment.class).getView();
        byText(row(page, "加课 真题解析"), "点击观看").performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(600, next(home).getIntExtra("time", -1));
        byText(row(page, "课程导学"), "点击观看").performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // 课程导学 has no record, so its start time is 0; the 600 of the previous replay must not
        // carry over.
        assertEquals(0, next(home).getIntExtra("time", -1));
    }

    @Test
    public void playbacksByCourseOpenTheCoursesReplays() {
        paid();
        liveTab(2);
        frag(CSPlaybackFragment.class).getView().findViewById(R.id.tv_xiaozu).performClick();
        settle();
        View page = frag(CSPlaybackCourseFragment.class).getView();
        String shown = texts(page);
        // The by-course list starts with the subject, then the live course with its count of 2
        // sessions.
        assertTrue(shown, shown.startsWith("建设工程经济\n2024建设工程经济 直播冲刺班\n") && shown.contains("共2课次"));
        row(page, "2024建设工程经济 直播冲刺班").performClick();
        Intent i = next(home);
        assertEquals(CSCopySowCatalogueActivity.class.getName(), i.getComponent().getClassName());
        // The catalogue is opened with stype 2 and the class id 102 as a string.
        assertEquals(2, i.getIntExtra("stype", 0));
        assertEquals("102", i.getStringExtra("s_id"));
        grantPermissions();
        CSCopySowCatalogueActivity list = start(CSCopySowCatalogueActivity.class, i);
        View root = list.getWindow().getDecorView();
        // The catalogue marks the pending replay in front of its name, and tapping the ready 课程导学
        // plays its vid.
        assertTrue(texts(root).contains("回放生成中  加课 真题解析"));
        row(root, "课程导学").performClick();
        settle();
        Intent play = next(list);
        assertEquals(NewSpeedPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("VIDL5004", play.getStringExtra("videoId"));
    }
}
