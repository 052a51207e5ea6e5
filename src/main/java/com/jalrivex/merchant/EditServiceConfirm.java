package com.jalrivex.merchant;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.widget.OptionListener;

/**
 * 确认编辑服务监听
 * 
 */
class EditServiceConfirm implements OptionListener {
    final FDEditServiceActivity activity;

    EditServiceConfirm(FDEditServiceActivity fdeditserviceactivity) {
        activity = fdeditserviceactivity;
    }
    /**
     * Confirming deletes the current commodity. The loading view stays up until
     * ReloadMerchantCallback hides it.
     */
    @Override
    public void onPositive() {
        activity.showLoading();
        // 删除商品
        MerchantApi.deleteCommodity(activity.context, activity.commodity.getId(), new ReloadMerchantCallback(this));
    }

    /**
     * Cancelling does nothing.
     */
    @Override
    public void onNegative() {}
}
