/*
 * Limits the service description in FDEditServiceActivity to 20 characters, cutting longer text
 * back and telling the user with a toast.
 */
package com.jalrivex.merchant;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jalrivex.merchant.util.ToastUtil;

class ServiceLengthWatcher implements TextWatcher {
	final FDEditServiceActivity activity;

	ServiceLengthWatcher(FDEditServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s))
			return;

		// Pasting 25 characters, for example, keeps the first 20, puts the cursor at the end and
		// shows a toast. If this watcher is attached to descriptionEdit, the setText runs it
		// again, and the 20-character text then passes.
		if (s.length() > 20) {
			activity.descriptionEdit.setText(s.subSequence(0, 20));
			activity.descriptionEdit.setSelection(20);
			ToastUtil.showToast(activity.context, "最多只能输入20个字哦～");
			return;
		}
	}
}
