/*
 * Handles a tap on an order's call button. It opens an OptionDialog that shows the user's phone
 * number with call and cancel buttons, and passes the order on to CallUserConfirmListener.
 */
package com.jalrivex.merchant;

import android.view.View;

import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.widget.OptionDialog;

class CallUserClickListener implements View.OnClickListener {
    final OrderListAdapter outer;
    private final FDOrderModel order;

    CallUserClickListener(OrderListAdapter adapter, FDOrderModel order) {
        this.outer = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        new OptionDialog(outer.activity.context, "拨打" + order.getUserPhone(), "拨打", "取消",
                new CallUserConfirmListener(this, order)).show();
    }
}
