/*
 * Handles the response to one certification picture upload. kindOfClick is fixed at construction
 * and handed to each hideLoading call. Errors are shown as a toast, and on success the raw
 * response string goes to the activity's parseUploadResult.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

/**
 * 提交认证资料回调
 *
 */
class PicUploadCallback implements HttpCallback {
    final FDMerchantAuthActivity activity;
    private final int kindOfClick;

    PicUploadCallback(FDMerchantAuthActivity activity, int kindOfClick) {
        this.activity = activity;
        this.kindOfClick = kindOfClick;
    }

    @Override
    public void onFinish() {
        // 隐藏加载提示
        activity.hideLoading(kindOfClick);
    }

    @Override
    public void onError(String code, String msg) {
        // 隐藏加载提示
        activity.hideLoading(kindOfClick);
        // 提示错误信息
        ToastUtil.showToast(activity.context, msg);
    }

    @Override
    public void onSuccess(String result) {
        // 隐藏加载提示
        activity.hideLoading(kindOfClick);
        // 解析提交结果
        activity.parseUploadResult(result);
    }
}
