/*
 * Handles the reply to a coupon redemption. On success it clears the phone-tail and coupon-code
 * inputs and builds a message from data.amount. It then shows a confirm dialog whose button closes
 * the screen through TicketConsumptionDialogListener. On error it toasts the server message and
 * leaves the inputs as they were.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;
import com.jalrivex.merchant.widget.ConfirmDialog;

import org.json.JSONException;
import org.json.JSONObject;

class TicketConsumptionCallback implements HttpCallback {
    final FDTicketConsumptionActivity activity;

    TicketConsumptionCallback(FDTicketConsumptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.hideLoading();
    }

    @Override
    public void onSuccess(String result) {
        this.activity.hideLoading();
        this.activity.phoneTailEditText.setText("");
        this.activity.couponCodeEditText.setText("");
        // Stays "" if the reply does not parse as JSON, and the dialog still shows with that empty
        // message.
        String msg = "";
        try {
            JSONObject json = new JSONObject(result);
            if (json != null) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    // An amount above zero is named in the message, so 50 gives "您已成功兑换50元优惠券!".
                    // An amount of zero, a missing key or a missing data object gives the generic
                    // text.
                    if (data.optInt("amount") > 0) {
                        msg = "您已成功兑换" + data.optInt("amount") + "元优惠券!";
                    } else {
                        msg = "您已兑换成功!";
                    }
                } else {
                    msg = "您已兑换成功!";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ConfirmDialog(this.activity.context, msg, "确定", new TicketConsumptionDialogListener(this)).show();
    }

    @Override
    public void onError(String errorNo, String strMsg) {
        this.activity.hideLoading();
        ToastUtil.showToast(this.activity.context, strMsg);
    }
}
