/*
 * Opens the guide screen and finishes the splash screen, so it is removed from the back stack.
 */
package com.jalrivex.merchant;

class SplashToGuideRunnable implements Runnable {
    final FDSplashActivity activity;

    SplashToGuideRunnable(FDSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.openActivity(this.activity.context, FDGuideActivity.class);
        this.activity.finish();
    }
}
