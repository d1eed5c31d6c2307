// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview.XRecyclerView), not served by any registry: a RecyclerView with a
// pull-to-refresh header and a load-more footer around the given adapter; pulling down at the top calls onRefresh, coming
// to rest at the end calls onLoadMore, until setNoMore(true).
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final ArrowRefreshHeader header;
    private final TextView footer;
    private LoadingListener listener;
    private String loadingText = "正在加载...", noMoreText = "没有更多了";
    private boolean pullRefreshEnabled = true, loadingMore, noMore;
    private float lastY = Float.NaN;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new ArrowRefreshHeader(context);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.GRAY);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, pad, 0, pad);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setVisibility(GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // getAdapter is not overridden, so it returns this ConcatAdapter rather than the adapter
        // passed in, as the library does; positions there are one higher because of the header
        // item.
        super.setAdapter(adapter == null ? null : new ConcatAdapter(new One(header), adapter, new One(footer)));
    }

    public void setRefreshProgressStyle(int style) {
        // the stand-in shows texts, no progress animations
    }

    /**
     * Ignored too; the library uses this style to pick the footer's loading animation.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return header;
    }

    public void setFootViewText(String loading, String noMore) {
        loadingText = loading;
        noMoreText = noMore;
        updateFooter();
    }

    public void setLoadingListener(LoadingListener l) {
        listener = l;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void refreshComplete() {
        header.complete();
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        loadingMore = false;
        this.noMore = noMore;
        updateFooter();
    }

    private void updateFooter() {
        footer.setText(noMore ? noMoreText : loadingText);
        footer.setVisibility(noMore || loadingMore ? VISIBLE : GONE);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && listener != null && !loadingMore && !noMore && !header.refreshing
                && !canScrollVertically(1) && !onTop()) {
            loadingMore = true;
            updateFooter();
            listener.onLoadMore();
        }
    }

    private boolean onTop() {
        return header.getParent() != null && header.getTop() >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (Float.isNaN(lastY)) lastY = e.getRawY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (e.getRawY() - lastY) / 2;
                lastY = e.getRawY();
                if (pullRefreshEnabled && listener != null && !header.refreshing && onTop() && (dy > 0 || header.visibleHeight() > 0)) {
                    header.setVisibleHeight(header.visibleHeight() + (int) dy);
                    if (header.visibleHeight() > 0) return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = Float.NaN;
                if (header.release()) listener.onRefresh();
        }
        return super.onTouchEvent(e);
    }

    /** One fixed view (the header or the footer) as an adapter item. */
    private static class One extends Adapter<ViewHolder> {
        private final View view;

        One(View view) {
            this.view = view;
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }
    }
}
