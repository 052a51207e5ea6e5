package com.jalrivex.merchant;

/**
 * When run, starts a refresh, whose listener loads the settlement details.
 */
class SettlementDetailStartRefreshRunnable implements Runnable {
    final FDTicketSettlementDetailActivity activity;

    SettlementDetailStartRefreshRunnable(FDTicketSettlementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshListView.setRefreshing();
    }
}
