/*
 * When a settlement bill row is clicked, this records a statistics event whose name ends in the
 * bill id. It then opens the coupon-user detail screen for that bill, passing the id in the extras
 * under "bill_id".
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.View;

import com.jalrivex.merchant.bean.FDBillModel;
import com.jalrivex.merchant.stat.StatisticsHelper;

class CouponClickListener implements View.OnClickListener {
    final SettlementBillAdapter adapter;
    private final FDBillModel bill;

    CouponClickListener(SettlementBillAdapter settlementBillAdapter, FDBillModel bill) {
        this.adapter = settlementBillAdapter;
        this.bill = bill;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.onEvent(this.adapter.activity.context, "查看卡券详情" + this.bill.getId());
        Bundle bundle = new Bundle();
        bundle.putString("bill_id", this.bill.getId());
        this.adapter.activity.openActivityWithExtras(this.adapter.activity.context, FDCouponUserDetailActivity.class, bundle);
    }
}
