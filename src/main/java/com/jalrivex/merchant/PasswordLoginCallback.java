/*
 * Handles the password login response. On success it parses the user and fills in the activity's
 * phone and the typed password. It saves the credentials and the user through UserSession, then
 * closes the login screen with a zoom-out and slide-down transition. Errors only hide loading and
 * show a toast.
 */
package com.jalrivex.merchant;

import android.text.Editable;

import com.jalrivex.merchant.bean.FDUserInfo;
import com.jalrivex.merchant.parser.UserJsonParser;
import com.jalrivex.merchant.support.UserSession;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

/**
 * 登录回调
 *
 */
class PasswordLoginCallback implements HttpCallback {
    final FDInputPwdToLoginActivity activity;
    // 输入的密码
    private final Editable passwordInput;

    PasswordLoginCallback(FDInputPwdToLoginActivity activity, Editable editable) {
        this.activity = activity;
        this.passwordInput = editable;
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
        // 提示错误信息
        ToastUtil.showToast(activity.context, msg);
    }

    @Override
    public void onSuccess(String result) {
        // 隐藏加载
        activity.hideLoading();
        // 解析登录信息
        FDUserInfo userInfo = UserJsonParser.parseLoginResult(activity.context, result);
        // 设置用户登录手机号码
        userInfo.setPhone(activity.phone);
        userInfo.setPassword(passwordInput.toString());
        // 保存用户帐号密码
        UserSession.saveCredentials(activity.phone, passwordInput.toString());
        // 保存用户信息
        UserSession.saveUser(userInfo, activity.phone);
        // 结束当前页面
        activity.finish();
        // Called right after finish so the exit uses these animations instead of the default
        // transition.
        activity.overridePendingTransition(R.anim.zoom_out, R.anim.slide_out_bottom);
    }
}
