/*
 * Caps the merchant-auth phone field at 20 characters. After each edit, longer text is cut back to
 * its first 20 characters, the cursor is moved to the end and a toast is shown. The other two
 * TextWatcher callbacks do nothing.
 */
package com.jalrivex.merchant;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jalrivex.merchant.util.ToastUtil;

/**
 * 商户联系电话输入监听
 */
class PhoneWatcher implements TextWatcher {

    final FDMerchantAuthActivity activity;

    PhoneWatcher(FDMerchantAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s,
                                  int start,
                                  int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s,
                              int start,
                              int before,
                              int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The phone is cut to 20 characters, like the store name. setText runs this method again;
        // that pass finds 20 and stops.
        if (!TextUtils.isEmpty(s) && s.length() > 20) {
            // Pasting 25 characters keeps characters 0 to 19 and drops the last 5.
            activity.phoneEdit.setText(s.subSequence(0, 20));
            // setText would otherwise leave the cursor at the start, and 20 is the end of the cut
            // text.
            activity.phoneEdit.setSelection(20);
            ToastUtil.showToast(activity.context, "最多只能输入20个字哦～");
        }
    }

}
