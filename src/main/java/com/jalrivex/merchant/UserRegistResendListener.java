/*
 * Handles the resend tap of the code countdown on the registration screen. In reset-password mode
 * it records an event and requests a forgot-password code. Otherwise it requests a registration
 * code. The early return means each tap sends only one request.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.widget.OnTimeTickClickListener;

class UserRegistResendListener implements OnTimeTickClickListener {
    final FDUserRegistActivity activity;

    UserRegistResendListener(FDUserRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendClick() {
        if (this.activity.resetPwd) {
            StatisticsHelper.onEvent(this.activity.context, "重新获取忘记密码验证码");
            this.activity.sendForgotPwdCode();
            return;
        }
        StatisticsHelper.onEvent(this.activity.context, "重新获取注册验证码");
        this.activity.resendRegistCode();
    }
}
