/*
 * Receives the bill list for the settlement detail screen. On success it ends the pull-to-refresh
 * animation, parses the reply into bills and hands them to the adapter, then redraws the list. On
 * error it ends the refresh and toasts the message. onFinish hides the loading indicator.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.parser.BillParser;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

import java.util.ArrayList;

class SettlementDetailCallback implements HttpCallback {
    final FDTicketSettlementDetailActivity activity;

    SettlementDetailCallback(FDTicketSettlementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.hideLoading();
    }

    @Override
    public void onSuccess(String result) {
        this.activity.refreshListView.onRefreshComplete();
        ArrayList items = BillParser.parseBills(this.activity.context, result);
        this.activity.adapter.setItems(items);
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String errorNo, String strMsg) {
        this.activity.refreshListView.onRefreshComplete();
        ToastUtil.showToast(this.activity.context, strMsg);
    }
}
