/*
 * Hands ClearButtonWatcher the phone login screen's clear button, which it shows only while the
 * watched field holds text.
 */
package com.jalrivex.merchant;

import android.view.View;

/**
 * 登录手机号输入监听
 */
class PhoneTextWatcher extends ClearButtonWatcher {

    final FDInputPhoneToLoginActivity activity;

    PhoneTextWatcher(FDInputPhoneToLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    View clearButton() {
        return activity.clearButton;
    }

}
