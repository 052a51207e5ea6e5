/*
 * A long press on the QR code calls the activity's loadQrCode. Returning true consumes the event,
 * so no ordinary click follows.
 */
package com.jalrivex.merchant;

import android.view.View;

class QrCodeLongClickListener implements View.OnLongClickListener {
    final FDShowQrCodeActivity activity;

    QrCodeLongClickListener(FDShowQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.loadQrCode();
        return true;
    }
}
