/*
 * Hands ClearButtonWatcher the edit-address screen's clear button, which it shows only while the
 * watched field holds text.
 */
package com.jalrivex.merchant;

import android.view.View;

/**
 * 详细地址输入监听
 */
class DetailAddressWatcher extends ClearButtonWatcher {

    final FDEditMerchantAddressActivity activity;

    DetailAddressWatcher(FDEditMerchantAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    View clearButton() {
        return activity.clearButton;
    }

}
