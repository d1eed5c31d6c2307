// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), not served by any registry: shows its
// content, a pull down at the top refreshes, a pull up (or, with auto load, a scroll) at the bottom loads more, and the
// ClassicsFooter child shows the loading / no-more-data state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A plain ViewGroup that calls the refresh listener on a pull down and the load-more listener on a
 * pull up or a RecyclerView scroll to its end. Unlike the library, it draws no header, and the
 * content springs back on release instead of staying open until finishRefresh.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private ClassicsFooter footer;
    private View target;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true, autoLoadMore = true, noMoreData, refreshing, loading;
    private final int slop, trigger;
    private float downY;
    private int drag;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c instanceof ClassicsFooter) footer = (ClassicsFooter) c;
            else if (target == null || !(target instanceof RecyclerView)) target = find(c, target == null ? c : target);
        }
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && autoLoadMore && !rv.canScrollVertically(1)) startLoadMore();
                }
            });
        }
        updateFooter();
    }

    private static View find(View v, View fallback) {
        if (v instanceof RecyclerView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), null);
                if (r != null) return r;
            }
        }
        return fallback;
    }

    private boolean footerShown() {
        return footer != null && footer.getVisibility() != GONE && enableLoadMore
                && (loading || noMoreData && !TextUtils.isEmpty(ClassicsFooter.REFRESH_FOOTER_NOTHING));
    }

    private void updateFooter() {
        if (footer != null) footer.setText(loading ? ClassicsFooter.REFRESH_FOOTER_LOADING : ClassicsFooter.REFRESH_FOOTER_NOTHING);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int pv = getPaddingTop() + getPaddingBottom(), ph = getPaddingLeft() + getPaddingRight();
        boolean exact = MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY;
        int fh = 0, ch = 0, cw = 0;
        if (footer != null) {
            measureChild(footer, widthSpec, heightSpec);
            if (footerShown()) fh = footer.getMeasuredHeight();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c == footer || c.getVisibility() == GONE) continue;
            int hs = exact ? MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(heightSpec) - pv - fh), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightSpec, pv + fh, c.getLayoutParams().height);
            c.measure(getChildMeasureSpec(widthSpec, ph, c.getLayoutParams().width), hs);
            ch = Math.max(ch, c.getMeasuredHeight());
            cw = Math.max(cw, c.getMeasuredWidth());
        }
        setMeasuredDimension(resolveSize(cw + ph, widthSpec), resolveSize(ch + fh + pv, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        int bottom = b - t - getPaddingBottom() - (footerShown() ? footer.getMeasuredHeight() : 0);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c == footer || c.getVisibility() == GONE) continue;
            c.layout(left, top, left + c.getMeasuredWidth(), Math.min(bottom, top + c.getMeasuredHeight()));
        }
        if (footer != null) {
            int ft = footerShown() ? bottom : b - t;
            footer.layout(left, ft, left + footer.getMeasuredWidth(), ft + footer.getMeasuredHeight());
        }
    }

    private boolean canScroll(int direction) {
        return target != null && target.canScrollVertically(direction);
    }

    private void detect(float dy) {
        if (dy > slop && !canScroll(-1) && refreshListener != null && !refreshing && !loading) drag = 1;
        else if (dy < -slop && !canScroll(1) && canLoadMore()) drag = -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            drag = 0;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && drag == 0) {
            detect(e.getY() - downY);
        }
        return drag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                drag = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drag == 0) detect(dy);
                float shift = drag > 0 ? Math.max(0, dy) / 2 : drag < 0 ? Math.min(0, dy) / 2 : 0;
                for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) != footer) getChildAt(i).setTranslationY(shift);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(0);
                if (e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) / 2 >= trigger) {
                    if (drag > 0) startRefresh();
                    else if (drag < 0) startLoadMore();
                }
                drag = 0;
                return true;
        }
        return false;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && !loading && !refreshing && loadMoreListener != null;
    }

    private void startRefresh() {
        if (refreshing || loading || refreshListener == null) return;
        refreshing = true;
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (!canLoadMore()) return;
        loading = true;
        updateFooter();
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored here. The library uses it to show a success or failure state
        // in the header before closing it.
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // success is ignored here too, whereas the library's footer shows a failure text when it
        // is false.
        loading = false;
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        return setNoMoreData(true);
    }
}
