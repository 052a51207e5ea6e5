/*
 * Handles the version-check reply on the settings screen. Every callback hides the loading view.
 * On success a non-empty body is parsed as JSON, and a "data" object in it opens an update dialog
 * that shows its description and passes that object to UpdateConfirmDialogListener. Errors show
 * the message as a toast.
 */
package com.jalrivex.merchant;

import android.text.TextUtils;

import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;
import com.jalrivex.merchant.widget.OptionDialog;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckHttpCallback implements HttpCallback {
    final FDSettingsActivity activity;

    VersionCheckHttpCallback(FDSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(String result) {
        activity.hideLoading();
        // An empty body or a missing "data" object shows no dialog. Malformed JSON also shows
        // none; its exception is only printed.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                if (json != null) {
                    JSONObject jdata = json.optJSONObject("data");
                    if (jdata != null) {
                        new OptionDialog(activity.context, jdata.optString("description"), "更新", "取消",
                                new UpdateConfirmDialogListener(this, jdata)).show();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String code, String message) {
        activity.hideLoading();
        ToastUtil.show(activity.context, message);
    }
}
