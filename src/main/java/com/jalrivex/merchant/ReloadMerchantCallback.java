/*
 * Handles the commodity delete request sent from EditServiceDeleteConfirm, reaching the edit
 * screen through that listener. On success it posts an empty event tagged reload_merchant_info on
 * the default EventBus for subscribers of that tag. It then closes the edit screen with its exit
 * animation. Errors only hide loading.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.volley.http.HttpCallback;

import org.simple.eventbus.EventBus;

/**
 * 重新加载商家信息回调
 *
 */
class ReloadMerchantCallback implements HttpCallback {
    final EditServiceDeleteConfirm owner;

    ReloadMerchantCallback(EditServiceDeleteConfirm deleteConfirm) {
        owner = deleteConfirm;
    }

    @Override
    public void onFinish() {
        // 隐藏加载
        owner.activity.hideLoading();
    }

    @Override
    public void onError(String code, String msg) {
        // 隐藏加载
        owner.activity.hideLoading();
    }

    @Override
    public void onSuccess(String result) {
        // 隐藏加载
        owner.activity.hideLoading();
        // 通知刷新商家页面信息
        EventBus.getDefault().post("", "reload_merchant_info");
        // 结束当前页面
        owner.activity.finish();
        owner.activity.overridePendingTransition(R.anim.zoom_out, R.anim.slide_out_bottom);
    }
}
