package com.jalrivex.merchant;

/**
 * 停止消息刷新动作
 * 
 */
class StopRefreshRunnable implements Runnable {
    final FDMessageActivity activity;

    StopRefreshRunnable(FDMessageActivity fdmessageactivity) {
        activity = fdmessageactivity;
    }

    @Override
    public void run() {
        // Ends the refresh animation whenever this is run.
        activity.refreshListView.stopRefresh();
    }
}
