package com.jalrivex.merchant;

// 下拉刷新
class BankHideLoadingRunnable implements Runnable {
    final FDSelectBankActivity activity;

    BankHideLoadingRunnable(FDSelectBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bankRefreshView.setRefreshing();
    }
}
