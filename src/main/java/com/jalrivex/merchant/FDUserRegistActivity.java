/*
 * Serves both registration and password reset, chosen by the "reset_pwd" extra. The phone number
 * comes from the "phone" extra and goes into every request. A resend on the code field goes to
 * UserRegistResendListener. resendRegistCode and sendForgotPwdCode are the package-visible calls
 * that send a code again. Submitting checks the code, a password of 6 to 20 characters and, for
 * registration only, the agreement box. It then calls resetPassword or register, and each callback
 * is also given the typed password.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.widget.VerifyCodeView;

/**
 * 注册
 * 
 */
public class FDUserRegistActivity extends BaseActivity {
	private LinearLayout codeContainer;
	private LinearLayout passwordContainer;

	private VerifyCodeView codeItem;

	private EditText passwordInput;

	private CheckBox agreeCheck;

	private Button submitButton;

	private TextView registerLinkView;

	/**
	 * Defaults to false, so with no extras the screen runs in registration mode.
	 */
	boolean resetPwd;
	/**
	 * Null unless passed in; the "code sent" tip appears only when it is non-empty.
	 */
	String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);

		TextView title = (TextView) findViewById(R.id.nav_title);
		View navReturn = findViewById(R.id.nav_return);
		navReturn.setOnClickListener(this);

		TextView sendCodeTip = (TextView) findViewById(R.id.sendcode_tip);

		Bundle extras = getIntentExtras();
		if (extras != null) {
			resetPwd = extras.getBoolean("reset_pwd", false);
			phone = extras.getString("phone", null);
			if (!TextUtils.isEmpty(phone)) {
				sendCodeTip.setVisibility(View.VISIBLE);
				sendCodeTip.setText("已发送验证码到手机" + phone);
			}
		}

		codeContainer = (LinearLayout) findViewById(R.id.code_layout);
		codeItem = new VerifyCodeView(context, 0);
		codeItem.setName("验证码");
		codeItem.setEditPlaceHolder("请输入短信验证码");
		codeItem.setOptionsValue("重发");
		codeItem.setOnTimeTickClickListener(new UserRegistResendListener(this));

		codeContainer.addView(codeItem);

		passwordInput = (EditText) findViewById(R.id.password_edit);
		passwordContainer = (LinearLayout) findViewById(R.id.password_layout);

		agreeCheck = (CheckBox) findViewById(R.id.protocal_check);
		registerLinkView = (TextView) findViewById(R.id.register_link);
		registerLinkView.setOnClickListener(this);

		submitButton = (Button) findViewById(R.id.regist_btn);
		submitButton.setOnClickListener(this);

		// Reset mode changes the title, hint and button text and hides the password container;
		// registration keeps the layout's defaults apart from these texts.
		if (resetPwd) {
			title.setText("设置新密码");
			passwordInput.setHint("请设置新密码");
			passwordContainer.setVisibility(View.GONE);
			submitButton.setText("确定");
		} else {
			title.setText("注册");
			passwordInput.setHint("请设置登录密码");
			submitButton.setText("注册");
		}
		this.pageName = title.getText().toString();
	}

	/**
	 * 重置密码
	 */
	private void resetPassword(String tel, String pwd, String code) {
		// The request reads the phone field. Its one caller passes that same field as tel, so both
		// hold the same value.
		MerchantApi.resetPassword(context, phone, pwd, code, new ResetPasswordCallback(this, pwd));
	}

	/**
	 * 注册
	 */
	private void register(String tel, String pwd, String code) {
		// Like resetPassword, this reads the phone field, and RegistLoginCallback receives the
		// typed password along with the reply.
		MerchantApi.register(context, phone, pwd, code, new RegistLoginCallback(this, pwd));
	}

	final void sendForgotPwdCode() {
		showLoading();
		MerchantApi.sendForgotPasswordCode(context, phone, new ForgotPwdCodeCallback(this));
	}

	/**
	 * Calls resendSecurityCode for phone. The reply goes to RegistCodeCallback.
	 */
	final void resendRegistCode() {
		showLoading();
		MerchantApi.resendSecurityCode(context, phone, new RegistCodeCallback(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.nav_return:
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		case R.id.register_link:
			Bundle bundle = new Bundle();
			bundle.putString("web_url", "http://shopapp.example/html5/store/about/arge_store_reg.html");
			openActivityWithExtras(context, FDWithNavWebViewActivity.class, bundle);
			break;
		case R.id.regist_btn:
			final String code = codeItem.getEditTextValue();
			if (TextUtils.isEmpty(code)) {
				ToastUtil.showToast(context, "请输入验证码");
				break;
			}
			if (TextUtils.isEmpty(passwordInput.getText())) {
				ToastUtil.showToast(context, "请设置密码");
				break;
			}
			// Length counts characters, and 6 to 20 inclusive pass: "abc12" (5) is rejected, as is
			// any 21-character entry.
			if (passwordInput.getText().length() < 6) {
				ToastUtil.showToast(context, "密码位数小于6位，请重新设置");
				break;
			}

			if (passwordInput.getText().length() > 20) {
				ToastUtil.showToast(context, "密码位数大于20位，请重新设置");
				break;
			}

			// The agreement box gates registration only; a reset skips this check.
			if (!resetPwd && !agreeCheck.isChecked()) {
				ToastUtil.showToast(context, "请同意乐享商户管家协议");
				break;
			}
			showLoading();
			if (resetPwd) {
				StatisticsHelper.onEvent(context, "重置密码");
				resetPassword(phone, passwordInput.getText().toString(), code);
			} else {
				StatisticsHelper.onEvent(context, "注册");
				register(phone, passwordInput.getText().toString(), code);
			}
			break;
		default:
			break;
		}
	}
}
