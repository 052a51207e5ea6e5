/*
 * Row click handler for accepting a new order: it records a statistics event, then asks for
 * confirmation and passes the bound order to NewOrderAcceptConfirm, which has the fragment set
 * status "1".
 */
package com.jalrivex.merchant.order;

import android.view.View;

import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.widget.OptionDialog;

/**
 * 接受订单点击
 */
class NewOrderAcceptClick implements View.OnClickListener {

    private final FDOrderModel order;
    final NewOrderAdapter parent;

    NewOrderAcceptClick(NewOrderAdapter parent, FDOrderModel order) {
        this.parent = parent;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // parent.parent is the adapter's NewOrderFragment, whose activity serves both the event
        // and the dialog.
        StatisticsHelper.onEvent(parent.parent.activity, "待处理_接受订单");
        // Nothing changes until NewOrderAcceptConfirm gets the positive choice.
        OptionDialog dialog = new OptionDialog(parent.parent.activity, "您将接受此订单！", "接受",
                "取消", new NewOrderAcceptConfirm(this, order));
        dialog.show();
    }
}
