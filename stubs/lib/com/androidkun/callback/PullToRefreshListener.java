// Stand-in for PullToRefreshRecyclerView's listener (com.androidkun.callback.PullToRefreshListener), not served by any registry.
package com.androidkun.callback;

public interface PullToRefreshListener {
    void onRefresh();

    void onLoadMore();
}
