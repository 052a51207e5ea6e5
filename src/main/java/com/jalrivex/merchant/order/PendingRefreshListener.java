package com.jalrivex.merchant.order;

import com.jalrivex.merchant.pulltorefresh.PullToRefreshBase;
import com.jalrivex.merchant.pulltorefresh.s;

/**
 * Pull-down listener; every pull reloads pending orders at once, without the resume delay.
 */
class PendingRefreshListener implements s {

    final PendingOrderFragment fragment;

    PendingRefreshListener(PendingOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase refreshBase) {
        fragment.loadOrders();
    }
}
