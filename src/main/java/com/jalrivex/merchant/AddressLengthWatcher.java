/*
 * Caps the shop's detailed-address field, supplementEdit, at 40 chars: longer text is cut back,
 * the cursor is moved to the end and a toast is shown.
 */
package com.jalrivex.merchant;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jalrivex.merchant.util.ToastUtil;

/**
 * 店铺详细地址编辑内容监听
 */
class AddressLengthWatcher implements TextWatcher {

    final FDEditMerchantAddressActivity activity;

    AddressLengthWatcher(FDEditMerchantAddressActivity activity) {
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
        if (!TextUtils.isEmpty(s)) {
            // length() counts char units, so pasting 45 chars keeps the first 40. If setText
            // re-enters this method, the text is then exactly 40 long and this check fails, so it
            // stops there.
            if (s.length() > 40) {
                // 截取最多能输入的40个字
                activity.supplementEdit.setText(s.subSequence(0, 40));
                activity.supplementEdit.setSelection(40);
                ToastUtil.show(activity.context, "最多只能输入40个字哦～");
            }
        }
    }

}
