/*
 * Applies a merchant detail reply to FDMyMerchantDetailActivity. It hides loading and parses the
 * reply with MerchantDetailParser. When that yields a model, it stores the album and type lists on
 * the activity, pushes each list into its adapter and redraws both.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.bean.FDMerchantDetailModel;
import com.jalrivex.merchant.parser.MerchantDetailParser;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

class MerchantDetailRequestCallback implements HttpCallback {
    final FDMyMerchantDetailActivity activity;

    MerchantDetailRequestCallback(FDMyMerchantDetailActivity activity) {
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
        FDMerchantDetailModel detail = MerchantDetailParser.parseMerchantDetail(this.activity.context, response);
        // A null parse result leaves the old albums and types on screen and shows no message.
        if (detail != null) {
            this.activity.photoList = detail.getAlbumsList();
            this.activity.albumAdapter.setAlbums(this.activity.photoList);
            this.activity.albumAdapter.notifyDataSetChanged();
            this.activity.merchantTypes = detail.getTypeList();
            this.activity.typeAdapter.setTypes(this.activity.merchantTypes);
            this.activity.typeAdapter.notifyDataSetChanged();
        }
    }
}
