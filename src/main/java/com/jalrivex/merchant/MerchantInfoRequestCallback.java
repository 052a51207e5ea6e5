/*
 * Handles the store info reply for FDMyMerchantActivity. It parses the reply with StoreJsonParser,
 * keeps the result in merchantInfo and binds it to the screen; errors hide loading and show the
 * server message.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.parser.StoreJsonParser;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

class MerchantInfoRequestCallback implements HttpCallback {
    final FDMyMerchantActivity activity;

    MerchantInfoRequestCallback(FDMyMerchantActivity activity) {
        this.activity = activity;
    }

    public void onError(String code, String message) {
        this.activity.hideLoading();
        ToastUtil.show(this.activity.context, message);
    }

    public void onFinish() {
        this.activity.hideLoading();
    }

    public void onSuccess(String response) {
        this.activity.hideLoading();
        // The parse result is bound without a null check, so bindMerchant receives whatever the
        // parser returns.
        this.activity.merchantInfo = StoreJsonParser.parseStore(this.activity.context, response);
        this.activity.bindMerchant(this.activity.merchantInfo);
    }
}
