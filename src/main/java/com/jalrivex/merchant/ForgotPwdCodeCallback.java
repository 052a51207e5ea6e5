/*
 * Handles the reply to the forgot-password code request on the registration screen. Every outcome
 * hides the loading indicator, and an error also shows the server message as a toast. The success
 * body is not read.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

class ForgotPwdCodeCallback implements HttpCallback {
    final FDUserRegistActivity activity;

    ForgotPwdCodeCallback(FDUserRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.hideLoading();
    }

    @Override
    public void onSuccess(String result) {
        this.activity.hideLoading();
    }

    @Override
    public void onError(String errorNo, String strMsg) {
        this.activity.hideLoading();
        ToastUtil.showToast(this.activity.context, strMsg);
    }
}
