// Stand-in for XRecyclerView's pull-to-refresh header (com.jcodecraeer.xrecyclerview.ArrowRefreshHeader), not served by any
// registry: a status line and the last refresh time, as tall as the user has pulled.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ArrowRefreshHeader extends LinearLayout {
    final TextView status, time;
    final int fullHeight;
    boolean refreshing;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        status = new TextView(context);
        time = new TextView(context);
        time.setTextColor(Color.GRAY);
        time.setVisibility(GONE);
        addView(status);
        addView(time);
        fullHeight = (int) (60 * getResources().getDisplayMetrics().density);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setRefreshTimeVisible(boolean show) {
        time.setVisibility(show ? VISIBLE : GONE);
    }

    int visibleHeight() {
        return getLayoutParams().height;
    }

    void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
        if (!refreshing) status.setText(lp.height >= fullHeight ? "释放立即刷新" : "下拉刷新");
    }

    /** Called when the finger lifts: starts refreshing if pulled far enough, else hides. */
    boolean release() {
        if (!refreshing && visibleHeight() >= fullHeight) {
            refreshing = true;
            status.setText("正在刷新...");
            setVisibleHeight(fullHeight);
            return true;
        }
        if (!refreshing) setVisibleHeight(0);
        return false;
    }

    /**
     * Collapses the header at once and shows no done state, unlike the library, which briefly
     * shows a completed state before the header slides away.
     */
    void complete() {
        refreshing = false;
        time.setText("上次更新时间：" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
        setVisibleHeight(0);
    }
}
