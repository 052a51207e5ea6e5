/*
 * Turns each pull-to-refresh gesture on the coupon usage list into a new requestCouponDetail call
 * on the activity.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.pulltorefresh.OnRefreshListener;
import com.jalrivex.merchant.pulltorefresh.PullToRefreshBase;

/**
 * 优惠券使用详情更新监听
 */
class CouponRefreshListener implements OnRefreshListener {

    final FDCouponUserDetailActivity activity;

    CouponRefreshListener(FDCouponUserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        activity.requestCouponDetail();
    }

}
