/*
 * Click handler for the phone number in a new-order row. It logs the "待处理_拨打用户电话" event, then asks
 * for confirmation before any call is placed, passing the bound order to NewOrderCallUserConfirm;
 * the activity comes from the adapter's parent field.
 */
package com.jalrivex.merchant.order;

import android.view.View;

import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.widget.OptionDialog;

/**
 * 拨打用户电话
 */
class NewOrderCallUserClick implements View.OnClickListener {


    private final FDOrderModel order;
    final NewOrderAdapter outer;

    NewOrderCallUserClick(NewOrderAdapter outer, FDOrderModel order) {
        this.outer = outer;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.onEvent(outer.parent.activity,"待处理_拨打用户电话");
        // The prompt shows the same number that NewOrderCallUserConfirm dials.
        OptionDialog dialog = new OptionDialog(outer.parent.activity,
                "拨打" + order.getUserPhone(),
                "拨打", "取消", new NewOrderCallUserConfirm(this, order));
        dialog.show();
    }
}
