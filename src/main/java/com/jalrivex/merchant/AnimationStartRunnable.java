/*
 * Starts the activity's frame animation when run, and skips the start call if it is already
 * running.
 */
package com.jalrivex.merchant;

import android.graphics.drawable.AnimationDrawable;

class AnimationStartRunnable implements Runnable {
    final FDMyMerchantDetailActivity activity;
    private final AnimationDrawable animation;

    AnimationStartRunnable(FDMyMerchantDetailActivity activity, AnimationDrawable animation) {
        this.activity = activity;
        this.animation = animation;
    }

    public void run() {
        // This check means a second run while the animation plays leaves it untouched.
        if (!this.animation.isRunning()) {
            this.animation.start();
        }
    }
}
