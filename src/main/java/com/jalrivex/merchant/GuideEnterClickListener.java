/*
 * Enter button on the guide pager: it logs a statistics event, opens the main activity with a
 * fade, then finishes the guide so Back does not return to it.
 */
package com.jalrivex.merchant;

import android.view.View;

import com.jalrivex.merchant.stat.StatisticsHelper;

/**
 * 启动页进入监听
 * 
 */
class GuideEnterClickListener implements View.OnClickListener {
    final FDGuideActivity activity;

    GuideEnterClickListener(FDGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 点击进入首页
        StatisticsHelper.onEvent(activity.context, "引导页进入首页");
        activity.openActivityWithFade(activity.context, FDMainActivity.class);
        activity.finish();
    }
}
