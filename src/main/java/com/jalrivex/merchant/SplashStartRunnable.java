package com.jalrivex.merchant;

/**
 * The startup page is loaded before automatic login starts.
 */
class SplashStartRunnable implements Runnable {
    final FDSplashActivity activity;

    SplashStartRunnable(FDSplashActivity fDSplashActivity) {
        this.activity = fDSplashActivity;
    }

    @Override
    public void run() {
        this.activity.loadStartupPage();
        this.activity.autoLogin();
    }
}
