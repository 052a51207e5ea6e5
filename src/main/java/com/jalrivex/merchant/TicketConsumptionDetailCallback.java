/*
 * Fills the consumption detail screen. On success it parses the total money and the record list
 * from the same reply, shows the total with 元 appended, passes the list to the adapter and redraws
 * it. Errors toast the message. All three paths hide the loading indicator.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.parser.ConsumptionDetailParser;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

import java.util.ArrayList;

class TicketConsumptionDetailCallback implements HttpCallback {
    final FDTicketConsumptionDetailActivity activity;

    TicketConsumptionDetailCallback(FDTicketConsumptionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.hideLoading();
    }

    @Override
    public void onSuccess(String result) {
        this.activity.hideLoading();
        // The total is kept on the activity as well as shown, so 88 is stored and shown as "88元".
        this.activity.totalAmount = ConsumptionDetailParser.parseTotalMoney(this.activity.context, result);
        this.activity.totalView.setText(this.activity.totalAmount + "元");
        ArrayList items = ConsumptionDetailParser.parseConsumptionDetails(this.activity.context, result);
        this.activity.adapter.setItems(items);
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String errorNo, String strMsg) {
        this.activity.hideLoading();
        ToastUtil.showToast(this.activity.context, strMsg);
    }
}
