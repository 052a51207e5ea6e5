package com.jalrivex.merchant;

/**
 * The service hotline is requested before automatic login starts.
 */
class SplashAutoLoginRunnable implements Runnable {
    final FDSplashActivity activity;

    SplashAutoLoginRunnable(FDSplashActivity fDSplashActivity) {
        this.activity = fDSplashActivity;
    }

    @Override
    public void run() {
        this.activity.loadServiceHotline();
        this.activity.autoLogin();
    }
}
