/*
 * Starts the ID card loading animation only when it is idle, so posting this runnable while the
 * animation runs has no effect.
 */
package com.jalrivex.merchant;

class StartIdCardAnimRunnable implements Runnable {
    final FDMerchantAuthActivity activity;

    StartIdCardAnimRunnable(FDMerchantAuthActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        if (!activity.idCardLoadingAnim.isRunning()) {
            // 启动动画
            activity.idCardLoadingAnim.start();
        }        
    }
}
