/*
 * Places a phone call to a coupon user's number once the confirmation dialog's positive button is
 * pressed; the negative button does nothing.
 */
package com.jalrivex.merchant;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalrivex.merchant.bean.FDCouponUserModel;
import com.jalrivex.merchant.widget.OptionListener;

/**
 * 拨打电话确定回调
 */
class CouponCallConfirmListener implements OptionListener {

    final
    CouponCallPhoneClickListener listener;
    private final FDCouponUserModel coupon;

    CouponCallConfirmListener(CouponCallPhoneClickListener listener,
                             FDCouponUserModel coupon) {
        this.listener = listener;
        this.coupon = coupon;
    }

    @Override
    public void onPositive() {
        Intent intent =
            new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + coupon.getPhone()));
        // The context is reached through the click listener's adapter and its activity, then cast
        // to Activity for the slide transition, so it must be an Activity. ACTION_CALL dials at
        // once and needs the CALL_PHONE permission.
        listener.adapter.activity.context.startActivity(intent);
        ((Activity) listener.adapter.activity.context).overridePendingTransition(
            R.anim.anim_from_right_to_leftin,
            R.anim.anim_from_right_to_leftout);
    }

    @Override
    public void onNegative() {

    }

}
