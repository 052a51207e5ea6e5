// Stand-in for the WeChat SDK (the WeChat app): an installed WeChat that logs what it is sent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

public class WXAPIFactory {

    private static final String TAG = "WXAPI";

    /**
     * Both calls only log and return true, ignoring checkSignature; WeChat's own handle passes
     * requests to the WeChat app and can fail.
     */
    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String registeredId) {
                Log.i(TAG, "registerApp " + registeredId);
                return true;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                WXMediaMessage message = req.message;
                String url = message.mediaObject instanceof WXWebpageObject
                        ? ((WXWebpageObject) message.mediaObject).webpageUrl : null;
                Log.i(TAG, "sendReq " + appId + " transaction=" + req.transaction + " scene="
                        + req.scene + " title=" + message.title + " description="
                        + message.description + " url=" + url + " thumb="
                        + (message.thumbData == null ? 0 : message.thumbData.length) + " bytes");
                return true;
            }
        };
    }
}
