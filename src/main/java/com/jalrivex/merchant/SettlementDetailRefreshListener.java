/*
 * Each pull-to-refresh of the settlement list calls the activity's loadDetails. The listener holds
 * no state of its own.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.pulltorefresh.OnRefreshListener;
import com.jalrivex.merchant.pulltorefresh.PullToRefreshBase;

class SettlementDetailRefreshListener implements OnRefreshListener {
    final FDTicketSettlementDetailActivity activity;

    SettlementDetailRefreshListener(FDTicketSettlementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        this.activity.loadDetails();
    }
}
