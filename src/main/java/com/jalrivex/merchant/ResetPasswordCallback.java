/*
 * Finishes a password reset. On success it builds a user holding only the activity's phone and the
 * new password, and stores that user along with the credentials. It then confirms with a toast and
 * moves to the main screen. Unlike the login path, the reply body is never parsed. Errors hide the
 * loading indicator and toast the server message.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.bean.FDUserInfo;
import com.jalrivex.merchant.support.UserSession;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

class ResetPasswordCallback implements HttpCallback {
    final FDUserRegistActivity activity;
    private final String password;

    ResetPasswordCallback(FDUserRegistActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onFinish() {
        this.activity.hideLoading();
    }

    @Override
    public void onSuccess(String result) {
        this.activity.hideLoading();
        // A new FDUserInfo with only phone and password set, since nothing is read from the reply.
        FDUserInfo info = new FDUserInfo();
        info.setPhone(this.activity.phone);
        info.setPassword(this.password);
        UserSession.saveUser(info, info.getPhone());
        UserSession.saveCredentials(info.getPhone(), this.password);
        ToastUtil.showToast(this.activity.context, "您已成功重置登录密码");
        this.activity.openActivityWithTransition(this.activity.context, FDMainActivity.class);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    @Override
    public void onError(String errorNo, String strMsg) {
        this.activity.hideLoading();
        ToastUtil.showToast(this.activity.context, strMsg);
    }
}
