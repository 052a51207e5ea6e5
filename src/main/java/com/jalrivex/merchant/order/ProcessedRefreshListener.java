/*
 * Pull-down listener for the processed tab; each pull calls loadOrders directly, skipping the 300
 * ms delay used on resume.
 */
package com.jalrivex.merchant.order;

import com.jalrivex.merchant.pulltorefresh.PullToRefreshBase;
import com.jalrivex.merchant.pulltorefresh.OnRefreshListener;

class ProcessedRefreshListener implements OnRefreshListener {

    final ProcessedOrderFragment fragment;

    ProcessedRefreshListener(ProcessedOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshBase) {
        fragment.loadOrders();
    }
}
