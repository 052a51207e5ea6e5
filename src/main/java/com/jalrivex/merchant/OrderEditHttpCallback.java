/*
 * Handles the order edit request. On success it shows a toast, sets a refresh flag and closes the
 * screen with a slide-out animation. On error it hides loading and shows the server message as a
 * toast.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.support.Preferences;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

/**
 * 订单编辑请求回调
 */
class OrderEditHttpCallback implements HttpCallback {

    final FDEditOrderActivity activity;

    OrderEditHttpCallback(FDEditOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(String response) {
        activity.hideLoading();
        ToastUtil.show(activity.context, "订单修改成功");

        // Stores true under refresh_order_edit in Preferences before finish, so the flag outlasts
        // this screen for any code that reads that key.
        new Preferences(activity.context).saveBoolean("refresh_order_edit", true);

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
