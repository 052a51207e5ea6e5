/*
 * Click handler for refusing a new order. It logs the "待处理_拒绝订单" event and opens a confirm dialog
 * with "拒绝" and "取消" buttons, wiring NewOrderRefuseConfirm with the bound order as its listener;
 * the adapter's parent fragment supplies the activity.
 */
package com.jalrivex.merchant.order;

import android.view.View;

import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.widget.OptionDialog;

/**
 * 拒绝订单点击
 */
class NewOrderRefuseClick implements View.OnClickListener {

    private final FDOrderModel order;
    final NewOrderAdapter outer;

    NewOrderRefuseClick(NewOrderAdapter outer, FDOrderModel order) {
        this.outer = outer;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.onEvent(outer.parent.activity,"待处理_拒绝订单");
        // Nothing changes until NewOrderRefuseConfirm gets the positive choice.
        OptionDialog dialog = new OptionDialog(outer.parent.activity, "您将拒绝此订单！", "拒绝", "取消",
                new NewOrderRefuseConfirm(this, order));
        dialog.show();

    }
}
