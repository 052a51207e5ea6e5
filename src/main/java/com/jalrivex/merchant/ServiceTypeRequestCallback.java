/*
 * Handles the reply to a request for service types to publish. The reply is parsed into commodity
 * types; if that succeeds, FDSelectServiceToPublishActivity opens with the types and the store id
 * as extras. Otherwise a retry toast is shown.
 */
package com.jalrivex.merchant;

import android.os.Bundle;

import com.jalrivex.merchant.parser.CommodityTypeParser;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

import java.util.ArrayList;

class ServiceTypeRequestCallback implements HttpCallback {
    final FDMyMerchantActivity activity;

    ServiceTypeRequestCallback(FDMyMerchantActivity activity) {
        this.activity = activity;
    }

    public void onError(String code, String message) {
        this.activity.hideLoading();
        ToastUtil.show(this.activity.context, message);
    }

    public void onFinish() {
        this.activity.hideLoading();
    }

    public void onSuccess(String response) {
        this.activity.hideLoading();
        ArrayList commodityTypes = CommodityTypeParser.parseCommodityTypes(this.activity.context, response);
        // An empty but non-null list still opens the picker; only a null parse result counts as a
        // failure.
        if (commodityTypes != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("commodityTypeModels", commodityTypes);
            bundle.putString("storeId", this.activity.storeId);
            this.activity.openActivityWithExtras(this.activity.context, FDSelectServiceToPublishActivity.class, bundle);
            return;
        }
        ToastUtil.show(this.activity.context, "获取服务类型失败，请重试！");
    }
}
