/*
 * On confirm, shows the loading view and uploads the commodity at the activity's current index.
 * Cancel does nothing.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.widget.OptionListener;

class PublishConfirmDialogListener implements OptionListener {
    final FDServicePublishActivity activity;

    PublishConfirmDialogListener(FDServicePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        activity.showLoading();
        activity.uploadCommodity(activity.index);
    }

    @Override
    public void onNegative() {
    }
}
