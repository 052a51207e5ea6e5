/*
 * Handles the check of a typed phone number before login. A successful response moves on to the
 * password screen. An error with code NO_REGISTER or NO_PASSWORD moves to registration instead,
 * and any other error is shown as a toast. Both moves pass the number as the "phone" extra, log a
 * statistics event and finish this screen.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

/**
 * 获取账户信息回调
 *
 */
class PhoneLoginCallback implements HttpCallback {
    final FDInputPhoneToLoginActivity activity;
    // 输入的手机号码
    private final Editable phoneInput;

    PhoneLoginCallback(FDInputPhoneToLoginActivity activity, Editable editable) {
        this.activity = activity;
        phoneInput = editable;
    }

    @Override
    public void onFinish() {
        // 隐藏加载
        activity.hideLoading();
    }

    @Override
    public void onError(String code, String msg) {
        // 隐藏加载
        activity.hideLoading();
        // 手机号码未注册或未设置密码
        if (TextUtils.equals(code, "NO_REGISTER") || TextUtils.equals(code, "NO_PASSWORD")) {
            // 统计进入注册页面
            StatisticsHelper.onEvent(activity.context, "进入注册页面");
            // 页面跳转到注册页面
            Bundle bundle = new Bundle();
            bundle.putString("phone", phoneInput.toString());
            activity.openActivityWithExtras(activity.context, FDUserRegistActivity.class, bundle);
            // 结束当前页面
            activity.finish();
        } else {
            // 提示错误信息
            ToastUtil.showToast(activity.context, msg);
        }
    }

    @Override
    public void onSuccess(String result) {
        // 统计进入输入密码页面
        StatisticsHelper.onEvent(activity.context, "进入登录_输入密码页面");
        // 隐藏加载
        activity.hideLoading();
        // 页面跳转到输入密码页面
        Bundle bundle = new Bundle();
        bundle.putString("phone", phoneInput.toString());
        activity.openActivityWithExtras(activity.context, FDInputPwdToLoginActivity.class, bundle);
        // 结束当前页面
        activity.finish();
    }
}
