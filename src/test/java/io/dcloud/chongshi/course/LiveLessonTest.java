/*
 * Opens a student's live course from its card and checks both of its pages: the schedule, where a
 * live running now is marked and a future one only toasts, and the replays, where a pending replay
 * toasts, a ready one resumes from its saved record and one without a record starts at zero.
 */
package io.dcloud.chongshi.course;

import static org.junit.Assert.*;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.cscourse.CSLiveLessonActivity;
import io.dcloud.chongshi.activity.video.NewSpeedPlayActivity;
import io.dcloud.chongshi.fragment.cscourse.CSLiveLessonFragment;
import io.dcloud.chongshi.fragment.cscourse.CSLiveStreamingFragment;
import stubs.backend.State;

/** A live course's schedule and replays. */
public class LiveLessonTest extends CourseTest {

    @Test
    public void scheduleAndReplays() {
        State.Live more = new State.Live(); // a second replay, never watched
        more.id = 5007; more.course = 102; more.name = "加课 工程计价"; more.teacher = "王老师"; more.vid = "VIDL5007"; more.ready = true;
        // Started two hours ago and lasting one hour, this live has already ended, and ready with
        // a vid makes its replay playable.
        more.lat = (int) (System.currentTimeMillis() / 1000) - 7200; more.eat = more.lat + 3600;
        server.state.lives.add(more);
        State.Rec r = new State.Rec();
        // A record for live 5004 at 600 seconds; the replay of 课程导学 resumes there, at 10:00.
        r.id = 1; r.item = 5004; r.typ = 2; r.lecture_at = 600; r.total_at = 5400;
        server.state.users.get(0).recs.add(r);
        row(cards(student()), 1).performClick();
        CSLiveLessonActivity live = follow(home);
        assertEquals("2024建设工程经济 直播冲刺班", text(live, R.id.toolbar_title));

        RecyclerView schedule = frag(live, CSLiveStreamingFragment.class).getView().findViewById(R.id.course_audition_recycler_view);
        assertTrue(texts(row(schedule, 0)).contains("第1次直播 资金时间价值串讲"));
        assertTrue(texts(row(schedule, 0)).contains("直播中"));
        row(schedule, 1).performClick();
        assertEquals("直播未开始，请持续关注", toast());

        RecyclerView replays = frag(live, CSLiveLessonFragment.class).getView().findViewById(R.id.course_livelesson_recycler_view);
        View ready = row(replays, 0), pending = row(replays, 1);
        assertTrue(texts(pending).contains("加课 真题解析"));
        pending.performClick();
        assertEquals("回放生成中，请耐心等待", toast());
        assertTrue(texts(ready).contains("课程导学"));
        ready.performClick();
        NewSpeedPlayActivity p = follow(live);
        assertEquals("课程导学", text(p, R.id.video_title));
        assertTrue(text(p, R.id.play_time).startsWith("10:00/"));
        // The third replay has no record, so it plays from 00:00.
        row(replays, 2).performClick();
        assertTrue(text(follow(live), R.id.play_time).startsWith("00:00/"));
    }
}
