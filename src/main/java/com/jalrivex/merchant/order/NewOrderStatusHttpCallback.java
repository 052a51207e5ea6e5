package com.jalrivex.merchant.order;

import android.text.TextUtils;

import com.jalrivex.merchant.support.Preferences;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

class NewOrderStatusHttpCallback implements HttpCallback {

    final NewOrderFragment fragment;
    private final String status;

    NewOrderStatusHttpCallback(NewOrderFragment fragment, String status) {
        this.fragment = fragment;
        this.status = status;
    }

    @Override
    public void onFinish() {
        fragment.hideLoading();
    }

    @Override
    public void onSuccess(String responseInfo) {
        fragment.hideLoading();
        // An accepted order moves to the in-progress tab, a refused one to the processed tab; the
        // flag makes that tab reload when shown. This tab reloads at once.
        new Preferences(fragment.activity).saveBoolean(TextUtils.equals(status, "1")
                ? "refresh_order_accept" : "refresh_order_refused", true);
        fragment.refreshView.setRefreshing();
    }

    @Override
    public void onError(String code, String msg) {
        fragment.hideLoading();
        ToastUtil.show(fragment.activity, msg);
    }
}
