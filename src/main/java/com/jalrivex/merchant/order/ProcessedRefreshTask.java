/*
 * After the 300 ms delay, switches the processed list's pull-to-refresh view into its refreshing
 * state.
 */
package com.jalrivex.merchant.order;

class ProcessedRefreshTask implements Runnable {

    final ProcessedOrderFragment fragment;

    ProcessedRefreshTask(ProcessedOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshView.setRefreshing();
    }
}
