package com.jalrivex.merchant;

/**
 * 开始消息刷新，首次加载消息列表
 * 
 */
class StopRefreshRunnable implements Runnable {
    final FDMessageActivity activity;

    StopRefreshRunnable(FDMessageActivity fdmessageactivity) {
        activity = fdmessageactivity;
    }

    @Override
    public void run() {
        // Starts a refresh, whose listener loads the messages.
        activity.refreshListView.setRefreshing();
    }
}
