package com.jalrivex.merchant.pulltorefresh;

/**
 * Implemented by the adapters of the pull-to-refresh lists.
 */
public interface PullToRefreshAdapter {

    boolean isItemEnabled(int position);
}
