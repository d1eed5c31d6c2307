package io.dcloud.chongshi.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import io.dcloud.chongshi.MainActivity;
import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.WebViewActivity;
import io.dcloud.chongshi.activity.cslogin.CSInterestedActivity;
import io.dcloud.chongshi.activity.cslogin.CSLoginActivity;
import io.dcloud.chongshi.activity.csmy.CSUserAgreementActivity;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import io.dcloud.chongshi.model.RxJavaDataImp;

/** The consent dialog's links and refusal, and the routing of a later launch by /person/stu_info. */
public class LaunchTest extends StartBase {

    @Test
    public void consentLinksOpenTheAgreementsAndDisagreeCloses() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        TextView text = dialog().findViewById(R.id.login_Dialog_text);
        Spanned s = (Spanned) text.getText();
        ClickableSpan[] links = s.getSpans(0, s.length(), ClickableSpan.class);
        for (ClickableSpan l : links) {
            l.onClick(text);
            Intent i = next(main);
            String link = s.subSequence(s.getSpanStart(l), s.getSpanEnd(l)).toString();
            // The user-agreement link opens its own activity with the xie web view; the other link
            // opens the generic WebViewActivity with its webview.
            Class<?> want = link.equals("《用户协议》") ? CSUserAgreementActivity.class : WebViewActivity.class;
            assertEquals(link, want.getName(), i.getComponent().getClassName());
            WebView page = view(start(want.asSubclass(android.app.Activity.class), i), link.equals("《用户协议》") ? R.id.xie : R.id.webview);
            String url = shadowOf(page).getLastLoadedUrl();
            assertEquals(RxJavaDataImp.BACKEND + (link.equals("《用户协议》") ? "/privacy/userprivacy.html" : "/privacy/privacy.html"), url);
            // Fetches the loaded page and expects the link text without its brackets: for 《用户协议》,
            // substring(1, 5) gives 用户协议, the heading of the backend's userprivacy.html.
            assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains(link.substring(1, 5)));
        }
        // Checked after the loop, so a dialog whose text carries no links still fails the test.
        assertEquals(2, links.length);
        dialog().findViewById(R.id.login_Dialog_disagree_btn).performClick();
        assertTrue(main.isFinishing());
        // Refusing leaves the consent flag at 0.
        assertEquals(0, prefs().getIntSP("yinsi"));
    }

    @Test
    public void launchWithStoredTokenRoutesByStuInfo() {
        loggedIn();
        Intent trial = launch();
        assertEquals(CSHomeActivity.class.getName(), trial.getComponent().getClassName());
        // The fixture user has no paid orders, so loginData reports is_stu 2 and home opens on tab
        // 3.
        assertEquals(3, trial.getIntExtra("tab", 0));

        // After paid() the user must hold a paid order, so loginData reports is_stu 1 and home
        // opens on tab 0.
        paid();
        Intent student = launch();
        assertEquals(CSHomeActivity.class.getName(), student.getComponent().getClassName());
        assertEquals(0, student.getIntExtra("tab", 0));

        // newUser leaves like_pid empty, so is_select is 1 and the launch goes to the interest
        // screen with type 1.
        newUser("13900001111", "fresh-token");
        Intent choose = launch();
        assertEquals(CSInterestedActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(1, choose.getIntExtra("type", 0));

        // A token the server does not know fails its authorization check with err 1 and the expiry
        // message, which the app shows as a toast before opening login.
        prefs().putSP("token", "expired-token");
        assertEquals(CSLoginActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", toast());
    }
}
