package com.jalrivex.merchant;

/**
 * 优惠券使用详情开始刷新任务，首次加载列表
 */
class CouponStartRefreshTask implements Runnable {

    final FDCouponUserDetailActivity activity;

    CouponStartRefreshTask(FDCouponUserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Starts a refresh, whose listener loads the coupon usage list.
        activity.refreshListView.setRefreshing();
    }

}
