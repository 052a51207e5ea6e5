package com.jalrivex.merchant.order;

import com.jalrivex.merchant.pulltorefresh.PullToRefreshBase;
import com.jalrivex.merchant.pulltorefresh.OnRefreshListener;

/**
 * Pull-down listener; every pull reloads pending orders at once, without the resume delay.
 */
class PendingRefreshListener implements OnRefreshListener {

    final PendingOrderFragment fragment;

    PendingRefreshListener(PendingOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshBase) {
        fragment.loadOrders();
    }
}
