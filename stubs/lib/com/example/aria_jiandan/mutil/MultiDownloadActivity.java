// Stand-in for the Aria demo module's download list screen (com.example.aria_jiandan.mutil.MultiDownloadActivity), not
// published anywhere: lists Aria's download tasks with their progress.
package com.example.aria_jiandan.mutil;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;

import java.util.ArrayList;
import java.util.List;

public class MultiDownloadActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("下载任务");
        title.setTextSize(18);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        TextView empty = new TextView(this);
        empty.setText("暂无下载任务");
        empty.setPadding(pad, pad, pad, pad);
        ListView list = new ListView(this);
        root.addView(title);
        root.addView(empty);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        List<String> rows = new ArrayList<>();
        List<DownloadEntity> tasks = Aria.download(this).getTaskList();
        if (tasks != null) {
            for (DownloadEntity task : tasks) rows.add(task.getFileName() + "  " + task.getPercent() + "%");
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setEmptyView(empty);
    }
}
