/*
 * Checks the study manager screen reached from the mine tab. It reads the one row built from the
 * backend's teacher list and copies the phone and the WeChat id to the clipboard. It then checks
 * that the prompt shown after the WeChat copy closes when tapped.
 */
package io.dcloud.chongshi.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.csmy.CSMyTeacherActivity;

/** My study manager — contact rows with copy, the WeChat prompt after copying the WeChat id. */
public class TeacherTest extends MineTest {
    @Test
    public void contactRowsCopy() {
        loggedIn();
        CSMyTeacherActivity t = open(mine(), R.id.mine_teacher);
        RecyclerView rows = view(t, R.id.recy);
        // The list loads asynchronously from blem/t_list, so the test waits for the single row
        // before reading its texts.
        waitFor(() -> rows.getChildCount() == 1);
        for (String s : new String[]{"学习管理师 张老师", "老师手机号: 13900000000", "老师QQ: 100001", "老师微信号: zhang_teacher"}) assertTrue(s, texts(rows).contains(s));
        click(rows.getChildAt(0).findViewById(R.id.copy_phone));
        assertEquals("复制成功", toast());
        ClipboardManager clip = (ClipboardManager) t.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13900000000", clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(rows.getChildAt(0).findViewById(R.id.copy_wx));
        // Advances the main looper 300 ms, so work posted with a delay after the WeChat copy has
        // run before the clipboard and the popup are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("zhang_teacher", clip.getPrimaryClip().getItemAt(0).getText().toString());
        PopupWindow prompt = shadowOf(t.getApplication()).getLatestPopupWindow();
        assertTrue(prompt.isShowing());
        click(prompt.getContentView()); // opens WeChat (not installed here) and closes the prompt
        assertFalse(prompt.isShowing());
    }
}
