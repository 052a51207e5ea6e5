/*
 * Shows the real name and ID number form. It extends the registration screen, but replaces that
 * screen's layout right after its onCreate has run. When both values arrive as intent extras,
 * onResume locks the form: it fills the fields, disables them and hides the submit button.
 * Otherwise the user fills both fields and sends them through repairUserInfo, and the reply goes
 * to UserInfoSubmitCallback.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.widget.VerifyCodeView;

/**
 * 个人资料
 * 
 */
public class FDUserInfoActivity extends FDUserRegistActivity {
	private LinearLayout realNameContainer;
	private LinearLayout idNumContainer;

	private VerifyCodeView realNameItem;
	private VerifyCodeView idNumItem;

	private Button submitButton;

	private TextView tipView;

	private String realName;
	private String idNum;

	/**
	 * Starts true, and only onResume changes it, always to false, so once locked the form stays
	 * read-only.
	 */
	boolean editable = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
		TextView title = (TextView) findViewById(R.id.nav_title);
		title.setText("个人资料");
		this.pageName = title.getText().toString();

		View navReturn = findViewById(R.id.nav_return);
		navReturn.setOnClickListener(this);

		realNameContainer = (LinearLayout) findViewById(R.id.real_name_layout);
		// Both fields are built in code and added to their containers; only their text is read
		// back on submit.
		realNameItem = new VerifyCodeView(context);
		realNameItem.setName("真实姓名");
		realNameItem.setEditPlaceHolder("请输入真实姓名");

		idNumContainer = (LinearLayout) findViewById(R.id.id_num_layout);
		idNumItem = new VerifyCodeView(context);
		idNumItem.setName("身份证号");
		idNumItem.setEditPlaceHolder("请输入身份证号");

		realNameContainer.addView(realNameItem);
		idNumContainer.addView(idNumItem);

		tipView = (TextView) findViewById(R.id.tip_view);

		submitButton = (Button) findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		Bundle extras = getIntentExtras();
		// Read on every resume, so the locked state follows the current intent extras, if any.
		if (extras != null) {
			// A missing key gives null, which keeps the form editable.
			realName = extras.getString("realName", null);
			idNum = extras.getString("idNum", null);
		}
		// Both values must be non-empty to lock the form; for example realName "A" with an empty
		// idNum leaves it editable.
		if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idNum)) {// 不为空，显示
			editable = false;
		}
		applyUserInfo(realName, idNum);
	}

	/**
	 * In editable mode the passed values are not written into the fields, so text the user typed
	 * survives each resume.
	 */
	void applyUserInfo(String realName, String idNum) {
		if (editable) {
			realNameItem.setEnabled(true);
			idNumItem.setEnabled(true);
			submitButton.setVisibility(View.VISIBLE);
			tipView.setText("1.请确认个人资料真实有效，才能进行结算。\n"
					+ "2.如修改个人资料，请用电脑登录乐享商户管家网页版进行修改。http://shop.example");
		} else {
			realNameItem.setEditText(realName);
			idNumItem.setEditText(idNum);
			realNameItem.setEnabled(false);
			idNumItem.setEnabled(false);
			submitButton.setVisibility(View.GONE);
			tipView.setText("如修改个人资料，请用电脑登录乐享商户管家网页版进行修改。http://shop.example");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.nav_return:
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		case R.id.submit_btn:
			final String realNameStr = realNameItem.getEditTextValue();
			final String idNumStr = idNumItem.getEditTextValue();

			// Both fields must be filled before any request is sent or loading is shown.
			if (TextUtils.isEmpty(idNumStr) || TextUtils.isEmpty(realNameStr)) {
				ToastUtil.showToast(context, "请填写完整身份信息");
				break;
			}
			showLoading();
			MerchantApi.repairUserInfo(context, realNameStr, idNumStr, new UserInfoSubmitCallback(this));
			break;
		default:
			break;
		}
	}

}
