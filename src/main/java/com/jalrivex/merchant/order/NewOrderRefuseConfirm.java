/*
 * Confirm-dialog listener for refusing an order: the positive choice passes the order id and
 * status code "2" to the parent's updateOrderStatus, and the negative choice does nothing.
 */
package com.jalrivex.merchant.order;

import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.widget.OptionListener;

class NewOrderRefuseConfirm implements OptionListener {

    final NewOrderRefuseClick outer;
    private final FDOrderModel order;

    NewOrderRefuseConfirm(NewOrderRefuseClick outer, FDOrderModel order) {
        this.outer = outer;
        this.order = order;
    }

    @Override
    public void onPositive() {
        outer.outer.parent.updateOrderStatus(order.getId(), "2");
    }

    @Override
    public void onNegative() {
        //nothing to do
    }
}
