/*
 * Starts the business license loading animation only when it is idle; if it is already running,
 * the call does nothing.
 */
package com.jalrivex.merchant;

class StartLicenseAnimRunnable implements Runnable {
    final FDMerchantAuthActivity activity;

    StartLicenseAnimRunnable(FDMerchantAuthActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        if (!activity.licenseLoadingAnim.isRunning()) {
            // 启动动画
            activity.licenseLoadingAnim.start();
        }
    }        
}
