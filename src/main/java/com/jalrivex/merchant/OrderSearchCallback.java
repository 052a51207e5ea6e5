/*
 * Handles the order search request for the search screen. Every outcome hides the loading view.
 * Success parses the response into orders and hands them to the result adapter, and an error shows
 * the server's message through ToastUtil.show.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.parser.OrderListParser;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

import java.util.ArrayList;

class OrderSearchCallback implements HttpCallback {

	final FDMyOrderSearchActivity activity;

	OrderSearchCallback(FDMyOrderSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.hideLoading();
	}

	@Override
	public void onSuccess(String result) {
		// The parsed orders replace the adapter's list. notifyDataSetChanged must follow, or the
		// list keeps drawing the old rows.
		activity.hideLoading();

		ArrayList<FDOrderModel> orders = OrderListParser.parseOrders(activity.context, result);
		activity.resultAdapter.setOrders(orders);
		activity.resultAdapter.notifyDataSetChanged();
	}

	@Override
	public void onError(String errorType, String errorInfo) {
		activity.hideLoading();
		ToastUtil.show(activity.context, errorInfo);
	}
}
