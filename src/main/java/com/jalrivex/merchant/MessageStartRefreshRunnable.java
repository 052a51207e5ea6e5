package com.jalrivex.merchant;

/**
 * 开始消息刷新，首次加载消息列表
 * 
 */
class MessageStartRefreshRunnable implements Runnable {
    final FDMessageActivity activity;

    MessageStartRefreshRunnable(FDMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Starts a refresh, whose listener loads the messages.
        activity.refreshListView.setRefreshing();
    }
}
