package com.jalrivex.merchant.volley.http;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.jalrivex.merchant.app.Apps;
import com.jalrivex.merchant.bean.StaticStringHolder;
import com.jalrivex.merchant.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form-encoded UTF-8 POSTs through the app's one Volley queue. The session token goes along as the
 * Cookie header. A reply {"code":"SUCCESS",...} reaches onSuccess with the whole body, any other
 * code onError(code, msg); a network or HTTP failure, or a body that is not JSON, is
 * onError(NETWORK_CODE, NETWORK_MSG). onFinish follows, all on the main thread.
 */
public class HttpRequests {

    public static final String NETWORK_CODE = "NETWORK";
    public static final String NETWORK_MSG = "网络连接失败，请稍后重试";

    private static RequestQueue queue;

    private static synchronized RequestQueue getQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(Apps.appContext);
        }
        return queue;
    }

    public static void post(HashMap<String, String> params, String url, HttpCallback callback) {
        getQueue().add(new FormRequest(params, url, callback));
    }

    public static void post(String url, HttpCallback callback) {
        post(new HashMap<String, String>(), url, callback);
    }

    /**
     * The session token as a Cookie header, or no header before login.
     */
    public static Map<String, String> getTokenHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        String token = StaticStringHolder.getFirstText();
        if (!token.isEmpty()) {
            headers.put("Cookie", token);
        }
        return headers;
    }

    /**
     * Hands a reply body to the callback by its code, then calls onFinish.
     */
    public static void deliverReply(String body, HttpCallback callback) {
        String code;
        String msg;
        try {
            JSONObject reply = new JSONObject(body);
            code = reply.optString("code");
            msg = reply.optString("msg");
        } catch (JSONException e) {
            code = NETWORK_CODE;
            msg = NETWORK_MSG;
        }
        if ("SUCCESS".equals(code)) {
            callback.onSuccess(body);
        } else {
            callback.onError(code, msg);
        }
        callback.onFinish();
    }

    /**
     * Reports a request that got no usable reply, then calls onFinish.
     */
    public static void deliverFailure(HttpCallback callback) {
        callback.onError(NETWORK_CODE, NETWORK_MSG);
        callback.onFinish();
    }

    private static class FormRequest extends StringRequest {
        private final HashMap<String, String> params;
        // Taken when the request is made, not when the network thread sends it.
        private final Map<String, String> headers = getTokenHeaders();

        FormRequest(HashMap<String, String> params, String url, HttpCallback callback) {
            this(params, url, new ReplyListener(callback));
        }

        private FormRequest(HashMap<String, String> params, String url, ReplyListener listener) {
            super(Request.Method.POST, url, listener, listener);
            this.params = params;
            // Replies differ by the posted form, which the cache key (the URL) does not hold.
            setShouldCache(false);
        }

        @Override
        protected Map<String, String> getParams() {
            HashMap<String, String> form = new HashMap<String, String>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            return form;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                String body = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                return Response.error(new VolleyError(e));
            }
        }
    }

    private static class ReplyListener implements Response.Listener<String>, Response.ErrorListener {
        private final HttpCallback callback;

        ReplyListener(HttpCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String response) {
            deliverReply(response, callback);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            deliverFailure(callback);
        }
    }
}
