/*
 * Links the pull gesture on the bank list to the activity: each pull calls loadBanks. The refresh
 * view passed in is not used.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.pulltorefresh.OnRefreshListener;
import com.jalrivex.merchant.pulltorefresh.PullToRefreshBase;

class BankRefreshListener implements OnRefreshListener {
    final FDSelectBankActivity activity;

    BankRefreshListener(FDSelectBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        activity.loadBanks();
    }
}
