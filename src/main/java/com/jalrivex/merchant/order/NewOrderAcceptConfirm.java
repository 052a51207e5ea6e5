/*
 * Dialog listener for accepting a new order: the positive choice sends the order's id with status
 * code "1" to updateOrderStatus, reached through NewOrderAcceptClick's parent chain, and the
 * negative choice does nothing.
 */
package com.jalrivex.merchant.order;

import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.widget.OptionListener;

/**
 * 接受订单确认
 */
class NewOrderAcceptConfirm implements OptionListener {

    private final FDOrderModel order;
    final NewOrderAcceptClick outer;

    NewOrderAcceptConfirm(NewOrderAcceptClick outer, FDOrderModel order) {
        this.outer = outer;
        this.order = order;
    }

    @Override
    public void onPositive() {
        outer.parent.parent.updateOrderStatus(order.getId(), "1");
    }

    @Override
    public void onNegative() {
        //nothing to do
    }
}
