/*
 * Completes registration by logging in. On success it parses the login reply into a user and fills
 * in the phone held by the activity and the password passed in. It then saves the credentials and
 * the user, opens the main screen and closes this one. Errors hide the loading indicator and show
 * the server message.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.bean.FDUserInfo;
import com.jalrivex.merchant.parser.UserJsonParser;
import com.jalrivex.merchant.support.UserSession;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

class RegistLoginCallback implements HttpCallback {
    final FDUserRegistActivity activity;
    /**
     * The password that gets stored. It is set on the parsed user, so it overrides whatever the
     * reply held.
     */
    private final String password;

    RegistLoginCallback(FDUserRegistActivity activity, String password) {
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
        FDUserInfo info = UserJsonParser.parseLoginResult(this.activity.context, result);
        info.setPhone(this.activity.phone);
        info.setPassword(this.password);
        UserSession.saveCredentials(this.activity.phone, this.password);
        UserSession.saveUser(info, this.activity.phone);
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
