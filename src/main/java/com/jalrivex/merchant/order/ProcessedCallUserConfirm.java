/*
 * On confirmation, starts an ACTION_CALL intent for the processed order's phone number, reaching
 * the activity through click handler, adapter and fragment, then sets the push-left animation;
 * cancelling does nothing. The number is appended to "tel:" unchanged, and ACTION_CALL needs the
 * CALL_PHONE permission on Android. The fragment's activity must be an Activity for the cast.
 */
package com.jalrivex.merchant.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalrivex.merchant.R;
import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.widget.OptionListener;

class ProcessedCallUserConfirm implements OptionListener {

    final ProcessedCallUserClick outer;
    private final FDOrderModel order;

    ProcessedCallUserConfirm(ProcessedCallUserClick outer, FDOrderModel order) {
        this.outer = outer;
        this.order = order;
    }

    @Override
    public void onPositive() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + order.getUserPhone()));
        outer.outer.outer.activity.startActivity(intent);
        ((Activity)outer.outer.outer.activity).overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onNegative() {
        //nothing to do
    }
}
