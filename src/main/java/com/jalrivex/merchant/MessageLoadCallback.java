/*
 * Handles a message-list load. Each outcome ends the pull-to-refresh animation, and errors are
 * shown as a toast. On success the parsed messages are swapped into the adapter and the list is
 * redrawn.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.parser.MessageListParser;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

class MessageLoadCallback implements HttpCallback {
    final FDMessageActivity activity;

    MessageLoadCallback(FDMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // 收起下拉列表
        activity.refreshListView.onRefreshComplete();        
    }

    @Override
    public void onError(String code, String msg) {
        // 收起下拉列表
        activity.refreshListView.onRefreshComplete();
        // 提示错误信息
        ToastUtil.showToast(activity.context, msg);
    }

    @Override
    public void onSuccess(String result) {
        // 收起下拉列表
        activity.refreshListView.onRefreshComplete();
        // 更新消息适配器数据
        activity.messageAdapter.setMessages(MessageListParser.parseMessages(activity.context, result));
        activity.messageAdapter.notifyDataSetChanged();        
    }
}
