/*
 * Opens the main screen and finishes the splash screen, so it is removed from the back stack.
 */
package com.jalrivex.merchant;

class SplashToMainRunnable implements Runnable {
    final FDSplashActivity activity;

    SplashToMainRunnable(FDSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.openActivity(this.activity.context, FDMainActivity.class);
        this.activity.finish();
    }
}
