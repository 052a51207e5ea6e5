/*
 * Starts the loading dialog's shared frame animation when run, unless it is already running.
 */
package com.jalrivex.merchant.widget;

class AnimationStarter implements Runnable {
    final LoadingDialog dialog;

    AnimationStarter(LoadingDialog loadingDialog) {
        dialog = loadingDialog;
    }

    public void run() {
        if (!dialog.animation.isRunning()) {
            dialog.animation.start();
        }
    }
}
