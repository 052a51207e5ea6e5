/*
 * First login step, which requests a login code for a phone number. It reuses the password-reset
 * phone layout, so its field and button keep that layout's ids. The next button accepts only an
 * 11-character number, shows loading and calls MerchantApi.requestLoginCode, passing the field's
 * text to PhoneLoginCallback. A clear button empties the field, and PhoneTextWatcher observes
 * edits to it.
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
import com.jalrivex.merchant.util.ToastUtil;

/**
 * 登录时输入手机号
 */
public class FDInputPhoneToLoginActivity extends BaseActivity {

	private EditText phoneEdit;

	private Button loginButton;

	ImageButton clearButton;

	/**
	 * Built with the activity at field initialisation and attached to the phone field in onCreate.
	 */
	TextWatcher textWatcher = new PhoneTextWatcher(this);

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
			phoneEdit.setText("");
			break;
		case R.id.find_pwd_input_phone_next_btn:
			Editable phoneStr = phoneEdit.getText();
			if (TextUtils.isEmpty(phoneStr)) {
				ToastUtil.showToast(context, "请填写手机号");
			} else if (phoneStr.length() != 11) {
				ToastUtil.showToast(context,
						"您填写的手机号格式不正确");
			} else {
				showLoading();
				MerchantApi.requestLoginCode(context, phoneStr.toString(),
						new PhoneLoginCallback(this, phoneStr));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout shared with FDFindPwdInputPhoneActivity, which is why the ids below carry the
		// find_pwd prefix.
		setContentView(R.layout.activity_find_pwd_input_phone);

		View backLayout = findViewById(R.id.base_top_back_layout);
		TextView titleStr = (TextView) findViewById(R.id.base_top_title_view);
		titleStr.setText("手机号");
		pageName = titleStr.getText().toString();
		// 返回按钮监听
		backLayout.setOnClickListener(this);

		clearButton = (ImageButton) findViewById(R.id.login_input_phone_clear_btn);
		clearButton.setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.find_pwd_input_phone_edit);
		phoneEdit.addTextChangedListener(textWatcher);
		loginButton = (Button) findViewById(R.id.find_pwd_input_phone_next_btn);
		loginButton.setOnClickListener(this);
		showKeyboardDelayed();
	}

}
