/*
 * Covers the open-class page of the live tab: a trial user sees the open classes of the projects
 * in like_pid, books one and enters one that is live, and a student opens the replays page, where
 * a replay still being generated only toasts and a ready one starts the player in playback mode.
 */
package io.dcloud.chongshi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;

import org.junit.Test;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.video.NewSpeedPlayActivity;
import io.dcloud.chongshi.fragment.csliveopen.CSLookBackFragment;
import io.dcloud.chongshi.fragment.csliveopen.CSOpenClassFragment;
import io.dcloud.chongshi.fragment.cslivestreaming.CSLiveOpenClassFragment;

/** Open classes by project (booking, entering one that is live) and their replays. */
public class OpenClassTest extends LiveTab {

    @Test
    public void trialUserSeesOpenClassesOfLikedProjectsAndBooksOne() {
        // like_pid picks projects 1 and 2, whose upcoming open classes are listed.
        server.state.users.get(0).like_pid = "1,2";
        liveTab(1);
        View page = frag(CSOpenClassFragment.class).getView();
        String shown = texts(page);
        assertTrue(shown, shown.contains("今日直播\n"));
        assertTrue(shown.contains("公开课 案例题答题技巧") && shown.contains("公开课 二建备考规划"));
        assertNull(byText(page, "公开课 网络计划")); // ended: only among the replays
        byText(page, "预约").performClick();
        waitFor(() -> "预约成功,请注意开播提醒".equals(toast()));
        // Booking flips that row's button to 已预约, and the backend adds live 5101 to the user's
        // booked ids.
        assertNotNull(byText(row(page, "公开课 案例题答题技巧"), "已预约"));
        assertTrue(server.state.users.get(0).booked.contains(5101));
    }

    @Test
    public void enterOpenClassThatIsLive() {
        // With only project 2 liked, the tapped 正在直播 row is 公开课 二建备考规划, in room R5201.
        server.state.users.get(0).like_pid = "2";
        server.state.users.get(0).file = "img.example/files/head.jpg";
        grantPermissions();
        liveTab(1);
        ((View) byText(frag(CSOpenClassFragment.class).getView(), "正在直播").getParent()).performClick();
        settle();
        Intent i = next(home);
        assertEquals(LivePlayActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("公开课 二建备考规划", i.getStringExtra("class_type"));
        assertEquals("http://img.example/files/head.jpg", i.getStringExtra("headurl"));
        assertEquals("R5201", prefs().getSP("liveroomid"));
    }

    @Test
    public void replaysPlayWhenReadyAndWaitWhileGenerated() {
        paid();
        grantPermissions();
        liveTab(1);
        // tv_xiaozu switches the open-class tab to its replays page.
        frag(CSLiveOpenClassFragment.class).getView().findViewById(R.id.tv_xiaozu).performClick();
        settle();
        View page = frag(CSLookBackFragment.class).getView();
        row(page, "公开课 网络计划").findViewById(R.id.re_no).performClick();
        assertEquals("回放生成中，请耐心等待", toast());
        // next(home) is null: tapping a replay still being generated starts nothing.
        assertNull(next(home));
        View ready = row(page, "公开课 考试大纲解读");
        // A ready replay lists its length, 时长:60分钟.
        assertNotNull(byText(ready, "时长:60分钟"));
        ready.findViewById(R.id.re_no).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent i = next(home);
        assertEquals(NewSpeedPlayActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("VIDL5102", i.getStringExtra("videoId"));
        // The player gets the replay's vid and playback 1.
        assertEquals(1, i.getIntExtra("playback", 0));
    }
}
