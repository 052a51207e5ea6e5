package com.jalrivex.merchant;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalrivex.merchant.widget.OptionListener;

/**
 * 拨打电话弹框回调
 */
class CallPhoneDialogListener implements OptionListener {

    final FDEditMerchantDetailActivity activity;

    CallPhoneDialogListener(FDEditMerchantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        // ACTION_CALL places the call straight away and needs CALL_PHONE. The number is the hotline
        // the dialog shows.
        Intent intent =
            new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + activity.hotline()));
        activity.context.startActivity(intent);
        ((Activity) activity.context).overridePendingTransition(
            R.anim.anim_from_right_to_leftin,
            R.anim.anim_from_right_to_leftout);
    }

    @Override
    public void onNegative() {

    }

}
