package com.jalrivex.merchant;

/**
 * The service hotline is requested before automatic login starts.
 */
class SplashAutoLoginRunnable implements Runnable {
    final FDSplashActivity activity;

    SplashAutoLoginRunnable(FDSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadServiceHotline();
        this.activity.autoLogin();
    }
}
