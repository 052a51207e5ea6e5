/*
 * Receives the result of the in-progress order request started by
 * InProgressOrderFragment.loadOrders. Every outcome ends the pull-to-refresh animation. Success
 * parses the response into the fragment's orders field and pushes that list into the adapter,
 * while an error keeps the current rows and only toasts the server message. It writes straight
 * into the fragment's package-visible fields, so it works only after onCreateView has set them.
 */
package com.jalrivex.merchant.order;

import android.view.View;

import com.jalrivex.merchant.parser.OrderListParser;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

class InProgressHttpCallback implements HttpCallback {

    final InProgressOrderFragment fragment;

    InProgressHttpCallback(InProgressOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.refreshView.onRefreshComplete();
    }

    @Override
    public void onSuccess(String responseInfo) {
        fragment.refreshView.onRefreshComplete();
        fragment.orders = OrderListParser.parseOrders(
                fragment.activity, responseInfo);
        // A null result (no orders) clears the old rows as well.
        fragment.adapter.setOrders(fragment.orders);
        fragment.adapter.notifyDataSetChanged();
        if (null == fragment.orders) {
            fragment.listView.setEmptyView(fragment.emptyView);
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String code, String msg) {
        fragment.refreshView.onRefreshComplete();
        ToastUtil.show(fragment.activity, msg);
    }
}
