package com.jalrivex.merchant.pulltorefresh;

/**
 * Called when a list enters refreshing, by a pull or by setRefreshing().
 */
public interface OnRefreshListener {

    void onRefresh(PullToRefreshBase refreshView);
}
