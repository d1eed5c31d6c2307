/*
 * Checks the bank tab's record, wrong-question and collected-question pages against the answer
 * logs already in the server state. Older logs are added where paging needs them. Each test opens
 * home, taps an entry on the bank fragment, and checks both what the page lists and the extras on
 * the answer-page Intent: t_dotype 4 from records, 3 from wrong questions and 2 from collected
 * ones. The records page is started for a result, so the test carries that result back to home by
 * hand and checks which tab home then shows.
 */
package io.dcloud.chongshi.bank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.csdoexeces.CSDoCollActivity;
import io.dcloud.chongshi.activity.csdoexeces.CSDoExActivity;
import io.dcloud.chongshi.activity.csdoexeces.CSDoRecodeActivity;
import io.dcloud.chongshi.activity.csdoexeces.CSWrongActivity;
import io.dcloud.chongshi.activity.csmy.CSMineTabsActivity;
import io.dcloud.chongshi.adapter.cstopic.CSStripAdapter;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.cstopic.CSChartBean;
import stubs.backend.State;

/** Practice records with the chart, wrong questions, collected questions. The seeded answer logs stand in for answering. */
public class BankRecordTest extends BankTest {

    /**
     * Adds up getNum() over every bar the chart adapter holds, so the chart can be checked as one
     * number after each filter.
     */
    private static int chartSum(CSDoRecodeActivity a) {
        int n = 0;
        for (CSChartBean.DataBean b : ((CSStripAdapter) a.<RecyclerView>findViewById(R.id.recycler_view).getAdapter()).getListChart()) n += b.getNum();
        return n;
    }

    @Test
    public void recordsPageFilterChartAndOpenARecord() {
        // This is the first user in the server state; the logs added to it show up in the
        // logged-in user's record list below.
        State.User u = server.state.users.get(0);
        for (int k = 0; k < 16; k++) { // older than the chart's 12 months
            State.Log g = new State.Log();
            // at is in seconds: now minus 400 to 415 whole days. For example, k = 0 puts the log
            // 400 × 86400 seconds back.
            g.id = 100 + k; g.n_id = 202; g.at = (int) (System.currentTimeMillis() / 1000) - (400 + k) * 86400;
            u.logs.add(g);
        }
        paid();
        home();
        tap(topic().getView().findViewById(R.id.rl_record));
        // The page is started for a result, so the request is kept here to hand the result back at
        // the end.
        ShadowActivity.IntentForResult req = shadowOf(home).getNextStartedActivityForResult();
        CSDoRecodeActivity rec = start(CSDoRecodeActivity.class, new Intent(req.intent));
        RecyclerView list = view(rec, R.id.recy_zhen);
        String s = texts(list);
        assertTrue(s, s.startsWith("第一章 工程经济") && s.contains("2023年 建设工程经济 真题\n历年真题"));
        assertEquals(15 + 1, list.getAdapter().getItemCount()); // rows and the footer
        // The sixteen added logs fall outside the chart's range, so the 60 comes from the logs the
        // state started with.
        assertEquals(60, chartSum(rec));
        // data.json's logs are 1, 3 and 9 days old: last week has more than the week before, or is the only one.
        assertEquals("最近学习状态还不错嘛！继续保持!", text(rec, R.id.text_ti));
        NestedScrollView scroll = view(rec, R.id.scroll);
        // Scrolling the outer scroll view to its end asks for the next page. The three starting
        // rows plus the sixteen added make 19.
        scroll.scrollTo(0, 1000000);
        advance(2);
        settle();
        assertEquals(19 + 1, list.getAdapter().getItemCount());
        // the chart opens by day, and the switch shows it
        assertEquals(rec.getColor(R.color.theme_color), ((TextView) view(rec, R.id.day)).getCurrentTextColor());
        assertEquals(rec.getColor(R.color.use_gray), ((TextView) view(rec, R.id.week)).getCurrentTextColor());

        // The zhangjie tap narrows the list to chapter rows only.
        tap(view(rec, R.id.zhangjie));
        assertFalse(texts(list).contains("真题"));
        tap(view(rec, R.id.lin_month));
        // The chapter filter narrows the chart too: month and week both come to 20, below the 60
        // for all types.
        assertEquals(12 + 8, chartSum(rec));
        tap(view(rec, R.id.lin_week));
        assertEquals(12 + 8, chartSum(rec));
        tapText(list, "第一章 工程经济");
        Intent i = next(rec);
        assertEquals(CSDoExActivity.class.getName(), i.getComponent().getClassName());
        // From the records page, the chapter row opens with type 2, tq_id 1 and t_dotype 4.
        assertEquals(2, i.getIntExtra("type", 0));
        assertEquals(1, i.getIntExtra("tq_id", 0));
        assertEquals(4, i.getIntExtra("t_dotype", 0));

        tap(view(rec, R.id.moni)); // no mock exam done: the empty panel leads back to the bank
        TextView go = view(rec, R.id.start);
        assertTrue(go.isShown());
        assertEquals("去做题", go.getText().toString());
        tap(go);
        // The result is delivered to home by hand. Code 202 leaves home on tab 0, the bank
        // fragment's tab.
        shadowOf(home).receiveResult(req.intent, shadowOf(rec).getResultCode(), shadowOf(rec).getResultIntent());
        assertEquals(202, shadowOf(rec).getResultCode());
        assertEquals(0, CSConstants.TAB_HOST.getCurrentTab());
    }

    @Test
    public void wrongQuestionsGroupedThenPractised() {
        paid();
        home();
        tap(topic().getView().findViewById(R.id.rl_wrong));
        CSWrongActivity w = start(CSWrongActivity.class, next(home));
        // Only the 章节练习 group is opened here. Its list holds the chapter rows with their counts
        // and no 真题 row.
        tapText(w.getWindow().getDecorView(), "章节练习");
        String s = screen(w);
        assertTrue(s, s.contains("第一章 工程经济\n共3道\n第二章 工程财务\n共2道\n"));
        assertFalse(s, s.contains("真题\n共"));
        tapText(w.getWindow().getDecorView(), "第二章 工程财务");
        Intent i = next(w);
        assertEquals(CSDoExActivity.class.getName(), i.getComponent().getClassName());
        // The 第二章 row sends tq_id 202, type 2 and t_dotype 3.
        assertEquals(202, i.getIntExtra("tq_id", 0));
        assertEquals(2, i.getIntExtra("type", 0));
        assertEquals(3, i.getIntExtra("t_dotype", 0));
        // A tap on the 历年真题 group starts an answer page of type 1.
        tapText(w.getWindow().getDecorView(), "历年真题");
        assertEquals(1, next(w).getIntExtra("type", 0));
    }

    @Test
    public void wrongQuestionKeepsItsGroupTypeAfterAnotherGroupTap() {
        paid();
        home();
        tap(topic().getView().findViewById(R.id.rl_wrong));
        CSWrongActivity w = start(CSWrongActivity.class, next(home));
        tapText(w.getWindow().getDecorView(), "章节练习");
        tapText(w.getWindow().getDecorView(), "历年真题");
        assertEquals(1, next(w).getIntExtra("type", 0));
        // The 历年真题 group was tapped just before. The chapter row must still send its own type 2,
        // not the 1 that tap used.
        tapText(w.getWindow().getDecorView(), "第二章 工程财务");
        Intent i = next(w);
        assertEquals(202, i.getIntExtra("tq_id", 0));
        assertEquals(2, i.getIntExtra("type", 0));
    }

    @Test
    public void collectedQuestionsBySubjectThenPractised() {
        paid();
        home();
        tap(topic().getView().findViewById(R.id.rl_favorite));
        Intent i = next(home);
        // The favorites entry passes the subject id as the String "11", not as an int extra.
        assertEquals("11", i.getStringExtra("sid"));
        CSDoCollActivity c = start(CSDoCollActivity.class, i);
        tapText(c.getWindow().getDecorView(), "章节练习");
        String s = screen(c);
        assertTrue(s, s.contains("第一章 工程经济\n共2道\n"));
        assertFalse(s, s.contains("真题\n共"));
        tapText(c.getWindow().getDecorView(), "第一章 工程经济");
        i = next(c);
        assertEquals(201, i.getIntExtra("tq_id", 0));
        // Collected questions open with t_dotype 2 and the chapter's tq_id 201.
        assertEquals(2, i.getIntExtra("t_dotype", 0));

        // 我的 → 我的收藏: its first page lists the collected questions by subject
        CSConstants.TAB_HOST.setCurrentTab(3);
        settle();
        // From the 我的 tab, mine_collect opens a tab page. Its subject row, 建设工程经济 with 3
        // questions, hands on the same sid "11".
        tap(view(home, R.id.mine_collect));
        CSMineTabsActivity tabs = start(CSMineTabsActivity.class, next(home));
        tapText(tabs.getWindow().getDecorView(), "建设工程经济（3道）");
        assertEquals("11", next(tabs).getStringExtra("sid"));
    }
}
