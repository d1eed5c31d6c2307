/*
 * Asks a question from the mine tab: it picks a project from a dialog, adds a title, text and one
 * image, then reads the answers on the 我的提问 page. It asks again under an answered question and
 * checks that an expired session sends the user to login. The second test adds fifteen questions
 * and checks that coming to rest at the end of the list loads one more. myQuestions switches to
 * page 1 and waits until the adapter counts n questions plus a header and a footer.
 */
package io.dcloud.chongshi.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import org.junit.Test;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.cslogin.CSLoginActivity;
import io.dcloud.chongshi.activity.csmy.CSMineTabsActivity;
import io.dcloud.chongshi.activity.csmy.CSPhotoViewActivity;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import stubs.backend.State;

/** Ask a question (project, text, image) and my questions (floors, ask again, images, paging). */
public class QuestionTest extends MineTest {
    /** The 我的提问 page's list once it shows n questions (plus the list's header and footer rows). */
    static RecyclerView myQuestions(CSMineTabsActivity q, int n) {
        ((ViewPager) view(q, R.id.mine_tabs_pager)).setCurrentItem(1);
        RecyclerView list = view(q, R.id.recyclerView);
        // For example, two questions make the adapter count 4 items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n + 2);
        return list;
    }

    @Test
    public void askThenReadAnswersAndAskAgain() {
        loggedIn();
        grantPermissions();
        State.User u = server.state.users.get(0);
        CSHomeActivity home = mine();
        // The red mark on the mine tab shows at the start, because an answer is unread.
        waitFor(() -> view(home, R.id.mine_red).getVisibility() == View.VISIBLE);
        CSMineTabsActivity q = open(home, R.id.mine_question);
        click(q, R.id.ask_submit);
        // Submitting with no project chosen is refused.
        assertEquals("请选择项目", toast());
        click(q, R.id.ask_project);
        // The first item of the project dialog is 一级建造师, which then becomes the label.
        shadowOf((AlertDialog) dialog()).clickOnItem(0);
        assertEquals("一级建造师", text(q, R.id.ask_project));
        type(q, R.id.ask_title, "工期");
        type(q, R.id.ask_content, "关键线路怎么找？");
        pick(q, view(q, R.id.ask_add), image("q.jpg"));
        waitFor(() -> view(q, R.id.ask_img1).getVisibility() == View.VISIBLE);
        click(q, R.id.ask_submit);
        waitFor(() -> "提交成功".equals(toast()));
        State.Quest asked = u.quests.get(0);
        // One picked image gives one entry in pic_urls.
        assertEquals("一级建造师 工期 关键线路怎么找？ 1", asked.pname + " " + asked.title + " " + asked.content + " " + asked.pic_urls.size());

        // Two questions: the one just asked and one the user already had, which has an answer.
        RecyclerView list = myQuestions(q, 2);
        String shown = texts(list);
        assertTrue(shown, shown.contains("关键线路怎么找？") && shown.contains("问题回复") && shown.contains("实际利率 = (1 + 名义利率/m)^m - 1，m 为一年内计息次数。"));
        // Child 1 is the first question, right after the header row.
        click(list.getChildAt(1).findViewById(R.id.image1));
        Intent photo = next(q);
        assertEquals(CSPhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(asked.pic_urls, photo.getStringArrayListExtra("list"));

        // Child 2 is the answered question; its 追问 button opens a dialog whose view is a text
        // field.
        click(byText(list.getChildAt(2), "追问"));
        AlertDialog again = (AlertDialog) dialog();
        ((EditText) shadowOf(again).getView()).setText("m 是什么？");
        click(again.getButton(AlertDialog.BUTTON_POSITIVE));
        // The follow-up is stored as a second reply on quests.get(1), the question that was
        // answered.
        waitFor(() -> u.quests.get(1).reps.size() > 1 && "提交成功".equals(toast()));
        assertEquals("m 是什么？", u.quests.get(1).reps.get(1).content);
        // Idling the main looper lets the list refresh with the new reply before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> texts(list).contains("m 是什么？"));
        assertEquals(View.GONE, view(mine(), R.id.mine_red).getVisibility()); // answers read

        server.state.tokens.clear(); // the session expires: asking again leads to the login screen
        click(byText(list.getChildAt(2), "追问"));
        AlertDialog late = (AlertDialog) dialog();
        ((EditText) shadowOf(late).getView()).setText("n 呢？");
        click(late.getButton(AlertDialog.BUTTON_POSITIVE));
        // With its token gone, the backend refuses the follow-up; the app shows this toast and
        // starts the login screen.
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        Intent login = next(q);
        assertNotNull(login);
        assertEquals(CSLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void myQuestionsPageByFifteen() {
        loggedIn();
        // i runs from 2 to 16, adding fifteen questions at the front; together with the user's
        // existing one, that makes sixteen.
        for (int i = 2; i <= 16; i++) {
            State.Quest x = new State.Quest();
            x.id = i; x.title = "问题" + i; x.content = "内容" + i; x.pname = "一级建造师"; x.qtname = "";
            server.state.users.get(0).quests.add(0, x);
        }
        CSMineTabsActivity q = open(mine(), R.id.mine_question);
        // The first load holds fifteen questions, which leaves one for the next page.
        RecyclerView list = myQuestions(q, 15);
        // Header, fifteen questions and footer take positions 0 to 16, so position 16 is the
        // footer.
        list.scrollToPosition(16);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // the list comes to rest at its end
        advance(2);
        // The next page adds the sixteenth question: 16 plus the header and footer gives 18.
        waitFor(() -> list.getAdapter().getItemCount() == 16 + 2);
    }
}
