package io.dcloud.chongshi.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.cslogin.CSInterestedActivity;
import io.dcloud.chongshi.activity.cslogin.CSLoginActivity;
import io.dcloud.chongshi.activity.cslogin.CSPwsForgetActivity;
import io.dcloud.chongshi.activity.cslogin.CSRegisterActivity;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import io.dcloud.chongshi.util.MD5Utils;
import stubs.backend.State;

/** Register, reset a forgotten password, choose the interest project. */
public class AccountTest extends StartBase {
    /**
     * The tests rely on this phone not being among the fixture's users, so registering and the
     * not-registered message both apply to it.
     */
    static final String NEW_PHONE = "13911112222";

    /** Picks a project chip on the interest screen and submits it. */
    private static void choose(CSInterestedActivity in, String project) {
        TextView submit = view(in, R.id.submit);
        // The chip is found by its visible text, so the project name passed in must match the name
        // the backend's project list returns.
        assertFalse(submit.isEnabled());
        byText(in.getWindow().getDecorView(), project).performClick();
        assertEquals("选好了(1/1)", submit.getText().toString());
        click(submit);
    }

    @Test
    public void registerChoosesProjectThenPhoneCodeAndPasswordsAndLogsIn() {
        CSLoginActivity login = start(CSLoginActivity.class, null);
        click(view(login, R.id.login_register));
        Intent i = next(login);
        // type 2 marks the interest screen as part of registration; the after-login path in the
        // last test uses type 1 instead.
        assertEquals(2, i.getIntExtra("type", 0));
        CSInterestedActivity in = start(CSInterestedActivity.class, i);
        choose(in, "二级建造师");
        CSRegisterActivity reg = start(CSRegisterActivity.class, next(in));
        type(reg, R.id.etAccount, NEW_PHONE);
        click(view(reg, R.id.tvCheckCode));
        // login/sms stores a six-digit code per phone in server state; the test waits because the
        // request is asynchronous, then reads the code back.
        waitFor(() -> server.state.codes.containsKey(NEW_PHONE));
        // A successful code request starts a 60 second countdown on the send button.
        assertEquals("60s后重新获取", ((TextView) view(reg, R.id.tvCheckCode)).getText().toString());
        type(reg, R.id.etCheckCode, server.state.codes.get(NEW_PHONE));
        type(reg, R.id.new_pws, "abc123");
        type(reg, R.id.sure_new_pws, "abc123");
        ((CheckBox) view(reg, R.id.checkbox)).setChecked(true);
        click(view(reg, R.id.btSubmit));
        waitFor(reg::isFinishing);
        assertEquals(CSHomeActivity.class.getName(), next(reg).getComponent().getClassName());
        State.User u = server.state.users.stream().filter(x -> x.phone.equals(NEW_PHONE)).findFirst().get();
        // The register request carries the picked project id as pid, which loginnew/forget_pass
        // with type 2 stores as like_pid; 二级建造师 is project 2 in the fixture.
        assertEquals("2", u.like_pid);
        // After registering, the app is logged in, so the token it saved must map to the new phone
        // in the server's token table.
        assertEquals(NEW_PHONE, server.state.tokens.get(prefs().getSP("token")));
    }

    @Test
    public void registerChecksAndRefusesARegisteredPhone() {
        CSRegisterActivity reg = start(CSRegisterActivity.class, new Intent().putExtra("pid", 2).putExtra("pname", "二级建造师"));
        type(reg, R.id.etAccount, PHONE);
        click(view(reg, R.id.tvCheckCode));
        waitFor(() -> "该手机号已注册，请直接登录".equals(toast()));
        // No code was issued, because the registered-phone check ended the flow before login/sms
        // was called.
        assertTrue(server.state.codes.isEmpty());
        TextView submit = view(reg, R.id.btSubmit);
        // This number has ten digits, so the phone format check fails further on.
        type(reg, R.id.etAccount, "1391111222");
        type(reg, R.id.etCheckCode, "123456");
        type(reg, R.id.new_pws, "abc123");
        assertFalse(submit.isEnabled());
        type(reg, R.id.sure_new_pws, "abc124");
        // Submit is enabled once every field holds text, even though the two passwords differ.
        assertTrue(submit.isEnabled());
        click(submit);
        // Each click stops at the first failing check, in this order: the agreement box, then the
        // phone format, then matching passwords.
        assertEquals("同意用户协议，隐私协议后方可登录", toast());
        ((CheckBox) view(reg, R.id.checkbox)).setChecked(true);
        click(submit);
        assertEquals("请输入正确的手机号", toast());
        type(reg, R.id.etAccount, NEW_PHONE);
        click(submit);
        assertEquals("两次输入的密码不一致", toast());
    }

    @Test
    public void resetForgottenPasswordThenLoggedInWithIt() {
        CSLoginActivity login = start(CSLoginActivity.class, null);
        click(view(login, R.id.login_forget_password));
        CSPwsForgetActivity f = start(CSPwsForgetActivity.class, next(login));
        type(f, R.id.etAccount, NEW_PHONE);
        click(view(f, R.id.tvCheckCode));
        // Reset refuses a phone the backend does not know before any code is sent.
        waitFor(() -> "该账号未注册，请先注册".equals(toast()));
        type(f, R.id.etAccount, PHONE);
        click(view(f, R.id.tvCheckCode));
        waitFor(() -> server.state.codes.containsKey(PHONE));
        type(f, R.id.etCheckCode, server.state.codes.get(PHONE));
        type(f, R.id.new_pws, "abc12345");
        type(f, R.id.sure_new_pws, "abc12345");
        click(view(f, R.id.btSubmit));
        waitFor(f::isFinishing);
        // The stored value must equal MD5Utils' hash of the new password; forget_pass stores pass
        // lowercased, hence the case-insensitive compare, and users.get(0) is taken to be the
        // PHONE user.
        assertTrue(MD5Utils.MD5("abc12345").equalsIgnoreCase(server.state.users.get(0).pass));
        Intent home = next(f);
        assertEquals(CSHomeActivity.class.getName(), home.getComponent().getClassName());
        // A successful reset also logs in and opens home on tab 3, the same tab the password-login
        // tests expect.
        assertEquals(3, home.getIntExtra("tab", 0));
        assertEquals(PHONE, server.state.tokens.get(prefs().getSP("token")));
    }

    @Test
    public void chooseInterestAfterLoginSavesItAndOpensHome() {
        // newUser puts this token in both prefs and the server, with an empty like_pid, so the
        // interest screen has a logged-in user to save against.
        State.User u = newUser("13900001111", "fresh-token");
        CSInterestedActivity in = start(CSInterestedActivity.class, new Intent().putExtra("type", 1));
        choose(in, "中级会计职称");
        // Saving goes through the backend's person/up_like_pid route first, so the test polls
        // until home has been started instead of reading it at once.
        waitFor(() -> org.robolectric.Shadows.shadowOf(in).peekNextStartedActivity() != null);
        assertEquals(CSHomeActivity.class.getName(), next(in).getComponent().getClassName());
        // 中级会计职称 is project 3 in the fixture; up_like_pid writes the id string straight onto the
        // user.
        assertEquals("3", u.like_pid);
        assertTrue(prefs().getSP("like_list").contains("中级会计职称"));
    }
}
