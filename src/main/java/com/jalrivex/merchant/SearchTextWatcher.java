package com.jalrivex.merchant;

import android.view.View;

/**
 * 会员搜索输入监听
 */
class SearchTextWatcher extends ClearButtonWatcher {

    final FDMyMemberActivity activity;

    SearchTextWatcher(FDMyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    View clearButton() {
        return activity.clearButton;
    }

}
