/*
 * Handles the home screen's unconfirmed-order count response and drives the badge. contentLayout
 * is hidden on error, when the data object is missing, or when the count is below one. Otherwise
 * it is shown, with statusText set to the count or capped as "10+". A parse failure is only
 * logged, which leaves the badge as it was.
 */
package com.jalrivex.merchant;

import android.view.View;

import com.jalrivex.merchant.volley.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页 - 获取我的订单信息回调
 */
class MainOrderCountCallback implements HttpCallback {
    final FDMainActivity activity;

    MainOrderCountCallback(FDMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {}

    @Override
    public void onError(String code, String msg) {
        // 隐藏包含未确认订单数的布局
        activity.contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject != null) {
                JSONObject jsonObj = jsonObject.optJSONObject("data");
                if (jsonObj != null) {
                    // 获取未确认订单数
                    int orderCount = jsonObj.optInt("newOrderCnt");
                    // 未确认订单数少于一个则隐藏包含未确认订单数的布局
                    if (orderCount < 1) {
                        activity.contentLayout.setVisibility(View.GONE);
                    }
                    // 未确认订单数大于0小于11则显示包含未确认订单数的布局，并显示具体的未确认订单数
                    else if (orderCount > 0 && orderCount < 11) {
                        activity.contentLayout.setVisibility(View.VISIBLE);
                        activity.statusText.setText(orderCount + "");
                    }
                    // 未确认订单数大于10则显示包含未确认订单数的布局，并显示10+
                    else if (orderCount > 10) {
                        activity.contentLayout.setVisibility(View.VISIBLE);
                        activity.statusText.setText("10+");
                    } else {
                        activity.contentLayout.setVisibility(View.GONE);
                    }
                } else {
                    // 隐藏包含未确认订单数的布局
                    activity.contentLayout.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
