/*
 * Second login step, where the user enters a password for a phone number received in the "phone"
 * extra. Login calls MerchantApi.login with the phone, the typed password and two values read from
 * StaticValueHolder, and PasswordLoginCallback handles the reply. The forgot-password link opens
 * FDFindPwdInputPhoneActivity with the same phone so that screen is prefilled. The clear button
 * empties the password field.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.bean.StaticValueHolder;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.util.ToastUtil;

/**
 * 登录时需要输入密码
 */
public class FDInputPwdToLoginActivity extends BaseActivity {
	private EditText pwdEdit;
	private TextView forgotPwdText;
	private Button loginButton;
	ImageButton clearButton;

	/**
	 * Null when there are no extras; it is forwarded unchanged to both the reset screen and the
	 * login request.
	 */
	String phone;

	TextWatcher textWatcher = new PasswordTextWatcher(this);

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.base_top_back_layout:
			finish();
			overridePendingTransition(R.anim.activity_close_enter,
					R.anim.activity_close_exit);
			break;
		case R.id.login_input_phone_clear_btn:
			pwdEdit.setText("");
			break;
		case R.id.input_pwd_login_forgot_btn:
			StatisticsHelper.onEvent(context, "找回密码");
			Bundle bundle = new Bundle();
			// Lets the recovery screen prefill its field with this number.
			bundle.putString("phone", phone);
			openActivityWithExtras(context,
					FDFindPwdInputPhoneActivity.class, bundle);
			break;
		case R.id.find_pwd_input_phone_next_btn:
			Editable passwordStr = pwdEdit.getText();
			// Only emptiness is checked; any non-empty password is sent.
			if (TextUtils.isEmpty(passwordStr)) {
				ToastUtil.showToast(context,
						"请填写密码");
			} else {
				StatisticsHelper.onEvent(context, "登录");

				showLoading();
				// The two StaticValueHolder values are read at click time, not when the screen is
				// created.
				MerchantApi.login(context, phone, passwordStr.toString(),
						StaticValueHolder.getFirstAmount(),
						StaticValueHolder.getSecondAmount(),
						new PasswordLoginCallback(this, passwordStr));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_pwd_to_login);

		Bundle bundle = getIntentExtras();
		if (null != bundle) {
			phone = bundle.getString("phone", null);
		}

		View backLayout = findViewById(R.id.base_top_back_layout);
		TextView titleStr = (TextView) findViewById(R.id.base_top_title_view);
		titleStr.setText("登录密码");
		pageName = titleStr.getText().toString();
		// 返回按钮监听
		backLayout.setOnClickListener(this);

		// The clear button's id is named for a phone field, but here it clears the password.
		clearButton = (ImageButton) findViewById(R.id.login_input_phone_clear_btn);
		clearButton.setOnClickListener(this);
		// The password field reuses the id find_pwd_input_phone_edit, as do the next button's id
		// below and its layout.
		pwdEdit = (EditText) findViewById(R.id.find_pwd_input_phone_edit);
		pwdEdit.addTextChangedListener(textWatcher);
		forgotPwdText = (TextView) findViewById(R.id.input_pwd_login_forgot_btn);
		forgotPwdText.setOnClickListener(this);
		loginButton = (Button) findViewById(R.id.find_pwd_input_phone_next_btn);
		loginButton.setOnClickListener(this);
		showKeyboardDelayed();
	}

}
