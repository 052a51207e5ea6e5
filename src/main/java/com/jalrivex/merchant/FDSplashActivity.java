/*
 * Splash screen that waits 1.5 seconds and then routes onward. When the network is up and the
 * current channel equals the saved one, a saved user name leads to the auto-login runnable and no
 * saved name leads to the main runnable; a different channel leads to the guide runnable. With no
 * network it only shows a toast and posts nothing, so the screen stays. autoLogin logs in with the
 * saved credentials through SplashLoginCallback, or opens phone login and finishes when either
 * credential is empty.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.text.TextUtils;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.bean.StaticValueHolder;
import com.jalrivex.merchant.support.NetworkUtil;
import com.jalrivex.merchant.support.UserSession;
import com.jalrivex.merchant.util.ActivityRegistry;
import com.jalrivex.merchant.util.ToastUtil;

/**
 * 启动界面
 */
public class FDSplashActivity extends BaseActivity {

    private String currentChannel;

    /**
     * Requests service messages; SplashPhoneCallback handles the response.
     */
    final void loadServiceHotline() {
        MerchantApi.loadServiceMessages(context, new SplashPhoneCallback(this));
    }

    final void autoLogin() {
        final String username = UserSession.getSavedUserName();
        final String password = UserSession.getSavedPassword();
        // Needs both credentials; onCreate checks only the user name, so a saved name without a
        // password ends up on the phone-login screen.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            MerchantApi.login(context, username, password,
                    StaticValueHolder.getFirstAmount(), StaticValueHolder.getSecondAmount(), new
                    SplashLoginCallback(this, username, password));
        } else {
            openActivity(context, FDInputPhoneToLoginActivity.class);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        pageName = "启动页";

        currentChannel = ActivityRegistry.getChannel(context);
        if (NetworkUtil.isNetworkAvailable(context)) {
            // TextUtils.equals treats two nulls as equal, so a missing current and saved channel
            // still counts as a match.
            if (TextUtils.equals(currentChannel, ActivityRegistry.getSavedChannel(context))) {
                if (!TextUtils.isEmpty(UserSession.getSavedUserName())) {
                    createHandler().postDelayed(new SplashAutoLoginRunnable(this), 1500);
                } else {
                    createHandler().postDelayed(new SplashToMainRunnable(this), 1500);
                }
            } else {
                createHandler().postDelayed(new SplashToGuideRunnable(this), 1500);
            }
        } else {
            // No delayed runnable is posted on this path, so the splash screen stays open.
            ToastUtil.showToast(context, "当前无网络，请检查网络设置");
        }
    }
}
