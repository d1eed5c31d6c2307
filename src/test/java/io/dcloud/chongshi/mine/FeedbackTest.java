/*
 * Sends feedback from settings with two types, a text and one picked image, then checks the stored
 * record and how the feedback list shows it. The image goes through MineTest.pick, and the urls
 * the backend stores are the ones the list later hands to the photo viewer.
 */
package io.dcloud.chongshi.mine;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.csmy.CSFeedActivity;
import io.dcloud.chongshi.activity.csmy.CSFeedListActivity;
import io.dcloud.chongshi.activity.csmy.CSPhotoViewActivity;
import io.dcloud.chongshi.activity.csmy.CSSettingtsActivity;
import stubs.backend.State;

/** Feedback with type, text and an image, then the feedback list. */
public class FeedbackTest extends MineTest {
    @Test
    public void sendFeedbackThenSeeIt() {
        loggedIn();
        grantPermissions();
        CSSettingtsActivity set = open(mine(), R.id.mine_setting);
        CSFeedActivity feed = open(set, R.id.feed_re);
        type(feed, R.id.feed_text, "视频偶尔卡顿");
        click(feed, R.id.feed_submit);
        // Text alone is not enough: submitting with no type checked is refused with a toast.
        assertEquals("请选择反馈类型", toast());
        ((CheckBox) byText(view(feed, R.id.feed_types), "功能异常")).setChecked(true);
        ((CheckBox) byText(view(feed, R.id.feed_types), "课程内容")).setChecked(true);
        pick(feed, view(feed, R.id.feed_add), image("f.jpg"));
        // The first thumbnail slot becomes visible only after the pick result has been applied, so
        // submitting earlier would send no image.
        waitFor(() -> view(feed, R.id.feed_img1).getVisibility() == View.VISIBLE);
        click(feed, R.id.feed_submit);
        waitFor(feed::isFinishing);
        assertEquals("提交成功", toast());
        State.Feed f = server.state.users.get(0).feeds.get(0);
        // Checked types are joined with a comma in the order they appear, and one picked image
        // gives one url.
        assertEquals("功能异常,课程内容 视频偶尔卡顿 1", f.feed_type + " " + f.feed_descs + " " + f.urls.size());

        // The list is reached through the toolbar action of a fresh feedback screen.
        CSFeedListActivity list = open(open(set, R.id.feed_re), R.id.toolbar_right_test);
        RecyclerView rows = view(list, R.id.feed_list);
        waitFor(() -> rows.getChildCount() == 1);
        String shown = texts(rows);
        assertTrue(shown, shown.contains("视频偶尔卡顿") && shown.contains("功能异常") && shown.contains("课程内容"));
        click(rows.getChildAt(0).findViewById(R.id.img_one));
        Intent photo = next(list);
        assertEquals(CSPhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        // The photo viewer gets exactly the url list the backend stored.
        assertEquals(f.urls, photo.getStringArrayListExtra("list"));
    }
}
