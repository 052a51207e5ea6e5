/*
 * Caps the store name field at 20 characters. Longer text is cut back to its first 20 characters,
 * the cursor moves to the end and a toast is shown.
 */
package com.jalrivex.merchant;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jalrivex.merchant.util.ToastUtil;

class StoreNameWatcher implements TextWatcher {
    final FDMerchantAuthActivity activity;

    StoreNameWatcher(FDMerchantAuthActivity activity) {
        this.activity = activity;
    }
    @Override
    public void afterTextChanged(Editable s) {
        if ((!TextUtils.isEmpty(s)) && (s.length() > 20)) {
            // setText triggers afterTextChanged again, but the new length of 20 fails the check,
            // so the watcher runs only one extra pass.
            activity.storeNameEdit.setText(s.subSequence(0, 20));
            activity.storeNameEdit.setSelection(20);
            ToastUtil.showToast(activity.context, "最多只能输入20个字哦～");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }

}
