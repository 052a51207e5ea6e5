/*
 * Receives the reply to the album picture delete request sent by AlbumDeleteConfirmListener. It
 * reaches the merchant detail activity through the parent chain of the confirm and click
 * listeners.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.volley.http.HttpCallback;

class AlbumDeleteCallback implements HttpCallback {

	final AlbumDeleteConfirmListener parent;

	AlbumDeleteCallback(AlbumDeleteConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onFinish() {
		parent.parent.adapter.activity.hideLoading();
	}

	@Override
	public void onSuccess(String result) {
		// On success the merchant detail is reloaded here instead of the loading view being
		// hidden.
		parent.parent.adapter.activity.loadMerchantDetail();
	}

	@Override
	public void onError(String errorType, String errorInfo) {
		parent.parent.adapter.activity.hideLoading();
	}
}
