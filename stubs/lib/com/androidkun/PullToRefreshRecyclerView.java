// Stand-in for PullToRefreshRecyclerView (com.androidkun.PullToRefreshRecyclerView), not served by any registry: a RecyclerView
// that shows added footer views after the adapter's items and calls onLoadMore when asked (onLoadMoare) or, with loading
// more enabled, when it comes to rest at the end, until loadMoreEnd.
package com.androidkun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.callback.PullToRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PullToRefreshRecyclerView extends RecyclerView {
    private final Footers footers = new Footers();
    private PullToRefreshListener listener;
    private boolean loadingMoreEnabled = true, loading, end;

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new ConcatAdapter(adapter, footers));
    }

    public void setPullRefreshEnabled(boolean enabled) {
        // no pull-down refresh in this stand-in; its only caller turns it off
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setPullToRefreshListener(PullToRefreshListener l) {
        listener = l;
    }

    public void addFooterView(View view) {
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footers.views.add(view);
        footers.notifyItemInserted(footers.views.size() - 1);
    }

    /** Starts loading the next page unless a load is still running. */
    public void onLoadMoare() {
        if (loading || listener == null) return;
        loading = true;
        listener.onLoadMore();
    }

    public void setLoadMoreComplete() {
        loading = false;
    }

    public void loadMoreEnd() {
        loading = false;
        end = true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadingMoreEnabled && !end && !canScrollVertically(1) && canScrollVertically(-1)) onLoadMoare();
    }

    private static class Footers extends Adapter<ViewHolder> {
        final List<View> views = new ArrayList<>();

        @Override
        public int getItemCount() {
            return views.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(views.get(viewType)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }
    }
}
