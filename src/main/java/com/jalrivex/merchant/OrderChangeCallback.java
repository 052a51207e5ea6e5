/*
 * Handles the reply to an order status change sent by the order search activity. Success reloads
 * the list, failure shows the error text from the reply, and each of the three callbacks hides the
 * loading view.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

class OrderChangeCallback implements HttpCallback {

	final FDMyOrderSearchActivity activity;

	OrderChangeCallback(FDMyOrderSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.hideLoading();
	}

	@Override
	public void onSuccess(String result) {
		activity.hideLoading();
		activity.refreshData();
	}

	@Override
	public void onError(String errorType, String errorInfo) {
		activity.hideLoading();
		ToastUtil.showToast(activity.context, errorInfo);
	}
}
