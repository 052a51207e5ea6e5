package com.jalrivex.merchant.order;

import android.view.View;

import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.widget.OptionDialog;

/**
 * 拨打用户电话
 */
class ProcessedCallUserClick implements View.OnClickListener {

    final ProcessedOrderAdapter outer;
    private final FDOrderModel order;

    ProcessedCallUserClick(ProcessedOrderAdapter outer, FDOrderModel order) {
        this.outer = outer;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // The "已处理" prefix keeps these calls apart from NewOrderCallUserClick's "待处理" events.
        StatisticsHelper.onEvent(outer.outer.activity,"已处理_拨打用户电话");
        // The prompt shows the same number that ProcessedCallUserConfirm dials.
        OptionDialog dialog = new OptionDialog(outer.outer.activity,
                "拨打" + order.getUserPhone(), "拨打", "取消",
                new ProcessedCallUserConfirm(this, order));
        dialog.show();
    }
}
