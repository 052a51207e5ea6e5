package com.jalrivex.merchant;

class StartAnimationRunnable implements Runnable {
    final FDMerchantAuthActivity activity;

    StartAnimationRunnable(FDMerchantAuthActivity fdmerchantauthactivity) {
        activity = fdmerchantauthactivity;
    }


    @Override
    public void run() {
        // This guard stops a repeated post from restarting the ID card animation.
        if (!activity.idCardLoadingAnim.isRunning()) {
            // 启动动画
            activity.idCardLoadingAnim.start();
        }        
    }
}
