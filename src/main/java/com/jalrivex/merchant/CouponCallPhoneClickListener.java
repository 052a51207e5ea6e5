/*
 * Handles a tap on a coupon row's phone number by showing an OptionDialog with 拨打 plus that
 * number, and 拨打 and 取消 buttons.
 */
package com.jalrivex.merchant;

import android.view.View;

import com.jalrivex.merchant.bean.FDCouponUserModel;
import com.jalrivex.merchant.widget.OptionDialog;

/**
 * 优惠券拨打电话点击监听
 */
class CouponCallPhoneClickListener implements View.OnClickListener {

    final CouponUserAdapter adapter;
    private final FDCouponUserModel coupon;

    CouponCallPhoneClickListener(CouponUserAdapter adapter,
                                 FDCouponUserModel coupon) {
        this.adapter = adapter;
        // The coupon is captured when the row is bound, so the dialog uses the number of the row
        // this listener was created for.
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        // Asks for confirmation first. The call is placed only when the positive button fires
        // CouponCallConfirmListener.
        OptionDialog optionDialog =
            new OptionDialog(adapter.activity.context, "拨打" + coupon.getPhone(),
                "拨打", "取消", new CouponCallConfirmListener(this, coupon));
        optionDialog.show();
    }

}
