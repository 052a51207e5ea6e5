package com.jalrivex.merchant.volley.http;

/**
 * Outcome of one request, on the main thread: onSuccess with the whole reply body when its code is
 * SUCCESS, otherwise onError with the reply's code and message (or a code and message of the
 * client's own on a network or HTTP failure); onFinish follows either.
 */
public interface HttpCallback {

    void onSuccess(String result);

    void onError(String code, String msg);

    void onFinish();
}
