/*
 * Drives the schedule page of the live tab: which state each row shows, the drawn day header,
 * paging ten rows at a time even across a tab switch, the two empty texts for a trial user and for
 * a student without lives, booking a reminder, and entering a live room or failing to. Lives are
 * added to or edited in server.state before liveTab opens the page.
 */
package io.dcloud.chongshi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.fragment.cslivestreaming.CSLiveFragment;
import stubs.backend.State;

/** The live schedule, booking a reminder, entering a live room. */
public class LiveScheduleTest extends LiveTab {

    private View schedule() {
        return frag(CSLiveFragment.class).getView();
    }

    @Test
    public void scheduleShowsDayHeadersAndEachRowsState() {
        paid();
        liveTab(0);
        String shown = texts(schedule());
        // live now, in 20 minutes, in 2 days, in 4 days (data.json)
        for (String s : new String[]{"正在直播", "即将开播", "预约", "敬请期待", "没有更多了～"}) assertTrue(s, shown.contains(s + "\n"));
        assertTrue(shown.indexOf("第1次直播") < shown.indexOf("第2次直播") && shown.indexOf("第3次直播") < shown.indexOf("第4次直播"));
        List<String> drawn = drawn(schedule().findViewById(R.id.course_record_recycler_view));
        // 今日直播 is a sticky header drawn onto the canvas rather than a view, so it is read from the
        // drawn text.
        assertTrue(drawn.toString(), drawn.contains("今日直播"));
    }

    /** Adds n future lives of class 102, one an hour from five days on. */
    private void addLives(int n) {
        for (int i = 0; i < n; i++) {
            State.Live l = new State.Live();
            l.id = 5500 + i; l.course = 102; l.name = "加课 " + i; l.teacher = "王老师";
            // Five days ahead plus i hours keeps them after every data.json live and in id order.
            l.lat = (int) (System.currentTimeMillis() / 1000) + 86400 * 5 + i * 3600; l.eat = l.lat + 3600;
            server.state.lives.add(l);
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp") // short enough to scroll
    public void schedulePagesByTen() {
        paid();
        addLives(8);
        liveTab(0);
        RecyclerView rv = schedule().findViewById(R.id.course_record_recycler_view);
        // Four lives from data.json plus eight added make 12; the first page holds 10, and
        // scrolling to the end loads the other 2.
        assertEquals(10, rv.getAdapter().getItemCount());
        rv.scrollBy(0, 100000);
        advance(2);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        rv.scrollBy(0, 100000);
        settle();
        // 加课 7, the latest one added, ends the list right before the no-more footer.
        assertTrue(texts(schedule()).contains("加课 7\n王老师\n敬请期待\n没有更多了～"));
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void schedulePagingGoesOnAfterTabSwitch() {
        paid();
        addLives(18);
        liveTab(0);
        RecyclerView rv = schedule().findViewById(R.id.course_record_recycler_view);
        rv.scrollBy(0, 100000);
        advance(2);
        // 4 plus 18 gives 22: two full pages of 10, then 2 more loaded after switching tabs and
        // back.
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        TabLayout tab = view(home, R.id.tab);
        tab.getTabAt(1).view.performClick();
        settle();
        tab.getTabAt(0).view.performClick();
        settle();
        rv.scrollBy(0, 100000);
        advance(2);
        waitFor(() -> rv.getAdapter().getItemCount() >= 22);
        settle();
        assertEquals(22, rv.getAdapter().getItemCount());
    }

    @Test
    public void emptyScheduleForTrialUser() {
        liveTab(0);
        assertTrue(texts(schedule()).contains("您还未购买课程，先看看公开课吧！若需购买，请联系"));
    }

    @Test
    public void emptyScheduleForStudentWithoutLives() {
        paid();
        server.state.lives.removeIf(l -> !l.open);
        liveTab(0);
        assertNotNull(byText(schedule(), "暂无直播预告哦～"));
    }

    @Test
    public void bookReminder() {
        paid();
        // Only the first 预约 is tapped; the row check below shows that the row keeps its own class
        // name even though another class's row was bound after it.
        server.state.lives.get(3).course = 101; // the row bound last belongs to another class
        liveTab(0);
        byText(schedule(), "预约").performClick();
        waitFor(() -> "预约成功,请注意开播提醒".equals(toast()));
        assertNotNull(byText(row(schedule(), "第3次直播 成本与费用"), "已预约"));
        assertTrue(texts(row(schedule(), "第3次直播 成本与费用")).contains("直播冲刺班"));
        assertTrue(server.state.users.get(0).booked.contains(5003));
    }

    @Test
    public void enterLiveRoom() {
        paid();
        grantPermissions();
        server.state.lives.get(0).teacher = "陈老师";
        server.state.users.get(0).file = "img.example/files/head.jpg";
        liveTab(0);
        ((View) byText(schedule(), "正在直播").getParent()).performClick();
        settle();
        Intent i = next(home);
        assertEquals(LivePlayActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("第1次直播 资金时间价值串讲", i.getStringExtra("class_type"));
        assertEquals("陈老师", i.getStringExtra("name"));
        assertEquals("http://img.example/files/head.jpg", i.getStringExtra("headurl"));
        // Entering also stores the room id and the user id in prefs.
        assertEquals("R5001", prefs().getSP("liveroomid"));
        assertEquals("U102", prefs().getSP("liveuid"));
    }

    @Test
    public void failedLiveLoginShowsError() {
        paid();
        grantPermissions();
        // With this view URL the room login fails: a net-error toast and no activity started.
        server.state.lives.get(0).viewurl = "http://live.example/room?roomid=&userid=U102 密码:105001&viewername=student";
        liveTab(0);
        ((View) byText(schedule(), "正在直播").getParent()).performClick();
        settle();
        assertEquals(home.getString(R.string.net_error), toast());
        assertEquals(null, next(home));
    }
}
