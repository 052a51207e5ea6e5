/*
 * Handles the outcome of submitting user info. An error hides the loading view and toasts the
 * message. Success starts a detail request for the current session user.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.support.UserSession;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

/**
 * After user info is submitted, requests the current user's details. UserInfoFetchCallback then
 * updates the page with them.
 */
class UserInfoSubmitCallback implements HttpCallback {
    final FDUserInfoActivity activity;

    UserInfoSubmitCallback(FDUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.hideLoading();
    }

    @Override
    public void onSuccess(String result) {
        // Success does not call hideLoading itself. Passing this gives UserInfoFetchCallback the
        // activity through this callback's field.
        MerchantApi.getUserDetail(this.activity.context, UserSession.getCurrentUserId(), new UserInfoFetchCallback(this));
    }

    @Override
    public void onError(String errorNo, String strMsg) {
        this.activity.hideLoading();
        ToastUtil.showToast(this.activity.context, strMsg);
    }
}
