/*
 * A Handler that keeps a reference to the merchant detail activity and overrides nothing.
 */
package com.jalrivex.merchant;

import android.os.Handler;

class MerchantDetailHandler extends Handler {
    final FDMyMerchantDetailActivity activity;

    MerchantDetailHandler(FDMyMerchantDetailActivity activity) {
        this.activity = activity;
    }
}
