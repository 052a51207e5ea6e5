/*
 * Handles the processed-order request started by ProcessedOrderFragment.loadOrders. Every outcome
 * ends the refresh animation. On success the parsed list replaces both the fragment's orders and
 * the adapter's rows; on error the current rows stay and the server message is toasted. It writes
 * through the fragment's package-visible fields, which exist only after onCreateView.
 */
package com.jalrivex.merchant.order;

import android.view.View;

import com.jalrivex.merchant.parser.OrderListParser;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

class ProcessedHttpCallback implements HttpCallback {

    final ProcessedOrderFragment fragment;

    ProcessedHttpCallback(ProcessedOrderFragment fragment) {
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
        // A null result (no orders) clears the old rows and reveals the empty view; any orders
        // hide it again.
        fragment.adapter.setOrders(fragment.orders);
        fragment.adapter.notifyDataSetChanged();
        fragment.emptyView.setVisibility(null == fragment.orders ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String code, String msg) {
        fragment.refreshView.onRefreshComplete();
        ToastUtil.show(fragment.activity, msg);
    }
}
