package com.jalrivex.merchant.order;

import com.jalrivex.merchant.pulltorefresh.PullToRefreshBase;
import com.jalrivex.merchant.pulltorefresh.OnRefreshListener;

/**
 * Pull-down listener; every pull reloads in-progress orders at once, without the resume delay.
 */
class InProgressRefreshListener implements OnRefreshListener {

    final InProgressOrderFragment fragment;

    InProgressRefreshListener(InProgressOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshBase) {
        fragment.loadOrders();
    }
}
