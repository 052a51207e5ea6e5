/*
 * Handles the reply to NewOrderFragment.loadOrders. Every outcome ends the pull-to-refresh state.
 * On success it replaces the adapter's list and reports the new count; on error it shows the
 * message as a toast.
 */
package com.jalrivex.merchant.order;

import com.jalrivex.merchant.parser.OrderListParser;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

class NewOrderHttpCallback implements HttpCallback {

    final NewOrderFragment fragment;

    NewOrderHttpCallback(NewOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.refreshView.onRefreshComplete();
    }

    @Override
    public void onSuccess(String responseInfo) {
        fragment.refreshView.onRefreshComplete();
        // The parser gives null for no orders; the adapter shows that as an empty list.
        fragment.orders = OrderListParser.parseOrders(fragment.activity, responseInfo);
        fragment.adapter.setOrders(fragment.orders);
        fragment.adapter.notifyDataSetChanged();
        // countListener must have been set through setOrderCountListener before a load succeeds;
        // otherwise this call throws NullPointerException.
        fragment.countListener.onCount(fragment.orders == null ? 0 : fragment.orders.size());
    }

    @Override
    public void onError(String code, String msg) {
        fragment.refreshView.onRefreshComplete();
        ToastUtil.show(fragment.activity, msg);
    }
}
