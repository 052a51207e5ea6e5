/*
 * Handles the server reply to saving an edited service from FDEditServiceActivity. Success shows a
 * toast, broadcasts a reload and closes the screen. An error shows the server message.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

import org.simple.eventbus.EventBus;

class EditServiceCallback implements HttpCallback {
	final FDEditServiceActivity activity;

	EditServiceCallback(FDEditServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.hideLoading();
	}

	@Override
	public void onSuccess(String response) {
		activity.hideLoading();
		ToastUtil.showToast(activity.context, "修改服务成功");
		// Posts an empty payload under the "reload_merchant_info" tag on the default EventBus, so
		// subscribers to that tag can refresh merchant data after the edit.
		EventBus.getDefault().post("", "reload_merchant_info");
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onError(String errorCode, String errorMessage) {
		activity.hideLoading();
		ToastUtil.showToast(activity.context, errorMessage);
	}
}
