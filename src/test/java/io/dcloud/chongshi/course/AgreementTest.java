package io.dcloud.chongshi.course;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.WebViewActivity;
import io.dcloud.chongshi.activity.csmy.CSAgreementActivity;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.model.RxJavaDataImp;

/** Signing the class agreement a paid order brings (real-name check, check_card, e-sign). */
public class AgreementTest extends CourseTest {

    /** The user fills in and submits the web page's form; the stand-in answers with the redirect the WebView then loads. */
    static String submit(String page, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) { o.write(form.getBytes(StandardCharsets.UTF_8)); }
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    /** Runs the started WebViewActivity until its page reaches the stand-in's "done" address, and hands its result back. */
    void web(Intent started, String form, int resultCode) throws Exception {
        WebViewActivity w = start(WebViewActivity.class, new Intent(started));
        WebView page = view(w, R.id.webview);
        shadowOf(page).getWebViewClient().onPageFinished(page, submit(started.getStringExtra("url"), form));
        assertTrue(w.isFinishing());
        assertEquals(resultCode, shadowOf(w).getResultCode());
        shadowOf(home).receiveResult(started, resultCode, shadowOf(w).getResultIntent());
    }

    /** The consent tap. */
    Intent consent() {
        Dialog d = dialog();
        assertTrue(d.isShowing());
        click(d.findViewById(R.id.login_Dialog_consent_btns));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return next(home);
    }

    @Test
    public void verifyIdentityAndSignTheAgreement() throws Exception {
        loggedIn();
        paid();
        courseTab();
        TextView text = dialog().findViewById(R.id.login_Dialog_atexts);
        assertTrue(text.getText().toString().contains("《示例学堂班型协议》"));
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        CSAgreementActivity agreement = follow(home);
        String url = shadowOf((WebView) view(agreement, R.id.webview)).getLastLoadedUrl();
        assertEquals(RxJavaDataImp.BACKEND + "/xieyiH5/index.html?agr_id=1&type=1&token=test-token", url);
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("一级建造师 精讲班 班型协议"));
        back();

        Intent verify = consent();
        assertEquals(1, verify.getIntExtra("type", 0));
        web(verify, "name=张三&id_card=110105900307123", 3001); // a 15-digit ID
        back();

        Intent sign = consent();
        assertEquals(2, sign.getIntExtra("type", 0));
        assertEquals("110105900307123", ((TextView) dialog().findViewById(R.id.pop_ed)).getText().toString()); // the sheet
        assertFalse(server.state.orders.get(0).signed);
        web(sign, "", 3004);
        assertTrue(server.state.orders.get(0).signed);
        back();
        waitFor(() -> server.state.orders.get(0).agreed);
        settle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()); // then the guidance overlay
    }

    /** A logged-in student with a paid order, verified before as 张三. */
    void verifiedStudent() {
        loggedIn();
        paid();
        server.state.users.get(0).verified = true; // verified before, as 张三
        server.state.users.get(0).fname = "张三";
        server.state.users.get(0).fid = "11010519900307123X";
    }

    @Test
    public void theLiveTabSheetSendsTheNameAsTheUserCorrectedIt() {
        verifiedStudent();
        courseTab();
        CSConstants.TAB_HOST.setCurrentTab(2);
        settle();
        click(dialog().findViewById(R.id.login_Dialog_consent_btns));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null); // the prefilled identity passed: the signing page
        Dialog sheet = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.pop_btn) != null).findFirst().get();
        ((TextView) sheet.findViewById(R.id.pop_name_ed)).setText("李四");
        click(sheet.findViewById(R.id.pop_btn));
        waitFor(() -> "身份信息与实名认证不一致".equals(toast()));
    }

    /** The consent tap after three failed checks: the sheet offers a call, the spinner goes and nothing is signed. */
    void failurePanel() {
        click(dialog().findViewById(R.id.login_Dialog_consent_btns));
        waitFor(() -> byText(dialog().getWindow().getDecorView(), "拨打电话") != null);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(android.R.id.content) != null
                && ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar));
        assertNull(next(home));
    }

    @Test
    public void afterThreeFailedChecksBothTabsOfferACall() {
        verifiedStudent();
        server.state.orders.get(0).agr_cou = 3;
        courseTab();
        failurePanel();
        CSConstants.TAB_HOST.setCurrentTab(2); // the live tab asks for the same agreement
        settle();
        failurePanel();
        assertFalse(server.state.orders.get(0).signed);
        homeCtl.pause().stop().destroy(); // both tabs stop listening for the screen
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).isEmpty());
    }
}
