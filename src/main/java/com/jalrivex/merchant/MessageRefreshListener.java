/*
 * Pull-to-refresh listener for the message screen; every refresh reloads the message list through
 * the activity's loadMessages.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.pulltorefresh.OnRefreshListener;
import com.jalrivex.merchant.pulltorefresh.PullToRefreshBase;

/**
 * 刷新消息监听
 * 
 */
class MessageRefreshListener implements OnRefreshListener {
    final FDMessageActivity activity;

    MessageRefreshListener(FDMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // 加载消息列表
        activity.loadMessages();
    }
}
