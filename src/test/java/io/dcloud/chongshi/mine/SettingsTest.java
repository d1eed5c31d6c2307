package io.dcloud.chongshi.mine;

import static org.junit.Assert.*;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;
import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.cslogin.CSLoginActivity;
import io.dcloud.chongshi.activity.csmy.CSAboutActivity;
import io.dcloud.chongshi.activity.csmy.CSAccountCancellationActivity;
import io.dcloud.chongshi.activity.csmy.CSSettingtsActivity;
import io.dcloud.chongshi.activity.home.CSHomeActivity;

/** Settings (version, cache, rating, about, log out) and cancelling the account. */
public class SettingsTest extends MineTest {
    @Test
    public void cacheAboutAndLogOut() throws Exception {
        loggedIn();
        JPushInterface.setAlias(org.robolectric.RuntimeEnvironment.getApplication(), 1, PHONE); // as login binds it
        CSHomeActivity home = mine();
        File cached = new File(home.getCacheDir(), "img.cache");
        // That is 3 * 1024 bytes, which the cache row has to show as 3k in the asserts that
        // follow.
        Files.write(cached.toPath(), new byte[3 * 1024]);
        CSSettingtsActivity set = open(home, R.id.mine_setting);
        assertEquals("v1.0.0", text(set, R.id.version));
        assertEquals("3k", text(set, R.id.cache_test));
        click(set, R.id.clear_cache_re);
        // In this confirm dialog, the view with id no_btn is the one that goes ahead with
        // clearing.
        click(dialog().findViewById(R.id.no_btn));
        assertEquals("清除成功!", toast());
        assertEquals("0k", text(set, R.id.cache_test));
        assertFalse(cached.exists());

        click(set, R.id.re_score);
        assertEquals("market://details?id=io.dcloud.chongshi", next(set).getDataString());
        CSAboutActivity about = open(set, R.id.about_re);
        assertTrue(text(about, R.id.str_copyright).startsWith("Copyright @ 2019-"));
        assertEquals("", text(about, R.id.jiancha)); // nothing known before the check
        click(about, R.id.re);
        // The check asks the backend's ver/android route, so the toast arrives later and is polled
        // rather than read once.
        waitFor(() -> "当前版本为最新版本".equals(toast()));

        click(set, R.id.exit_login);
        assertEquals("确定要退出吗?", ((android.widget.TextView) dialog().findViewById(R.id.title)).getText().toString());
        click(dialog().findViewById(R.id.no_btn));
        // Logout must drop the push alias and empty the token, but leave the stored consent flag
        // yinsi at 1.
        assertNull(JPushInterface.getAlias(set, 0));
        assertEquals("", prefs().getSP("token"));
        assertEquals(1, prefs().getIntSP("yinsi"));
        Intent login = next(set);
        assertEquals(CSLoginActivity.class.getName(), login.getComponent().getClassName());
        // Both the settings screen and the home activity beneath it must be finishing after
        // logout.
        assertTrue(set.isFinishing() && home.isFinishing());
    }

    @Test
    public void cancelAccount() {
        loggedIn();
        CSHomeActivity home = mine();
        CSAccountCancellationActivity cancel = open(open(home, R.id.mine_setting), R.id.account_cancellation);
        click(cancel, R.id.account_cancel);
        assertEquals("确定要注销账号吗?", ((android.widget.TextView) dialog().findViewById(R.id.title)).getText().toString());
        click(dialog().findViewById(R.id.no_btn));
        // Cancellation waits on the backend's person/cancellation route, which removes the user
        // and every token mapped to that phone.
        waitFor(cancel::isFinishing);
        assertEquals("账号注销成功", toast());
        assertEquals(CSLoginActivity.class.getName(), next(cancel).getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertEquals("", prefs().getSP("token"));
        assertEquals(1, prefs().getIntSP("yinsi"));
        // This is empty only because the fixture's single user was the one cancelled; a second
        // seeded user would break this check.
        assertTrue(server.state.users.isEmpty());
        // Logging in again with the old phone and password starts nothing and gets the backend's
        // unregistered-phone message.
        assertNull(next(login(PHONE, PASSWORD)));
        assertEquals("该账号未注册，请先注册", toast());
    }
}
