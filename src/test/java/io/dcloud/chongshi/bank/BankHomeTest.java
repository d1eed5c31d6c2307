package io.dcloud.chongshi.bank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.csdoexeces.CSAllProjectActivity;
import io.dcloud.chongshi.activity.csdoexeces.CSChapterPracticeActivity;
import io.dcloud.chongshi.activity.csdoexeces.CSDoExActivity;
import io.dcloud.chongshi.activity.csdoexeces.CSHaveBuyActivity;
import io.dcloud.chongshi.activity.csdoexeces.CSPreviousPastActivity;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.fragment.csbank.CSTopicFragment;

/** Home tab 0: dashboard, subject switch, continue card, rating popup, update prompt. */
public class BankHomeTest extends BankTest {

    @Test
    public void trialUserSeesTheBankIsForStudentsOnly() {
        // Set before the home screen opens, so the number is there when it loads its data.
        server.state.hotline = "400-800-5678";
        home();
        CSConstants.TAB_HOST.setCurrentTab(0);
        settle();
        View v = topic().getView();
        assertTrue(texts(v).contains("题库仅对学员开放\n若需购买课程,联系 400-800-5678"));
        // Without paid() the user is not a student: the text asks to buy a course and re_topic
        // stays hidden.
        assertEquals(View.GONE, v.findViewById(R.id.re_topic).getVisibility());
    }

    @Test
    public void dashboardShowsSubjectChaptersProgressCountdownAndHotline() {
        server.state.hotline = "400-800-5678";
        paid();
        home();
        View v = topic().getView();
        String s = texts(v);
        assertTrue(s, s.contains("建设工程经济\n切换科目") && s.contains("第一章 工程经济") && s.contains("第二章 工程财务"));
        // texts lists one text per line, so this fixes the order of the progress figures as well
        // as their values.
        assertTrue(s, s.contains("学习进度: 38%\n20\n已做题\n53\n总题数\n5\n错题数"));
        assertTrue(s, s.contains("距离考试还有\n150\n天,加油！"));
        assertEquals(View.VISIBLE, v.findViewById(R.id.data_card_rl).getVisibility());
        assertEquals("400-800-5678", ((TextView) v.findViewById(R.id.phones)).getText().toString());
        tap(v.findViewById(R.id.phones));
        // The hotline tap starts a dial intent with a tel: address.
        assertEquals("tel:400-800-5678", next(home).getDataString());
        // first visit: the popup leads to the past papers
        Dialog pop = dialogWith(R.id.login_Dialog_consent_btn);
        s = texts(pop.getWindow().getDecorView());
        assertTrue(s, s.contains("先做一套历年真题") && s.contains("去做历年真题"));
        tap(pop.findViewById(R.id.login_Dialog_consent_btn));
        Intent i = next(home);
        assertEquals(CSPreviousPastActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("type"));
    }

    @Test
    public void switchSubjectAndBoughtProjectReloadsTheDashboard() {
        paid();
        server.state.orders.get(1).paid = true; // a second bought project, for the "change" button
        home();
        // Kept so the same fragment's texts can be read after each reload.
        CSTopicFragment f = topic();
        tap(f.getView().findViewById(R.id.data_tab_text_el));
        ShadowActivity.IntentForResult req = shadowOf(home).getNextStartedActivityForResult();
        // Robolectric does not run a started activity, so the test starts it from the recorded
        // intent and passes its result back by hand.
        CSAllProjectActivity all = start(CSAllProjectActivity.class, new Intent(req.intent));
        tapText(all.getWindow().getDecorView(), "建设工程法规及相关知识");
        shadowOf(home).receiveResult(req.intent, shadowOf(all).getResultCode(), shadowOf(all).getResultIntent());
        settle();
        String s = texts(f.getView());
        assertTrue(s, s.contains("建设工程法规及相关知识\n切换科目") && s.contains("第一章 建设工程基本法律知识"));

        tap(f.getView().findViewById(R.id.data_tab_text_el));
        req = shadowOf(home).getNextStartedActivityForResult();
        all = start(CSAllProjectActivity.class, new Intent(req.intent));
        tap(view(all, R.id.change));
        ShadowActivity.IntentForResult buyReq = shadowOf(all).getNextStartedActivityForResult();
        CSHaveBuyActivity buy = start(CSHaveBuyActivity.class, new Intent(buyReq.intent));
        tapText(buy.getWindow().getDecorView(), "二级建造师");
        // CSHaveBuyActivity answers 201 after a project is tapped; the same code goes back to
        // CSAllProjectActivity.
        assertEquals(201, shadowOf(buy).getResultCode());
        shadowOf(all).receiveResult(buyReq.intent, 201, shadowOf(buy).getResultIntent());
        settle();
        tapText(all.getWindow().getDecorView(), "建设工程施工管理");
        shadowOf(home).receiveResult(req.intent, shadowOf(all).getResultCode(), shadowOf(all).getResultIntent());
        settle();
        s = texts(f.getView());
        // The chapters and the exam countdown change with the chosen subject, here to 90 days.
        assertTrue(s, s.contains("建设工程施工管理\n切换科目") && s.contains("第一章 施工管理") && s.contains("距离考试还有\n90\n"));
    }

    @Test
    public void continueCardReopensTheLastPractice() {
        paid();
        home();
        View v = topic().getView();
        tap(v.findViewById(R.id.data_card_rl));
        Intent i = next(home);
        assertEquals(CSChapterPracticeActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(201, i.getIntExtra("n_id", 0));
        assertEquals("第一章 工程经济", i.getStringExtra("n_name"));
        // the last practice was a past paper: the card continues in the answer page
        server.state.users.get(0).logs.get(1).at = (int) (System.currentTimeMillis() / 1000);
        backHome();
        tap(v.findViewById(R.id.data_card_rl));
        i = next(home);
        assertEquals(1, i.getIntExtra("countinue", 0));
        CSDoExActivity ex = start(CSDoExActivity.class, i);
        String url = shadowOf(ex.<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl();
        // The answer page's URL carries tq_id 203 and the other values of that log.
        assertTrue(url, url.contains("&t_dotype=1&is_do=1&type=1&tq_id=203&s_type=[-1]&"));
    }

    @Test
    public void ratingTheStudyManagerNeedsALevel() {
        paid();
        home();
        Dialog d = dialogWith(R.id.go_evalute);
        assertTrue(texts(d.getWindow().getDecorView()).contains("学员您好,请对您的学管师学习管理师 张老师进行评价:"));
        tap(d.findViewById(R.id.go_evalute));
        // Sending without a level only shows a toast.
        assertEquals("请选择满意度", toast());
        ((EditText) d.findViewById(R.id.ed_evaluate)).setText("讲解很耐心");
        // The input holds five characters, so the counter reads 5 of 200.
        assertEquals("5/200", ((TextView) d.findViewById(R.id.text_num)).getText().toString());
        tapText(d.getWindow().getDecorView(), "满意");
        tap(d.findViewById(R.id.go_evalute));
        waitFor(() -> "评价成功".equals(toast()));
        assertFalse(d.isShowing());
        assertEquals(java.util.Map.of("teach_id", "1", "comm_type", "1", "score_type", "4", "comment", "讲解很耐心"), server.state.users.get(0).comments.get(0));
    }

    @Test
    public void notRatingNowSendsTheMiddleLevelSilently() {
        paid();
        home();
        tap(dialogWith(R.id.later_mo).findViewById(R.id.later_mo));
        waitFor(() -> !server.state.users.get(0).comments.isEmpty());
        settle();
        // Putting the rating off still sends one comment, with score_type 3 and no toast.
        assertEquals("3", server.state.users.get(0).comments.get(0).get("score_type"));
        assertNull(toast());
    }

    @Test
    public void newerMustUpdateVersionShowsUpdateDialogWithoutCancel() {
        // Reports external storage as mounted before the update runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.state.ver.highVer = "1.1.0";
        server.state.ver.needUpdate = 1;
        server.state.ver.mustUpdate = 1;
        paid();
        home();
        Dialog d = dialogWith(R.id.update_center);
        assertEquals("V1.1.0", ((TextView) d.findViewById(R.id.version_number)).getText().toString());
        // A must-update version hides the cancel button.
        assertEquals(View.GONE, d.findViewById(R.id.cancel_update).getVisibility());
        tap(d.findViewById(R.id.update_center));
        // Waits until the update tap, after its work, starts an activity; that intent is checked
        // to view an Android package by its MIME type.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent install = next(home);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
