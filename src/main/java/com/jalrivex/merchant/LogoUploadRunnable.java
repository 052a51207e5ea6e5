/*
 * When run, uploads the picked image file as the store icon. The type value passes through
 * unchanged, and the reply goes to a LogoUploadCallback bound to this runnable.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.api.MerchantApi;

import java.io.File;

class LogoUploadRunnable implements Runnable {
    final FDMyMerchantDetailActivity activity;
    private final File imageFile;
    private final int type;

    LogoUploadRunnable(FDMyMerchantDetailActivity activity, File file, int type) {
        this.activity = activity;
        this.imageFile = file;
        this.type = type;
    }

    public void run() {
        MerchantApi.uploadStoreIcon(this.activity.context, this.imageFile, this.type, new LogoUploadCallback(this));
    }
}
