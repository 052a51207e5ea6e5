/*
 * Opens FDEditServiceActivity for the tapped service. It logs a statistics event first, then
 * passes the commodity as the service_info extra.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalrivex.merchant.bean.FDMerchantModel.Commodity;
import com.jalrivex.merchant.stat.StatisticsHelper;

class MerchantServiceItemClickListener implements AdapterView.OnItemClickListener {
    final FDMyMerchantActivity activity;

    MerchantServiceItemClickListener(FDMyMerchantActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is skipped and list positions are shifted down by one, so list row 3 maps to
        // commodity index 2.
        if (position != 0) {
            StatisticsHelper.onEvent(this.activity.context, "查看服务详细信息");
            Commodity commodity = this.activity.commodityAdapter.getCommodity(position - 1);
            Bundle bundle = new Bundle();
            bundle.putSerializable("service_info", commodity);
            this.activity.openActivityWithExtras(this.activity.context, FDEditServiceActivity.class, bundle);
        }
    }
}
