// Stand-in for the bokecc live demo app's live room screen (com.bokecc.dwlivedemo.activity.LivePlayActivity), not available
// from any registry: no live video; shows the lesson, the teacher and the room the user logged in to.
package com.bokecc.dwlivedemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.chongshi.util.SharePreferentionUtil;

public class LivePlayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        String[] lines = {getIntent().getStringExtra("class_type"), "主讲：" + getIntent().getStringExtra("name"),
                "直播间：" + SharePreferentionUtil.getInstance(this).getSP("liveroomid")};
        for (String line : lines) {
            TextView text = new TextView(this);
            text.setText(line);
            text.setTextSize(root.getChildCount() == 0 ? 18 : 14);
            root.addView(text);
        }
        setContentView(root);
    }
}
