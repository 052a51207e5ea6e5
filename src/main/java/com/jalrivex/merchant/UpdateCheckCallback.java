/*
 * Handles the app update check. An empty response, a missing data object or a parse failure does
 * nothing. Otherwise an option dialog shows the data's description, with update and cancel buttons
 * wired to UpdateDialogListener. Errors and completion are ignored.
 */
package com.jalrivex.merchant;

import android.text.TextUtils;

import com.jalrivex.merchant.volley.http.HttpCallback;
import com.jalrivex.merchant.widget.OptionDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 升级回调
 * 
 */
class UpdateCheckCallback implements HttpCallback {
    final FDMainActivity activity;

    UpdateCheckCallback(FDMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {}

    @Override
    public void onError(String code, String msg) {}

    @Override
    public void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObj = new JSONObject(result);
                if (jsonObj != null) {
                    JSONObject jsonObject = jsonObj.optJSONObject("data");
                    if (jsonObject != null) {
                        // 弹出更新dialog
                        new OptionDialog(activity.context, jsonObject.optString("description"), "更新", "取消",
                                new UpdateDialogListener(this, jsonObject)).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
