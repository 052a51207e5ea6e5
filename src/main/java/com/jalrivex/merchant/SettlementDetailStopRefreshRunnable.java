package com.jalrivex.merchant;

/**
 * When run, starts a refresh, whose listener loads the settlement details.
 */
class SettlementDetailStopRefreshRunnable implements Runnable {
    final FDTicketSettlementDetailActivity activity;

    SettlementDetailStopRefreshRunnable(FDTicketSettlementDetailActivity fDTicketSettlementDetailActivity) {
        this.activity = fDTicketSettlementDetailActivity;
    }

    @Override
    public void run() {
        this.activity.refreshListView.setRefreshing();
    }
}
