/*
 * Handles a tap on an order's complete button. It shows a confirmation OptionDialog with complete
 * and cancel buttons and hands the order to OrderCompleteConfirmListener, which sends the request.
 */
package com.jalrivex.merchant;

import android.view.View;

import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.widget.OptionDialog;

class OrderCompleteClickListener implements View.OnClickListener {
    final OrderListAdapter outer;
    private final FDOrderModel order;

    OrderCompleteClickListener(OrderListAdapter adapter, FDOrderModel order) {
        this.outer = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        new OptionDialog(outer.activity.context, "您将完成此订单？", "完成", "取消",
                new OrderCompleteConfirmListener(this, order)).show();
    }
}
