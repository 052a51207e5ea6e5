/*
 * Puts the select-bank screen's refresh view into its refreshing state whenever this runnable is
 * run.
 */
package com.jalrivex.merchant;

// 下拉刷新
class BankStartRefreshRunnable implements Runnable {
    final FDSelectBankActivity activity;

    BankStartRefreshRunnable(FDSelectBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bankRefreshView.setRefreshing();
    }
}
