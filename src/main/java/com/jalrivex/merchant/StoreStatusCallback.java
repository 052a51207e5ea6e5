/*
 * Decides where a home-screen tab tap leads once the store's status is fetched. Status 0 or 3
 * opens merchant authentication and 1 opens the review screen. Status 2 opens the screen chosen by
 * tabType, with storeId as an extra. Other statuses, a missing data object or any exception open
 * nothing. Loading is hidden on every outcome, and errors are shown as a toast.
 */
package com.jalrivex.merchant;

import android.os.Bundle;

import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

import org.json.JSONObject;

/**
 * 获取商家状态回调
 *
 */
class StoreStatusCallback implements HttpCallback {
    final FDMainActivity activity;
    // 要进入的页面序号
    private final int tabType;

    StoreStatusCallback(FDMainActivity activity, int tabType) {
        this.activity = activity;
        this.tabType = tabType;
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
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject != null) {
                JSONObject jsonObj = jsonObject.optJSONObject("data");
                if (jsonObj != null) {
                    // 获取商家状态
                    int status = jsonObj.optInt("storeStatus");
                    // 获取商家ID
                    String storeId = jsonObj.optString("storeId");
                    // 状态为0或3时进入商家认证页面
                    if (status == 0 || status == 3) {
                        activity.openActivity(activity.context, FDMerchantAuthActivity.class);
                        return;
                    }
                    // 状态为1时进入商家审核页面
                    if (status == 1) {
                        activity.openActivity(activity.context, FDMerchantReviewActivity.class);
                        return;
                    }
                    if (status == 2) {
                        // 商户审核成功，进入不同页面
                        Bundle bundle = new Bundle();
                        bundle.putString("storeId", storeId);
                        switch (tabType) {
                            // Although the default label comes first, it catches only values other
                            // than 0 to 3, because Java matches cases by value, not by position.
                            default:
                                break;
                            case 0: // 进入我的商家页
                                activity.openActivityWithExtras(activity.context, FDMyMerchantActivity.class, bundle);
                                break;
                            case 1: // 进入我的订单页
                                activity.openActivityWithExtras(activity.context, FDMyOrderActivity.class, bundle);
                                break;
                            case 2: // 进入我的会员页
                                activity.openActivityWithExtras(activity.context, FDMyMemberActivity.class, bundle);
                                break;
                            case 3: // 进入我的门票页
                                // As the last case, it needs no break.
                                activity.openActivityWithExtras(activity.context, FDMyTicketManageActivity.class, bundle);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
