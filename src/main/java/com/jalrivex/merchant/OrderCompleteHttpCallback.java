/*
 * Handles the reply to the complete-order request and reaches the order list activity through
 * three outer links. Every callback hides the loading view. Success then reloads the orders with
 * refreshOrders, and an error shows the server message as a toast.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

class OrderCompleteHttpCallback implements HttpCallback {
    final OrderCompleteConfirmListener outer;

    OrderCompleteHttpCallback(OrderCompleteConfirmListener confirmListener) {
        this.outer = confirmListener;
    }

    @Override
    public void onFinish() {
        outer.outer.outer.activity.hideLoading();
    }

    @Override
    public void onSuccess(String result) {
        outer.outer.outer.activity.hideLoading();
        outer.outer.outer.activity.refreshOrders();
    }

    @Override
    public void onError(String code, String message) {
        outer.outer.outer.activity.hideLoading();
        ToastUtil.show(outer.outer.outer.activity.context, message);
    }
}
