/*
 * Hands ClearButtonWatcher the password login screen's clear button, which it shows only while the
 * watched field holds text.
 */
package com.jalrivex.merchant;

import android.view.View;

/**
 * 登录密码输入监听
 */
class PasswordTextWatcher extends ClearButtonWatcher {

    final FDInputPwdToLoginActivity activity;

    PasswordTextWatcher(FDInputPwdToLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    View clearButton() {
        return activity.clearButton;
    }

}
