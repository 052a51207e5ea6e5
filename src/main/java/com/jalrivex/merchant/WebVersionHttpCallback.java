/*
 * Handles the request for the micro-site page. On success it reads data.cyWebImg from the JSON
 * reply and loads that image into qrCodeView. An error only hides the loading indicator and shows
 * no message.
 */
package com.jalrivex.merchant;

import android.text.TextUtils;

import com.jalrivex.merchant.volley.http.HttpCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微官网管理网络请求回调
 */
class WebVersionHttpCallback implements HttpCallback {

    final FDWebVersionActivtiy activity;

    WebVersionHttpCallback(FDWebVersionActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(String response) {
        activity.hideLoading();

        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject root = new JSONObject(response);
                if (root != null) {
                    JSONObject data = root.optJSONObject("data");
                    if (data != null) {
                        // optString gives an empty string when cyWebImg is absent; a missing data
                        // object or an unparsable reply leaves the view as it was.
                        String imageUrl = data.optString("cyWebImg");
                        ImageLoader.getInstance().displayImage(imageUrl,
                            activity.qrCodeView);
                    }
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String errorNo, String strMsg) {
        activity.hideLoading();
    }

}
