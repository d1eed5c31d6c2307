/*
 * Exercises the login screen as MainActivity opens it. It covers password login with its stored
 * token and push alias, the order of the client checks, and the server's wrong-password answer. It
 * also covers SMS login with its send-code refusal, countdown and login, a connection failure, and
 * the hotline links that dial. Each successful login must finish the activity and open home on tab
 * 3.
 */
package io.dcloud.chongshi.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;
import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.cslogin.CSLoginActivity;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import io.dcloud.chongshi.base.CSConstants;

/** The login screen as MainActivity opens it (no extras), and the push alias set at login. */
public class LoginTest extends StartBase {

    /**
     * The users logging in here have no paid orders, so the routing the backend's loginData drives
     * lands on tab 3.
     */
    private static void assertHomeOnTab3(Intent i) {
        assertEquals(CSHomeActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(3, i.getIntExtra("tab", 0));
    }

    @Test
    public void passwordLoginStoresTokenBindsAliasAndRoutes() {
        CSLoginActivity a = start(CSLoginActivity.class, null);
        TextView login = view(a, R.id.login_btn);
        ((EditText) view(a, R.id.login_ed)).setText(PHONE);
        // The button stays disabled until both the phone and the password field hold text.
        assertFalse(login.isEnabled());
        ((EditText) view(a, R.id.login_codeDemo_ed)).setText(PASSWORD);
        assertTrue(login.isEnabled());
        ((CheckBox) view(a, R.id.checkbox)).setChecked(true);
        click(login);
        waitFor(a::isFinishing);
        assertHomeOnTab3(next(a));
        // loginnew/login registers a fresh random token for the phone, and the app must have saved
        // exactly that one.
        assertEquals(PHONE, server.state.tokens.get(prefs().getSP("token")));
        assertEquals(PHONE, JPushInterface.getAlias(a, 0));
    }

    @Test
    public void passwordLoginChecks() {
        CSLoginActivity a = start(CSLoginActivity.class, null);
        EditText phone = view(a, R.id.login_ed), pass = view(a, R.id.login_codeDemo_ed);
        // A ten-digit phone and a five-character password, so each client check can be failed in
        // turn.
        phone.setText("1380000000");
        pass.setText("12345");
        click(view(a, R.id.login_btn));
        assertEquals("同意用户协议，隐私协议后方可登录", toast());
        ((CheckBox) view(a, R.id.checkbox)).setChecked(true);
        click(view(a, R.id.login_btn));
        // The agreement box is checked before the phone format, and the phone format before the
        // password format.
        assertEquals("手机号格式不正确", toast());
        phone.setText(PHONE);
        click(view(a, R.id.login_btn));
        assertEquals("密码格式不正确", toast());
        pass.setText("654321");
        click(view(a, R.id.login_btn));
        // 654321 passes the client format check but not the stored password, so the server's
        // message comes back asynchronously and the screen stays open.
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void smsLoginSendsCodeOnlyToRegisteredPhoneWithCountdown() {
        CSLoginActivity a = start(CSLoginActivity.class, null);
        click(view(a, R.id.verf_login));
        EditText phone = view(a, R.id.login_ed);
        TextView send = view(a, R.id.get_verf);
        phone.setText("13912345678");
        click(send);
        // An unregistered phone is refused before login/sms is ever called, which the empty code
        // map confirms.
        waitFor(() -> "该账号未注册，请先注册".equals(toast()));
        assertTrue(server.state.codes.isEmpty());

        phone.setText(PHONE);
        click(send);
        waitFor(() -> server.state.codes.containsKey(PHONE));
        assertEquals("60s后重新获取", send.getText().toString());
        assertFalse(send.isEnabled());
        // advance(61) moves past the 60 second countdown, after which the button shows its send
        // label and is enabled again.
        advance(61);
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isEnabled());

        ((EditText) view(a, R.id.login_codeDemo_ed)).setText(server.state.codes.get(PHONE));
        ((CheckBox) view(a, R.id.checkbox)).setChecked(true);
        click(view(a, R.id.login_btn));
        waitFor(a::isFinishing);
        assertHomeOnTab3(next(a));
    }

    @Test
    public void smsCodeRequestReportsAnUnreachableServer() {
        CSLoginActivity a = start(CSLoginActivity.class, null);
        click(view(a, R.id.verf_login));
        ((EditText) view(a, R.id.login_ed)).setText(PHONE);
        server.stop(); // the backend is unreachable
        click(view(a, R.id.get_verf));
        waitFor(() -> toast() != null && toast().startsWith("Failed to connect"));
    }

    @Test
    public void hotlineLinkDials() {
        CSLoginActivity a = start(CSLoginActivity.class, null);
        TextView hotline = view(a, R.id.call_phone);
        Spanned s = (Spanned) hotline.getText();
        for (ClickableSpan link : s.getSpans(0, s.length(), ClickableSpan.class)) {
            link.onClick(hotline);
            Intent dial = next(a);
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // Each span dials exactly its own visible text, so the linked text must be a plain
            // phone number.
            assertEquals("tel:" + s.subSequence(s.getSpanStart(link), s.getSpanEnd(link)), dial.getDataString());
        }
        assertTrue(s.toString().endsWith(" " + CSConstants.PHONE));
        assertEquals(2, s.getSpans(0, s.length(), ClickableSpan.class).length);
    }
}
