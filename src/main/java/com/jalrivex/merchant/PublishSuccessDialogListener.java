/*
 * When the publish-success dialog is confirmed, it posts an empty string under
 * "reload_merchant_info" on the default event bus, then finishes the publish screen with a slide
 * animation.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.widget.OnConfirmListener;

import org.simple.eventbus.EventBus;

class PublishSuccessDialogListener implements OnConfirmListener {
    final FDServicePublishActivity activity;

    PublishSuccessDialogListener(FDServicePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        EventBus.getDefault().post("", "reload_merchant_info");
        activity.finish();
        activity.overridePendingTransition(R.anim.base_slide_left_in,
                R.anim.base_slide_right_out);
    }
}
