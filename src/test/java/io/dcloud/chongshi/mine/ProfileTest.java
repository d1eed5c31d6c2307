package io.dcloud.chongshi.mine;

import static org.junit.Assert.*;

import org.junit.Test;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.csmy.CSUpdateInfoActivity;
import io.dcloud.chongshi.activity.csmy.CSUpdateNickActivity;
import io.dcloud.chongshi.activity.csmy.CSUpdatePwsActivity;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import stubs.backend.State;

/** Jobs 40 (edit the profile) and 41 (change the password with an SMS code). */
public class ProfileTest extends MineTest {
    @Test
    public void avatarNicknameAndEmail() {
        loggedIn();
        grantPermissions();
        State.User u = server.state.users.get(0);
        CSUpdateInfoActivity info = open(mine(), R.id.mine_head);
        pick(info, info.findViewById(R.id.img_head), image("a.jpg"));
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("a.jpg", new String(server.state.files.get(u.file.substring(u.file.lastIndexOf('/') + 1))));

        CSUpdateNickActivity nick = open(info, R.id.re_nick);
        type(nick, R.id.name, "一二三四五六七八九十一二三四五六");
        click(nick, R.id.toolbar_right_test);
        waitFor(nick::isFinishing);
        assertEquals("一二三四五六七八九十一二三四五", u.name);

        CSUpdateNickActivity mail = open(info, R.id.re_email);
        type(mail, R.id.name, "a.example.com");
        click(mail, R.id.toolbar_right_test);
        assertEquals("邮箱格式不正确", toast());
        type(mail, R.id.name, "a@example.com");
        click(mail, R.id.toolbar_right_test);
        waitFor(mail::isFinishing);
        assertEquals("a@example.com", u.email);
    }

    @Test
    public void changePasswordWithSmsCode() {
        loggedIn();
        CSUpdatePwsActivity pws = open(open(mine(), R.id.mine_head), R.id.update_pws_re);
        click(pws, R.id.get_verf);
        waitFor(() -> server.state.codes.containsKey(PHONE));
        type(pws, R.id.ed_verf, server.state.codes.get(PHONE));
        type(pws, R.id.new_pws, "abc123");
        type(pws, R.id.sure_new_pws, "abc124");
        click(pws, R.id.submit);
        assertEquals("两次输入的密码不一致", toast());
        type(pws, R.id.sure_new_pws, "abc123");
        click(pws, R.id.submit);
        waitFor(() -> dialog() != null && dialog().isShowing());
        click(dialog().findViewById(R.id.yes_btn));
        assertTrue(pws.isFinishing());

        login(PHONE, PASSWORD);
        assertEquals("账号或密码错误", toast());
        assertEquals(CSHomeActivity.class.getName(), next(login(PHONE, "abc123")).getComponent().getClassName());
    }
}
