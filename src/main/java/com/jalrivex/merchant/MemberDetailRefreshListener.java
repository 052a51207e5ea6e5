/*
 * Ties each pull on the member detail list to fetchUserDetail on the activity, so every pull asks
 * for the member's data again.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.pulltorefresh.OnRefreshListener;
import com.jalrivex.merchant.pulltorefresh.PullToRefreshBase;

class MemberDetailRefreshListener implements OnRefreshListener {
    final FDMyMemberDetailActivity activity;

    MemberDetailRefreshListener(FDMyMemberDetailActivity activity) {
        this.activity = activity;
    }

    public void onRefresh(PullToRefreshBase refreshView) {
        this.activity.fetchUserDetail();
    }
}
