/*
 * Loads the balance for the settlement screen. On success it reads data.money into the activity's
 * balance field and its text view. A reply that is not JSON or has no data object leaves both
 * unchanged. An error shows the server message in a confirm dialog, and its button closes the
 * screen through TicketSettlementDialogListener.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.volley.http.HttpCallback;
import com.jalrivex.merchant.widget.ConfirmDialog;

import org.json.JSONException;
import org.json.JSONObject;

class TicketSettlementCallback implements HttpCallback {
    final FDTicketSettlementActivity activity;

    TicketSettlementCallback(FDTicketSettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.hideLoading();
    }

    @Override
    public void onSuccess(String result) {
        this.activity.hideLoading();
        try {
            JSONObject object = new JSONObject(result);
            if (object != null) {
                JSONObject data = object.optJSONObject("data");
                if (data != null) {
                    // "money" is read as an int, so it is 0 when absent. It is stored in
                    // balance and shown as, e.g., "120元".
                    this.activity.balance = data.optInt("money");
                    this.activity.balanceText.setText(this.activity.balance + "元");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errorNo, String strMsg) {
        this.activity.hideLoading();
        new ConfirmDialog(this.activity.context, strMsg, "确定", new TicketSettlementDialogListener(this)).show();
    }
}
