/*
 * Follows a student's handouts from the first course card: the handout list, downloading one,
 * opening the downloaded PDF from its local file, then deleting it on the downloaded-handouts
 * screen and checking that the file is gone and the list is empty.
 */
package io.dcloud.chongshi.course;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import org.junit.Test;
import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.jiangyi.JiangDownActivity;
import io.dcloud.chongshi.activity.jiangyi.NewJiangYiActivity;
import io.dcloud.chongshi.activity.jiangyi.ShowPdfActivity;

/** A course's handouts (list, download, open) and the downloaded-handouts screen. */
public class HandoutTest extends CourseTest {

    @Test
    public void downloadOpenAndDeleteHandouts() {
        row(cards(student()), 0).findViewById(R.id.course_item_left_text).performClick();
        NewJiangYiActivity jy = follow(home);
        ListView list = view(jy, R.id.jiangyi_list);
        // populateItems makes the ListView build its child rows so their texts and buttons can be
        // read.
        shadowOf(list).populateItems();
        assertEquals("第1讲 讲义\n下载\n第2讲 讲义\n下载\n", texts(list));
        list.getChildAt(0).findViewById(R.id.jiangyi_down).performClick();
        // The download finishes in the background; the toast marks it done, and a fresh
        // populateItems shows the button's new text.
        waitFor(() -> "下载成功".equals(toast()));
        shadowOf(list).populateItems();
        assertEquals("已下载", ((TextView) list.getChildAt(0).findViewById(R.id.jiangyi_down)).getText().toString());
        shadowOf(list).performItemClick(0);
        Intent pdf = next(jy);
        assertEquals(ShowPdfActivity.class.getName(), pdf.getComponent().getClassName());
        File file = new File(pdf.getStringExtra("url"));
        assertTrue(file.getName().endsWith(".pdf") && file.length() > 0); // opened from the local copy

        view(jy, R.id.toolbar_right_test).performClick();
        JiangDownActivity down = follow(jy);
        RecyclerView groups = view(down, R.id.complete_recy);
        assertEquals("第1讲 讲义\n共1个\n", texts(row(groups, 0)));
        // Edit mode, then the select control, which counts one handout, then delete.
        click(view(down, R.id.toolbar_right_test));
        click(view(down, R.id.che_lin));
        assertEquals("共1个", text(down, R.id.num));
        click(view(down, R.id.delete));
        assertFalse(file.exists());
        assertEquals(0, groups.getAdapter().getItemCount());
    }
}
