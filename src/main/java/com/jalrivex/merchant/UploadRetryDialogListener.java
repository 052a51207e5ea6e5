package com.jalrivex.merchant;

import com.jalrivex.merchant.widget.OptionListener;

class UploadRetryDialogListener implements OptionListener {
    final PublishUploadHttpCallback outer;

    UploadRetryDialogListener(PublishUploadHttpCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onPositive() {
        outer.activity.index = 0;
        outer.activity.uploadCommodity(outer.activity.index);
    }

    @Override
    public void onNegative() {
    }
}
