/*
 * A second Handler bound to the merchant auth activity; it holds only that activity reference.
 */
package com.jalrivex.merchant;

import android.os.Handler;

/**
 * 商家认证页面Handler
 *
 */
class AuthTimerHandler extends Handler {
    final FDMerchantAuthActivity activity;

    AuthTimerHandler(FDMerchantAuthActivity activity) {
        this.activity = activity;
    }

}
