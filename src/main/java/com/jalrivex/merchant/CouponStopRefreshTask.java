package com.jalrivex.merchant;

/**
 * 优惠券使用详情停止刷新任务
 */
class CouponStopRefreshTask implements Runnable {

    final FDCouponUserDetailActivity activity;

    CouponStopRefreshTask(FDCouponUserDetailActivity activtiy) {
        this.activity = activtiy;
    }

    @Override
    public void run() {
        // Ends the pull-to-refresh animation whenever this task is run.
        activity.refreshListView.stopRefreshing();
    }

}
