/*
 * Hands ClearButtonWatcher the store-position screen's clear button, which it shows only while the
 * watched field holds text.
 */
package com.jalrivex.merchant;

import android.view.View;

/**
 * 搜索地址输入监听
 */
class SearchAddressWatcher extends ClearButtonWatcher {

    final FDCoordinateStorePosiActivity activity;

    SearchAddressWatcher(FDCoordinateStorePosiActivity activity) {
        this.activity = activity;
    }

    @Override
    View clearButton() {
        return activity.clearButton;
    }

}
