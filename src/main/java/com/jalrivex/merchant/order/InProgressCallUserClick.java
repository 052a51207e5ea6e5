/*
 * Serves as both the button's click listener and the dialog's listener, so one object per order
 * carries the phone number from the tap to the call.
 */
package com.jalrivex.merchant.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalrivex.merchant.R;
import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.widget.OptionDialog;
import com.jalrivex.merchant.widget.OptionListener;

/**
 * 拨打用户电话: a tap asks first, and the confirm dials.
 */
class InProgressCallUserClick implements View.OnClickListener, OptionListener {

    /**
     * The adapter that built this listener; its own outer field supplies the activity for events,
     * dialogs and startActivity.
     */
    final InProgressOrderAdapter outer;
    private final FDOrderModel order;

    InProgressCallUserClick(InProgressOrderAdapter outer, FDOrderModel order) {
        this.outer = outer;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.onEvent(outer.outer.activity, "处理中_拨打用户电话");
        new OptionDialog(outer.outer.activity, "拨打" + order.getUserPhone(), "拨打", "取消",
                this).show();
    }

    @Override
    public void onPositive() {
        // ACTION_CALL dials without showing the dialer and needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + order.getUserPhone()));
        // overridePendingTransition takes effect only when called right after startActivity, so
        // the two must stay in this order. The cast assumes activity is an Activity.
        outer.outer.activity.startActivity(intent);
        ((Activity) outer.outer.activity).overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onNegative() {
        //nothing to do
    }
}
