/*
 * On confirming the logout dialog, it clears the text in StaticStringHolder, clears stored
 * credentials through UserSession and sets the settings screen's status label back to the login
 * text. Cancel does nothing.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.bean.StaticStringHolder;
import com.jalrivex.merchant.support.UserSession;
import com.jalrivex.merchant.widget.OptionListener;

class LogoutDialogListener implements OptionListener {
    final FDSettingsActivity activity;

    LogoutDialogListener(FDSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        StaticStringHolder.setFirstText("");
        UserSession.clearCredentials();
        activity.loginStatusView.setText("登录");
    }

    @Override
    public void onNegative() {
    }
}
