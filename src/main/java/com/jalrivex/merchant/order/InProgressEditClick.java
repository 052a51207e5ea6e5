/*
 * Click handler for the edit area of an in-progress order row. It logs the "处理中_修改订单" statistics
 * event, then opens a confirm dialog whose positive button hands the bound order to
 * InProgressEditConfirm. The adapter creates one instance per bound row and reaches the activity
 * through its own outer fragment.
 */
package com.jalrivex.merchant.order;

import android.view.View;

import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.widget.OptionDialog;

/**
 * 修改订单
 */
class InProgressEditClick implements View.OnClickListener {

    private final FDOrderModel order;
    final InProgressOrderAdapter outer;

    InProgressEditClick(InProgressOrderAdapter outer, FDOrderModel order) {
        this.outer = outer;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.onEvent(outer.outer.activity,"处理中_修改订单");
        // InProgressEditConfirm receives the choice; nothing changes on cancel.
        OptionDialog dialog = new OptionDialog(outer.outer.activity,
                "您将要修改此订单？", "修改", "取消", new InProgressEditConfirm(this, order));
        dialog.show();
    }
}
