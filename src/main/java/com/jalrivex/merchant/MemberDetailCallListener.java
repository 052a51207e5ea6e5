/*
 * Confirm-dialog listener for the member detail screen. On confirm it dials the member's phone
 * with ACTION_CALL and plays a slide-up transition; cancel does nothing.
 */
package com.jalrivex.merchant;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalrivex.merchant.widget.OptionListener;

class MemberDetailCallListener implements OptionListener {
    final FDMyMemberDetailActivity activity;

    MemberDetailCallListener(FDMyMemberDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative() {
    }

    @Override
    public void onPositive() {
        // ACTION_CALL places the call directly rather than opening the dialer, which requires the
        // CALL_PHONE permission.
        this.activity.context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + this.activity.member.getPhone())));
        ((Activity) this.activity.context).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);
    }
}
