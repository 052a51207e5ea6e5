package com.jalrivex.merchant.order;

/**
 * Posted by loadOrdersDelayed to run 300 ms after onResume.
 */
class PendingRefreshTask implements Runnable {

    final PendingOrderFragment fragment;

    PendingRefreshTask(PendingOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshView.setRefreshing();
    }
}
