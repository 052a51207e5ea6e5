package com.jalrivex.merchant;

/**
 * When run, ends the pull-to-refresh indicator through completeRefreshLater.
 */
class SettlementDetailStopRefreshRunnable implements Runnable {
    final FDTicketSettlementDetailActivity activity;

    SettlementDetailStopRefreshRunnable(FDTicketSettlementDetailActivity fDTicketSettlementDetailActivity) {
        this.activity = fDTicketSettlementDetailActivity;
    }

    @Override
    public void run() {
        this.activity.refreshListView.completeRefreshLater();
    }
}
