/*
 * Hands ClearButtonWatcher the order screen's clear button, which it shows only while the watched
 * search field holds text.
 */
package com.jalrivex.merchant;

import android.view.View;

/**
 * 订单搜索输入监听
 */
class OrderSearchTextWatcher extends ClearButtonWatcher {

    final FDMyOrderActivity activity;

    OrderSearchTextWatcher(FDMyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    View clearButton() {
        return activity.clearButton;
    }

}
