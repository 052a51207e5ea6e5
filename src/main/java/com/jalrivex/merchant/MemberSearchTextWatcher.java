/*
 * Hands ClearButtonWatcher the member screen's clear button, which it shows only while the watched
 * search field holds text.
 */
package com.jalrivex.merchant;

import android.view.View;

/**
 * 会员搜索输入监听
 */
class MemberSearchTextWatcher extends ClearButtonWatcher {

    final FDMyMemberActivity activity;

    MemberSearchTextWatcher(FDMyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    View clearButton() {
        return activity.clearButton;
    }

}
