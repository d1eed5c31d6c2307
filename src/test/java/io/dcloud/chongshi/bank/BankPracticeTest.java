/*
 * Drives the bank tab's practice screens from the home screen. Each test pays, opens home and taps
 * through to a screen. It then reads the Intent that screen starts through next(), so the asserts
 * check the extras each screen passes on. The answer page is checked through its WebView shadow:
 * the URL it loads, the JavaScript it evaluates once the page finishes, and how it reacts to
 * messages sent into its registered bridge object. The past-papers test adds sixteen papers to the
 * server state before login, so the list has a second page to load.
 */
package io.dcloud.chongshi.bank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;

import org.junit.Test;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.csdoexeces.CSChapterPracticeActivity;
import io.dcloud.chongshi.activity.csdoexeces.CSDoExActivity;
import io.dcloud.chongshi.activity.csdoexeces.CSPaperIntroduceActivity;
import io.dcloud.chongshi.activity.csdoexeces.CSPreviousPastActivity;
import io.dcloud.chongshi.activity.csmy.CSMyTeacherActivity;
import stubs.backend.State;

/** Chapter practice and the answer page, past papers and a paper's introduction. */
public class BankPracticeTest extends BankTest {

    @Test
    public void chapterPracticeFiltersThenTheAnswerPageAndItsBridge() throws Exception {
        paid();
        home();
        tapText(topic().getView(), "第一章 工程经济");
        CSChapterPracticeActivity ch = start(CSChapterPracticeActivity.class, next(home));
        assertEquals("不限\n单项选择题\n多项选择题\n", texts(view(ch, R.id.type_re)));
        // Both filter taps must land before submit, because their picks travel to the answer page
        // inside the URL checked below.
        tapText(view(ch, R.id.type_re), "多项选择题");
        tapText(view(ch, R.id.recycleview), "已学");
        tap(view(ch, R.id.submit));
        // Submitting closes the chapter page, so the answer page is built from the Intent it left
        // behind in next(ch).
        assertTrue(ch.isFinishing());
        CSDoExActivity ex = start(CSDoExActivity.class, next(ch));
        WebView web = view(ex, R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the tail is compared. tq_id=201 is the tapped 第一章, and the 多项选择题 pick shows up as
        // s_type=[2]. t_dotype is 1 here, while the record, wrong-question and collected routes
        // send 4, 3 and 2.
        assertTrue(url, url.endsWith("&token=test-token&t_dotype=1&is_do=1&type=2&tq_id=201&s_type=[2]&do_at=0&style=1&pid=1&sid=11&n_id=0"));

        // The page's bridge is registered under "jsInterface". Its nativeShare method is found by
        // reflection and made accessible, so the test can call it the way page script would: with
        // a JSON object whose name picks the action.
        Object js = shadowOf(web).getJavascriptInterface("jsInterface");
        Method share = js.getClass().getMethod("nativeShare", String.class);
        share.setAccessible(true);
        share.invoke(js, "{\"name\":\"askTeacher\"}");
        assertEquals(CSMyTeacherActivity.class.getName(), next(ex).getComponent().getClassName());
        // After onKeyDown, a full back press (down, then up) leaves the answer page open, so the
        // page has taken over the back key.
        share.invoke(js, "{\"name\":\"onKeyDown\"}");
        ex.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ex.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(ex.isFinishing());
        share.invoke(js, "{\"name\":\"error\"}");
        // settle() lets the pending work run before the error layout and its text are read.
        settle();
        assertEquals(View.VISIBLE, view(ex, R.id.errorLayout).getVisibility());
        assertTrue(screen(ex).contains(ex.getString(R.string.data_load_fail)));
        // Of the four messages sent, only back closes the page.
        share.invoke(js, "{\"name\":\"back\"}");
        assertTrue(ex.isFinishing());
    }

    @Test
    public void answerPageGetsItsDataAsJsonWhenLoaded() {
        paid();
        home();
        tapText(topic().getView(), "第一章 工程经济");
        CSChapterPracticeActivity ch = start(CSChapterPracticeActivity.class, next(home));
        tap(view(ch, R.id.submit));
        WebView web = view(start(CSDoExActivity.class, next(ch)), R.id.webview);
        // The shadow never finishes a load by itself, so the test calls onPageFinished with the
        // loaded URL; that call is what makes the page push its data.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // No filter was tapped here, so only the entry function's name and the chapter's tq_id 201
        // inside the JSON are checked.
        assertTrue(js, js.startsWith("javascript:getDataByAndroid({") && js.contains("\"tq_id\":201"));
    }

    @Test
    public void pastPapersPageThenIntroductionThenTimedAnswering() {
        // Adds sixteen type-1 papers for subject 11, with ids 301 to 316, named for the years 2001
        // to 2016.
        for (int k = 1; k <= 16; k++) {
            State.Paper p = new State.Paper();
            p.id = 300 + k; p.sid = 11; p.type = 1; p.min = 150; p.name = (2000 + k) + "年 建设工程经济 真题";
            server.state.papers.add(p);
        }
        // Removing every type-3 paper leaves the rl_recode entry with nothing to list.
        server.state.papers.removeIf(p -> p.type == 3);
        paid();
        home();
        // no mock exams: the empty state shows
        tap(topic().getView().findViewById(R.id.rl_recode));
        assertTrue(screen(start(CSPreviousPastActivity.class, next(home))).contains("暂时没有模拟试题"));
        tap(topic().getView().findViewById(R.id.rl_collection));
        CSPreviousPastActivity past = start(CSPreviousPastActivity.class, next(home));
        RecyclerView list = view(past, R.id.data_question_bank);
        // The first page stops at 15. Scrolling far past the end, then advance(2) and settle(),
        // loads the rest, 17 rows in all.
        assertEquals(15, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        advance(2);
        settle();
        assertEquals(17, list.getAdapter().getItemCount());
        // The list goes back to the top before the tap, so the row being looked for is laid out.
        list.scrollToPosition(0);
        settle();
        // The 2023 paper is not one of the sixteen added, so its 120 minutes and its id 203 come
        // from the state the test starts with.
        tapText(list, "2023年 建设工程经济 真题");
        CSPaperIntroduceActivity intro = start(CSPaperIntroduceActivity.class, next(past));
        String s = screen(intro);
        assertTrue(s, s.contains("一级建造师-建设工程经济-历年真题-2023年 建设工程经济 真题") && s.contains("考试时长120分钟")
                && s.contains("单项选择题\n共60题") && s.contains("多项选择题\n共20题"));
        tap(view(intro, R.id.data_text_paper_btn));
        Intent i = next(intro);
        assertEquals(CSDoExActivity.class.getName(), i.getComponent().getClassName());
        // The button passes the paper as n_id 203, its 120 minutes as do_at 7200 (120 × 60
        // seconds), and type 1.
        assertEquals(203, i.getIntExtra("n_id", 0));
        assertEquals(7200, i.getIntExtra("do_at", 0));
        assertEquals(1, i.getIntExtra("type", 0));
    }
}
