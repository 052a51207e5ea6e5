/*
 * Android Handler that holds only a reference to the merchant auth activity it serves.
 */
package com.jalrivex.merchant;

import android.os.Handler;

/**
 * 商家认证页面Handler
 *
 */
class AuthHandler extends Handler {
    final FDMerchantAuthActivity activity;

    AuthHandler(FDMerchantAuthActivity activity) {
        this.activity = activity;
    }
}
