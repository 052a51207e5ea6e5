/*
 * Handles the coupon usage request. Every outcome ends the pull-to-refresh animation. A success
 * replaces the adapter's whole list with the parsed users and redraws it, and an error shows the
 * server message as a toast.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.parser.CouponUserParser;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

import java.util.ArrayList;

/**
 * 优惠券使用详情请求回调
 */
class CouponHttpCallback implements HttpCallback {

    final FDCouponUserDetailActivity activity;

    CouponHttpCallback(FDCouponUserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.refreshListView.onRefreshComplete();
    }

    @Override
    public void onSuccess(String response) {
        activity.refreshListView.onRefreshComplete();
        ArrayList couponUsers =
            CouponUserParser.parseCouponUsers(activity.context, response);
        // If the parser returns null, the list shows no rows, because the adapter counts a null
        // list as zero.
        activity.couponAdapter.setCoupons(couponUsers);
        activity.couponAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String errorNo, String strMsg) {
        activity.refreshListView.onRefreshComplete();
        ToastUtil.show(activity.context, strMsg);
    }

}
