/*
 * Listens to the edit dialog of one order and reaches the activity through InProgressEditClick,
 * its adapter and that adapter's outer object. onPositive hands the FDOrderModel to the edit
 * screen as a Serializable extra under orderInfo; onNegative leaves everything as it was.
 */
package com.jalrivex.merchant.order;

import android.app.Activity;
import android.content.Intent;

import com.jalrivex.merchant.FDEditOrderActivity;
import com.jalrivex.merchant.R;
import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.widget.OptionListener;

/**
 * Confirming opens the order in FDEditOrderActivity, which sets refresh_order_edit after a save.
 */
class InProgressEditConfirm implements OptionListener {

    final InProgressEditClick outer;
    private final FDOrderModel order;

    InProgressEditConfirm(InProgressEditClick outer, FDOrderModel order) {
        this.outer = outer;
        this.order = order;
    }

    @Override
    public void onPositive() {
        Intent intent = new Intent(outer.outer.outer.activity, FDEditOrderActivity.class);
        intent.putExtra("orderInfo", order);
        // The transition is set right after startActivity, the only point where it applies.
        outer.outer.outer.activity.startActivity(intent);
        ((Activity) outer.outer.outer.activity).overridePendingTransition(
                R.anim.fd_left_in, R.anim.fd_right_out);
    }

    @Override
    public void onNegative() {
        //nothing to do
    }
}
