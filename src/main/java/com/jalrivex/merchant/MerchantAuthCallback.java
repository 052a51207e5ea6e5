/*
 * Handles the merchant authentication submission. Every outcome hides loading, and errors are
 * shown as a toast. On success it moves to the review screen and finishes the auth screen, so Back
 * cannot return to the submitted form.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

/**
 * 商家认证提交回调
 *
 */
class MerchantAuthCallback implements HttpCallback {
    final FDMerchantAuthActivity activity;

    MerchantAuthCallback(FDMerchantAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // 隐藏加载
        activity.hideLoading();
    }

    @Override
    public void onError(String code, String msg) {
        // 隐藏加载
        activity.hideLoading();
        // 提示错误信息
        ToastUtil.showToast(activity.context, msg);       
    }

    @Override
    public void onSuccess(String result) {
        // 隐藏加载
        activity.hideLoading();
        // 进入商家审核页面
        activity.openActivity(activity.context, FDMerchantReviewActivity.class);
        // 结束当前页面
        activity.finish();        
    }
}
