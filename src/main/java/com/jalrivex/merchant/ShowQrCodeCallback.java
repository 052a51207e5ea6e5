/*
 * Fetches share content for the store QR screen and, on success, opens the share-method picker.
 * The reply's data object supplies the title, description and link, which are written into the
 * activity's share fields before the picker opens. Errors toast the server message. A reply that
 * is empty, is not JSON or has no data object only hides the loading indicator.
 */
package com.jalrivex.merchant;

import android.text.TextUtils;

import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ShowQrCodeCallback implements HttpCallback {
    final FDShowQrCodeActivity activity;

    ShowQrCodeCallback(FDShowQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.hideLoading();
    }

    @Override
    public void onSuccess(String result) {
        this.activity.hideLoading();
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                if (json != null) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        this.activity.shareTitle = data.optString("title");
                        // optString gives "" for a missing key, so absent fields become empty
                        // strings rather than null.
                        this.activity.shareDescription = data.optString("contents");
                        // "$" in the description is a placeholder for the store name
                        if (!TextUtils.isEmpty(this.activity.shareDescription) && this.activity.shareDescription.contains("$")) {
                            this.activity.shareDescription = this.activity.shareDescription.replace("$", this.activity.merchant.getStoreName());
                        }
                        // The store id is appended as a query parameter, so url "u" and id 7 give
                        // "u?storeId=7".
                        this.activity.shareUrl = data.optString("url") + "?storeId=" + this.activity.merchant.getId();
                        ToastUtil.openPage(this.activity.context, FDSharePicMethodActivity.class, null);
                        this.activity.overridePendingTransition(R.anim.push_bottom_in, 0);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String errorNo, String strMsg) {
        this.activity.hideLoading();
        ToastUtil.showToast(this.activity.context, strMsg);
    }
}
