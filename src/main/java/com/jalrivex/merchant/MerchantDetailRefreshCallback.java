/*
 * Handles the reply to a merchant-detail change request. On success it reloads the detail through
 * loadMerchantDetail. Error and finish hide the loading view, and error also shows the server
 * message as a toast.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

class MerchantDetailRefreshCallback implements HttpCallback {
    final FDMyMerchantDetailActivity activity;

    MerchantDetailRefreshCallback(FDMyMerchantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String message) {
        this.activity.hideLoading();
        ToastUtil.show(this.activity.context, message);
    }

    @Override
    public void onFinish() {
        this.activity.hideLoading();
    }

    @Override
    public void onSuccess(String response) {
        // Success does not hide loading here; it starts the detail reload instead.
        this.activity.loadMerchantDetail();
    }
}
