/*
 * Handles the server reply to a store-logo upload started by LogoUploadRunnable, and reaches the
 * detail activity through that runnable's activity field. On success it shows the cached bitmap in
 * the store image view and broadcasts a reload event. On error it shows the server message. All
 * three methods end the loading animation.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

import org.simple.eventbus.EventBus;

class LogoUploadCallback implements HttpCallback {
    final LogoUploadRunnable uploadRunnable;

    LogoUploadCallback(LogoUploadRunnable uploadRunnable) {
        this.uploadRunnable = uploadRunnable;
    }

    public void onError(String code, String message) {
        this.uploadRunnable.activity.stopLoading(this.uploadRunnable.activity.loadingView, this.uploadRunnable.activity.loadingAnimation);
        ToastUtil.show(this.uploadRunnable.activity.context, message);
    }

    public void onFinish() {
        this.uploadRunnable.activity.stopLoading(this.uploadRunnable.activity.loadingView, this.uploadRunnable.activity.loadingAnimation);
    }

    public void onSuccess(String response) {
        // lastBitmap replaces the shown logo only after the server accepts it, so an error leaves
        // the old logo on screen.
        this.uploadRunnable.activity.storeImage.setImageBitmap(this.uploadRunnable.activity.lastBitmap);
        // Posts an empty payload under the reload_merchant_info tag, so any subscriber registered
        // for that tag can reload.
        EventBus.getDefault().post("", "reload_merchant_info");
        this.uploadRunnable.activity.stopLoading(this.uploadRunnable.activity.loadingView, this.uploadRunnable.activity.loadingAnimation);
    }
}
