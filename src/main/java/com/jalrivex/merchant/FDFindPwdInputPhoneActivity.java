/*
 * Collects a phone number at the start of password recovery. onCreate prefills the field from an
 * optional "phone" extra with the cursor at the end. The next button rejects empty or short input,
 * then opens FDUserRegistActivity with "reset_pwd" set true and the typed number.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.util.ToastUtil;

/**
 * 忘记密码时接受手机号
 */
public class FDFindPwdInputPhoneActivity extends BaseActivity {

	/**
	 * Used only to prefill the field; the value sent on is whatever the field holds at click time.
	 */
	private String phone;

	private EditText phoneEdit;

	private Button nextButton;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.base_top_back_layout:
			finish();
			overridePendingTransition(R.anim.activity_close_enter,
					R.anim.activity_close_exit);
			break;
		case R.id.find_pwd_input_phone_next_btn:
			Editable phoneStr = phoneEdit.getText();
			if (TextUtils.isEmpty(phoneStr)) {
				ToastUtil.showToast(context, "请填写手机号");
			} else if (phoneStr.length() < 11) {
				ToastUtil
						.showToast(context, "请填写完整手机号");
			} else {
				StatisticsHelper.onEvent(context, "进入设置新密码页面");
				Bundle bundle = new Bundle();
				// The same registration screen is reused here, with this flag set and the typed
				// phone passed along.
				bundle.putBoolean("reset_pwd", true);
				bundle.putString("phone", phoneStr.toString());
				openActivityWithExtras(context, FDUserRegistActivity.class, bundle);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd_input_phone);

		Bundle bundle = getIntentExtras();
		if (null != bundle) {
			phone = bundle.getString("phone",
					null);
		}

		View backLayout = findViewById(R.id.base_top_back_layout);
		TextView titleStr = (TextView) findViewById(R.id.base_top_title_view);
		titleStr.setText("找回密码");
		pageName = titleStr.getText().toString();
		// 返回按钮监听
		backLayout.setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.find_pwd_input_phone_edit);
		if (!TextUtils.isEmpty(phone)) {
			phoneEdit.setText(phone);
			phoneEdit.setSelection(phone.length());
		}
		nextButton = (Button) findViewById(R.id.find_pwd_input_phone_next_btn);
		nextButton.setOnClickListener(this);
	}

}
