package com.jalrivex.merchant;

import com.jalrivex.merchant.bean.FDUserInfo;
import com.jalrivex.merchant.parser.UserJsonParser;
import com.jalrivex.merchant.support.UserSession;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

/**
 * Saves the fetched user, clears editable to lock the form, and shows the real name and ID number.
 * They also replace the screen's intent extras, which onResume applies again.
 */
class UserInfoFetchCallback implements HttpCallback {
    final UserInfoSubmitCallback parent;

    UserInfoFetchCallback(UserInfoSubmitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFinish() {
        this.parent.activity.hideLoading();
    }

    @Override
    public void onSuccess(String result) {
        this.parent.activity.hideLoading();
        FDUserInfo user = UserJsonParser.parseUserInfo(this.parent.activity.context, result);
        // The phone used as the key comes from the reply, not from this page.
        UserSession.saveUser(user, user.getPhone());
        this.parent.activity.editable = false;
        this.parent.activity.getIntent().putExtra("realName", user.getRealName()).putExtra("idNum", user.getIdNum());
        this.parent.activity.applyUserInfo(user.getRealName(), user.getIdNum());
    }

    @Override
    public void onError(String errorNo, String strMsg) {
        this.parent.activity.hideLoading();
        ToastUtil.showToast(this.parent.activity.context, strMsg);
    }
}
