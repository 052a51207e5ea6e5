/*
 * Runs when completing an order is confirmed. It shows the loading view, then calls
 * MerchantApi.acceptOrRefuseOrder with the order id and the fixed value "3".
 * OrderCompleteHttpCallback handles the reply, and the activity is reached through the click
 * listener's adapter.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.widget.OptionListener;

class OrderCompleteConfirmListener implements OptionListener {
    final OrderCompleteClickListener outer;
    private final FDOrderModel order;

    OrderCompleteConfirmListener(OrderCompleteClickListener clickListener, FDOrderModel order) {
        this.outer = clickListener;
        this.order = order;
    }

    @Override
    public void onPositive() {
        outer.outer.activity.showLoading();
        MerchantApi.acceptOrRefuseOrder(outer.outer.activity.context, order.getId(),
                "3", new OrderCompleteHttpCallback(this));
    }

    @Override
    public void onNegative() {
    }
}
