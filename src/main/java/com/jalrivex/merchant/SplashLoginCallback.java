/*
 * Ends the splash screen's automatic login. On success the reply is parsed into the merchant and
 * given the phone and password this callback was built with. The merchant and the credentials are
 * then saved. On error nothing is saved. In both cases the main screen opens and the splash screen
 * finishes, so a failed login does not stop start-up.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.bean.FDUserInfo;
import com.jalrivex.merchant.parser.UserJsonParser;
import com.jalrivex.merchant.support.UserSession;
import com.jalrivex.merchant.volley.http.HttpCallback;

class SplashLoginCallback implements HttpCallback {
    final FDSplashActivity activity;
    private final String phone;
    private final String pwd;

    SplashLoginCallback(FDSplashActivity activity, String phone, String pwd) {
        this.activity = activity;
        this.phone = phone;
        this.pwd = pwd;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(String result) {
        FDUserInfo merchant = UserJsonParser.parseLoginResult(this.activity.context, result);
        merchant.setPhone(this.phone);
        merchant.setPassword(this.pwd);
        UserSession.saveCredentials(this.phone, this.pwd);
        UserSession.saveUser(merchant, this.phone);
        this.activity.openActivity(this.activity.context, FDMainActivity.class);
        this.activity.finish();
    }

    @Override
    public void onError(String errorNo, String strMsg) {
        this.activity.openActivity(this.activity.context, FDMainActivity.class);
        this.activity.finish();
    }
}
