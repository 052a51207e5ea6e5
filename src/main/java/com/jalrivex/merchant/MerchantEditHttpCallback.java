/*
 * Handles the shop-info edit request. On success it shows a toast, broadcasts the edited values
 * over EventBus and closes the screen with a slide-out animation. On error it hides loading and
 * shows the server message as a toast.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

import org.simple.eventbus.EventBus;

/**
 * 店铺信息编辑请求回调
 */
class MerchantEditHttpCallback implements HttpCallback {

    final FDEditMerchantDetailActivity activity;

    MerchantEditHttpCallback(FDEditMerchantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(String response) {
        activity.hideLoading();
        ToastUtil.show(activity.context, "店铺数据修改成功");
        // 重新加载数据
        EventBus.getDefault().post(activity.descriptionEdit.getText().toString(), "reload_merchant_detail");
        EventBus.getDefault().post(activity.businessHoursText.getText().toString(), "reload_merchant_time");
        EventBus.getDefault().post(activity.phoneEdit.getText().toString(), "reload_merchant_phone");
        EventBus.getDefault().post("", "reload_merchant_info");
        activity.finish();
        activity.overridePendingTransition(
            R.anim.anim_from_right_to_leftnone,
            R.anim.anim_from_leftnone_to_rightout);
    }

    @Override
    public void onError(String errorNo, String strMsg) {
        activity.hideLoading();
        ToastUtil.show(activity.context, strMsg);
    }

}
