/*
 * Places the call once the dialog from CallUserClickListener is confirmed. It builds an
 * ACTION_CALL intent for the order's phone number and starts it from the order list activity's
 * context, which it reaches through the click listener and its adapter.
 */
package com.jalrivex.merchant;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.widget.OptionListener;

class CallUserConfirmListener implements OptionListener {
    final CallUserClickListener outer;
    private final FDOrderModel order;

    CallUserConfirmListener(CallUserClickListener clickListener, FDOrderModel order) {
        this.outer = clickListener;
        this.order = order;
    }

    @Override
    public void onPositive() {
        Intent intent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + order.getUserPhone()));
        // The same context is then cast to Activity for overridePendingTransition, so it has to be
        // an Activity instance or the cast throws.
        outer.outer.activity.context.startActivity(intent);

        ((Activity) outer.outer.activity.context).overridePendingTransition(
                R.anim.base_slide_right_in, R.anim.push_left_out);
    }

    @Override
    public void onNegative() {
    }
}
