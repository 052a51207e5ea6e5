/*
 * Handles the call-support dialog on the settings screen. On confirm it reads the number from the
 * hotline text view, starts an ACTION_CALL intent for a tel: URI and plays a slide transition.
 * Cancel does nothing.
 */
package com.jalrivex.merchant;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalrivex.merchant.widget.OptionListener;

class CallSupportDialogListener implements OptionListener {
    final FDSettingsActivity activity;

    CallSupportDialogListener(FDSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        CharSequence number = activity.hotlineView.getText();
        // ACTION_CALL places the call without showing the dialer first, and it needs the
        // CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number.toString()));
        activity.context.startActivity(intent);
        ((Activity)activity.context).overridePendingTransition(R.anim.base_slide_right_in,
                R.anim.push_left_out);
    }

    @Override
    public void onNegative() {
    }
}
