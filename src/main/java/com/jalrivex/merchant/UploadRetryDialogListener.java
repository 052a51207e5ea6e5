package com.jalrivex.merchant;

import com.jalrivex.merchant.widget.OptionListener;

class UploadRetryDialogListener implements OptionListener {
    final PublishUploadHttpCallback outer;

    UploadRetryDialogListener(PublishUploadHttpCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onPositive() {
        // Resumes at the row that failed; the rows before it are saved already.
        outer.activity.uploadCommodity(outer.activity.index);
    }

    @Override
    public void onNegative() {
    }
}
