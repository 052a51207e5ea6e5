/*
 * On a long press of a service row, asks for confirmation in an OptionDialog. The commodity is
 * handed to ServiceDeleteConfirmListener, which deletes it if the user confirms.
 */
package com.jalrivex.merchant;

import android.view.View;
import android.widget.AdapterView;

import com.jalrivex.merchant.bean.FDMerchantModel.Commodity;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.widget.OptionDialog;

class MerchantServiceLongClickListener implements AdapterView.OnItemLongClickListener {
    final FDMyMerchantActivity activity;

    MerchantServiceLongClickListener(FDMyMerchantActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // As with taps, row 0 is ignored and row n maps to commodity n - 1.
        if (position != 0) {
            Commodity commodity = this.activity.commodityAdapter.getCommodity(position - 1);
            if (commodity != null) {
                StatisticsHelper.onEvent(this.activity.context, "删除服务");
                new OptionDialog(this.activity.context, "您将删除此项服务", "确定", "取消", new ServiceDeleteConfirmListener(this, commodity)).show();
            }
        }
        // Returns true even for row 0 or a missing commodity, so the press is consumed and no item
        // click follows.
        return true;
    }
}
