/*
 * Reads the service hotline from the reply and passes data.phone to
 * StaticStringHolder.setSecondText. An empty reply, a missing data object or a parse failure skip
 * that call. Errors are ignored, so start-up continues either way.
 */
package com.jalrivex.merchant;

import android.text.TextUtils;

import com.jalrivex.merchant.bean.StaticStringHolder;
import com.jalrivex.merchant.volley.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SplashPhoneCallback implements HttpCallback {
    final FDSplashActivity activity;

    SplashPhoneCallback(FDSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                if (json != null) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        // optString passes "" when the phone key is missing.
                        StaticStringHolder.setSecondText(data.optString("phone"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String errorNo, String strMsg) {
    }
}
