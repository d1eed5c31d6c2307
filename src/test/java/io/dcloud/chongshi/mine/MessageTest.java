/*
 * Opens the message types from the mine tab, then the messages of the first type. It then clears
 * the backend's messages and checks that a freshly opened type screen shows its empty state.
 */
package io.dcloud.chongshi.mine;

import static org.junit.Assert.*;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.csmy.CSInformationActivity;
import io.dcloud.chongshi.activity.csmy.CSInformationListActivity;
import io.dcloud.chongshi.activity.home.CSHomeActivity;

/** Message types, a type's messages, and the empty state. */
public class MessageTest extends MineTest {
    @Test
    public void typesThenListThenEmpty() {
        loggedIn();
        CSHomeActivity home = mine();
        CSInformationActivity types = open(home, R.id.mine_message);
        RecyclerView rows = view(types, R.id.collect_course_recycler_view);
        waitFor(() -> rows.getChildCount() == 2);
        assertTrue(texts(rows).startsWith("直播提醒\n系统通知\n讲义更新\n课程通知"));
        click(rows.getChildAt(0));
        CSInformationListActivity list = follow(types);
        RecyclerView msgs = view(list, R.id.collect_course_recycler_view);
        waitFor(() -> msgs.getChildCount() == 2);
        String shown = texts(msgs);
        // The schedule notice must come before the welcome message in the shown text; the message
        // text is passed so that a failure shows the whole list.
        assertTrue(shown, shown.indexOf("本周直播课表已更新，请注意查看。") < shown.indexOf("欢迎加入，祝您学习愉快！"));

        // With server.state.msgs empty, the next type screen shows the net_lin view with its empty
        // text.
        server.state.msgs.clear();
        CSInformationActivity none = open(home, R.id.mine_message);
        waitFor(() -> view(none, R.id.net_lin).getVisibility() == View.VISIBLE);
        assertEquals("空空如也", text(none, R.id.text_one));
    }
}
