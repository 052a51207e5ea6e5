/*
 * Lets the user change the login password. onCreate wires the back and submit buttons to onClick.
 * The submit case checks the three inputs in order and stops at the first failure with a toast.
 * Only when the old and new passwords are filled and the confirmation equals the new one does it
 * log a statistics event, show the loading state and call MerchantApi.modifyPassword with a
 * ChangePwdCallback that holds the new password.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.util.ToastUtil;

public class FDChangeLoginPwdActivity extends BaseActivity {

	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;

	private Button submitButton;
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
		case R.id.back_btn:
			// 标题栏返回按钮
			finish();
			overridePendingTransition(R.anim.no_scale, R.anim.flip_vertical_out);
			break;
		case R.id.submit_button:
			// An empty confirmation is caught only by the equality check: new "abc" with an empty
			// confirmation gives the mismatch toast, not an empty-field toast.
			if (TextUtils.isEmpty(oldPwdEdit.getText())) {
				ToastUtil.show(context, "请输入原密码");
				return;
			} else if (TextUtils.isEmpty(newPwdEdit.getText())) {
				ToastUtil.show(context, "请输入新密码");
				return;
			} else if (!TextUtils.equals(newPwdEdit.getText(),
					confirmPwdEdit.getText())) {
				ToastUtil.show(context, "两次新密码输入不一致");
				return;
			} else {
				// The texts are read into Strings once, so the request and the callback get the
				// same values.
				final String oldPwd = oldPwdEdit.getText().toString();
				final String newPwd = newPwdEdit.getText().toString();
				final String confirmPwd = confirmPwdEdit.getText().toString();
				StatisticsHelper.onEvent(context, "提交登录密码修改");
				showLoading();
				MerchantApi.modifyPassword(context, oldPwd, newPwd, confirmPwd, new ChangePwdCallback(this, newPwd));
			}
			break;
		default:
			// invalid operation
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_login_pwd);
		
		TextView tvTitle = (TextView) findViewById(R.id.title_text);
		tvTitle.setText("修改密码");
		pageName = tvTitle.getText().toString();
		
		findViewById(R.id.back_btn).setOnClickListener(this);
		
		oldPwdEdit = (EditText) findViewById(R.id.old_pwd_edit);
		newPwdEdit = (EditText) findViewById(R.id.new_pwd_edit);
		confirmPwdEdit = (EditText) findViewById(R.id.confirm_pwd_edit);
		
		submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
	}
	
}
