/*
 * Completes a settlement request. On success it posts an empty event tagged "settlement_success"
 * on the EventBus. It then opens the result screen with the raw reply under "settlement_result"
 * and finishes this screen. Errors toast the message and keep the screen open.
 */
package com.jalrivex.merchant;

import android.os.Bundle;

import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

import org.simple.eventbus.EventBus;

class TicketSettlementResultCallback implements HttpCallback {
    final FDTicketSettlementActivity activity;

    TicketSettlementResultCallback(FDTicketSettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.hideLoading();
    }

    @Override
    public void onSuccess(String result) {
        this.activity.hideLoading();
        EventBus.getDefault().post("", "settlement_success");
        Bundle bundle = new Bundle();
        bundle.putString("settlement_result", result);
        this.activity.openActivityWithExtras(this.activity.context, FDTicketSettlementResultActivity.class, bundle);
        this.activity.finish();
    }

    @Override
    public void onError(String errorNo, String strMsg) {
        this.activity.hideLoading();
        ToastUtil.showToast(this.activity.context, strMsg);
    }
}
