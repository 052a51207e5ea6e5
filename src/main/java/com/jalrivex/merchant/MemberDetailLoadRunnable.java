/*
 * When run, puts the activity's pull-to-refresh list into its refreshing state.
 */
package com.jalrivex.merchant;

class MemberDetailLoadRunnable implements Runnable {
    final FDMyMemberDetailActivity activity;

    MemberDetailLoadRunnable(FDMyMemberDetailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.refreshList.setRefreshing();
    }
}
