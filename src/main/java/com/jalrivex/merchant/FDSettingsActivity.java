/*
 * Settings screen with rows for password change, merchant info, web version, about and help pages,
 * version check, a support call and login or logout. Login state is judged by whether
 * StaticStringHolder.getFirstText() is non-empty: onResume uses it for the row label and the login
 * click uses it to choose logout or login. The hotline text comes from
 * StaticStringHolder.getSecondText(), with a fixed fallback, and is later read back as the call
 * dialog's message. Actions that hit the network show loading and pass the result to a callback
 * bound to this activity.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.bean.StaticStringHolder;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.support.UserSession;
import com.jalrivex.merchant.widget.OptionDialog;

/**
 * 设置
 */
public class FDSettingsActivity extends BaseActivity {

    private View loginView;
    /**
     * Label is set in onResume rather than onCreate, so it updates after returning from the login
     * screen.
     */
    TextView loginStatusView;
    TextView hotlineView;

    private void initViews() {
        View changePwdView = findViewById(R.id.change_pwd);
        View merchantInfoView = findViewById(R.id.merchant_info);
        View webVersionView = findViewById(R.id.web_version);
        View aboutUsView = findViewById(R.id.about_us);
        View helpCenterView = findViewById(R.id.help_center);
        View versionView = findViewById(R.id.update);
        View callView = findViewById(R.id.call);
        loginView = findViewById(R.id.login);

        loginStatusView = (TextView) findViewById(R.id.login_status);
        // Its displayed text is read back in the call click, so the dialog shows exactly the
        // number on screen.
        hotlineView = (TextView) findViewById(R.id.text);
        // An empty or null value from StaticStringHolder falls back to the placeholder number.
        if (!TextUtils.isEmpty(StaticStringHolder.getSecondText())) {
            hotlineView.setText(StaticStringHolder.getSecondText());
        } else {
            hotlineView.setText("0000-00000000");
        }

        changePwdView.setOnClickListener(this);
        merchantInfoView.setOnClickListener(this);
        webVersionView.setOnClickListener(this);
        aboutUsView.setOnClickListener(this);
        helpCenterView.setOnClickListener(this);
        versionView.setOnClickListener(this);
        callView.setOnClickListener(this);
        loginView.setOnClickListener(this);
    }

    /**
     * Fetches the current user's details; UserInfoOpenCallback receives the response, and the
     * loading indicator is shown before the request starts.
     */
    private void loadMerchantInfo() {
        showLoading();

        MerchantApi.getUserDetail(context, UserSession.getCurrentUserId(), new UserInfoOpenCallback(this));
    }

    private void checkVersionUpdate() {
        showLoading();
        MerchantApi.loadAppVersion(context, "2", new VersionCheckHttpCallback(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A fresh Bundle on each click; only the about and help cases fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.change_pwd:
                // checkLogin comes from BaseActivity; the password screen and merchant info open
                // only when it returns true.
                if (checkLogin()) {
                    StatisticsHelper.onEvent(context, "设置_修改登录密码");
                    openActivity(context, FDChangeLoginPwdActivity.class);
                }
                break;
            case R.id.merchant_info:
                if (checkLogin()) {
                    loadMerchantInfo();
                }
                break;
            case R.id.web_version:
                openActivity(context, FDWebVersionActivtiy.class);
                break;
            case R.id.about_us:
                StatisticsHelper.onEvent(context, "设置_关于示例商户管家");
                // The page address travels under the "web_url" key to the shared web view
                // activity, and the help case reuses the same key.
                bundle.putString("web_url", "http://merchant.example/html5/store/about/index.html");
                openActivityWithExtras(context, FDWithNavWebViewActivity.class, bundle);
                break;
            case R.id.help_center:
                StatisticsHelper.onEvent(context, "设置_商户帮助");
                bundle.putString("web_url", "http://merchant.example/html5/store/help/index.html");
                openActivityWithExtras(context, FDWithNavWebViewActivity.class, bundle);
                break;
            case R.id.update:

                StatisticsHelper.onEvent(context, "设置_版本更新检测");
                checkVersionUpdate();
                break;
            case R.id.call:
                StatisticsHelper.onEvent(context, "设置_拨打客服电话");
                // The dialog's message is the hotline text; CallSupportDialogListener handles the
                // confirm button.
                new OptionDialog(context,
                        hotlineView.getText().toString(),
                        "拨打",
                        "取消",
                        new CallSupportDialogListener(this)).show();
                break;
            case R.id.login:
                // Non-empty first text means logged in, so this row offers logout through a
                // confirm dialog; otherwise it opens phone-number login directly.
                if (!TextUtils.isEmpty(StaticStringHolder.getFirstText())) {
                    StatisticsHelper.onEvent(context, "设置_退出登录");
                    new OptionDialog(context, "您将要退出登录", "退出", "取消", new
                            LogoutDialogListener(this)).show();
                } else {
                    StatisticsHelper.onEvent(context, "设置_登录");
                    openActivity(context, FDInputPhoneToLoginActivity.class);
                }
                break;
            case R.id.goback:
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        TextView pageTitle = (TextView) findViewById(R.id.title);
        pageTitle.setText("设置");
        pageName = pageTitle.getText().toString();
        View goback = findViewById(R.id.goback);
        goback.setOnClickListener(this);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Same login test as the login click, so the label and the click behaviour match.
        if (!TextUtils.isEmpty(StaticStringHolder.getFirstText())) {
            loginStatusView.setText("退出登录");
        } else {
            loginStatusView.setText("登录");
        }
    }
}
