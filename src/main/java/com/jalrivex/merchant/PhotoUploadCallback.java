/*
 * Handles the album photo upload reply. Success reloads the merchant detail; error and finish hide
 * the loading view, and error also shows the server message.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

class PhotoUploadCallback implements HttpCallback {
    final PhotoUploadRunnable uploadRunnable;

    PhotoUploadCallback(PhotoUploadRunnable uploadRunnable) {
        this.uploadRunnable = uploadRunnable;
    }

    public void onError(String code, String message) {
        this.uploadRunnable.activity.hideLoading();
        ToastUtil.show(this.uploadRunnable.activity.context, message);
    }

    public void onFinish() {
        this.uploadRunnable.activity.hideLoading();
    }

    public void onSuccess(String response) {
        this.uploadRunnable.activity.loadMerchantDetail();
    }
}
