/*
 * Loads the user and then opens the user info screen. On success it parses the response into a
 * user, saves that user and its phone through UserSession, and starts FDUserInfoActivity with the
 * real name and ID number as extras. An error shows the server's message as a toast, and every
 * outcome hides the loading view.
 */
package com.jalrivex.merchant;

import android.os.Bundle;

import com.jalrivex.merchant.bean.FDUserInfo;
import com.jalrivex.merchant.parser.UserJsonParser;
import com.jalrivex.merchant.support.UserSession;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

class UserInfoOpenCallback implements HttpCallback {
    final FDSettingsActivity activity;

    UserInfoOpenCallback(FDSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(String result) {
        activity.hideLoading();
        FDUserInfo userinfo = UserJsonParser.parseUserInfo(activity.context, result);
        UserSession.saveUser(userinfo, userinfo.getPhone());

        Bundle bundle = new Bundle();
        bundle.putString("realName", userinfo.getRealName());
        bundle.putString("idNum", userinfo.getIdNum());
        activity.openActivityWithExtras(activity.context, FDUserInfoActivity.class, bundle);
    }

    @Override
    public void onError(String code, String message) {
        activity.hideLoading();
        ToastUtil.show(activity.context, message);
    }
}
