package com.jalrivex.merchant;

import android.view.View;

/**
 * 订单搜索输入监听
 */
class SearchTextWatcher2 extends ClearButtonWatcher {

    final FDMyOrderActivity activity;

    SearchTextWatcher2(FDMyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    View clearButton() {
        return activity.clearButton;
    }

}
