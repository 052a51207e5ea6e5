/*
 * Posted by loadOrdersDelayed; after the delay it puts the fragment's pull-to-refresh view into
 * its refreshing state.
 */
package com.jalrivex.merchant.order;

class InProgressRefreshTask implements Runnable {

    final InProgressOrderFragment fragment;

    InProgressRefreshTask(InProgressOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshView.setRefreshing();
    }
}
