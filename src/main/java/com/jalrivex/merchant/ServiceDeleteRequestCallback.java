/*
 * Ends a service deletion. Success reloads the commodity list through loadCommodities. Error and
 * finish only hide the loading view, and no message is shown on error.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.volley.http.HttpCallback;

class ServiceDeleteRequestCallback implements HttpCallback {
    final ServiceDeleteConfirmListener confirmListener;

    ServiceDeleteRequestCallback(ServiceDeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void onError(String code, String message) {
        this.confirmListener.longClickListener.activity.hideLoading();
    }

    public void onFinish() {
        this.confirmListener.longClickListener.activity.hideLoading();
    }

    public void onSuccess(String response) {
        this.confirmListener.longClickListener.activity.loadCommodities();
    }
}
