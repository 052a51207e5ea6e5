/*
 * Confirm-dialog listener for deleting one service. On confirm it shows loading and asks
 * MerchantApi to delete the commodity by id, with the reply going to ServiceDeleteRequestCallback;
 * cancel leaves the list untouched.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.bean.FDMerchantModel.Commodity;
import com.jalrivex.merchant.widget.OptionListener;

class ServiceDeleteConfirmListener implements OptionListener {
    final MerchantServiceLongClickListener longClickListener;
    private final Commodity commodity;

    ServiceDeleteConfirmListener(MerchantServiceLongClickListener longClickListener, Commodity commodity) {
        this.longClickListener = longClickListener;
        this.commodity = commodity;
    }

    @Override
    public void onNegative() {
    }

    @Override
    public void onPositive() {
        // Loading is shown before the request goes out; the callback's error and finish paths hide
        // it again.
        this.longClickListener.activity.showLoading();
        MerchantApi.deleteCommodity(this.longClickListener.activity.context, this.commodity.getId(), new ServiceDeleteRequestCallback(this));
    }
}
