/*
 * A Handler that holds a LoadingDialog; the dialog's show posts its AnimationStarter through it.
 */
package com.jalrivex.merchant.widget;

import android.os.Handler;

class DelayHandler extends Handler {
    final LoadingDialog dialog;

    DelayHandler(LoadingDialog loadingDialog) {
        dialog = loadingDialog;
    }
}
