/*
 * Confirm-dialog listener for the edit-service screen. A positive answer shows loading and asks
 * the server to delete the edited commodity, passing the result to ReloadMerchantCallback. A
 * negative answer does nothing.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.widget.OptionListener;

/**
 * 确认编辑服务监听
 * 
 */
class EditServiceDeleteConfirm implements OptionListener {
    final FDEditServiceActivity activity;

    EditServiceDeleteConfirm(FDEditServiceActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPositive() {
        activity.showLoading();
        // 删除商品
        MerchantApi.deleteCommodity(activity.context, activity.commodity.getId(), new ReloadMerchantCallback(this));
    }

    @Override
    public void onNegative() {}
}
