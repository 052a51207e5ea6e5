/*
 * Handles the server reply to a password change from FDChangeLoginPwdActivity. On success it
 * stores the new password in the session and closes the screen. On error it shows the server
 * message. The loading indicator is hidden on every outcome.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.bean.FDUserInfo;
import com.jalrivex.merchant.support.UserSession;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

class ChangePwdCallback implements HttpCallback {
	/**
	 * The reply body is never read, so the password the user typed is kept here and written to the
	 * session only once the server confirms the change.
	 */
	private final String newPassword;
	final FDChangeLoginPwdActivity activity;

	ChangePwdCallback(FDChangeLoginPwdActivity activity, String newPassword) {
		this.activity = activity;
		this.newPassword = newPassword;
	}

	@Override
	public void onFinish() {
		activity.hideLoading();
	}

	@Override
	public void onSuccess(String response) {
		activity.hideLoading();
		FDUserInfo user = UserSession.getCurrentUser();
		user.setPassword(newPassword);
		// The user record is saved keyed by phone, then the phone/password pair is saved on its
		// own, so both stored copies hold the new password.
		UserSession.saveUser(user, user.getPhone());
		UserSession.saveCredentials(user.getPhone(), newPassword);
		ToastUtil.showToast(activity.context, "密码修改成功");
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onError(String errorCode, String errorMessage) {
		activity.hideLoading();
		ToastUtil.showToast(activity.context, errorMessage);
	}
}
