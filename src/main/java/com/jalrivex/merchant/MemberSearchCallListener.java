/*
 * Confirm-dialog listener for member search. On confirm it calls the phone of the activity's
 * selectedMember through ACTION_CALL and slides the next screen in from the bottom; cancel does
 * nothing.
 */
package com.jalrivex.merchant;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalrivex.merchant.widget.OptionListener;

class MemberSearchCallListener implements OptionListener {
    final FDMyMemberSearchActivity activity;

    MemberSearchCallListener(FDMyMemberSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative() {
    }

    @Override
    public void onPositive() {
        // selectedMember must be set before the dialog is confirmed, or getPhone is called on
        // null.
        this.activity.context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + this.activity.selectedMember.getPhone())));
        ((Activity) this.activity.context).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);
    }
}
