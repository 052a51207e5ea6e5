/*
 * Caps the shop description field, descriptionEdit, at 40 chars, cutting longer text back, moving
 * the cursor to the end and showing a toast.
 */
package com.jalrivex.merchant;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jalrivex.merchant.util.ToastUtil;

/**
 * 店铺描述编辑内容监听
 */
class MerchantDetailLengthWatcher implements TextWatcher {

    final FDEditMerchantDetailActivity activity;

    MerchantDetailLengthWatcher(FDEditMerchantDetailActivity activity) {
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
            // Counts char units, so 52 chars of input keep chars 0 to 39. If setText re-enters
            // this method, the text is then 40 long and this check fails, so it stops.
            if (s.length() > 40) {
                // 截取最多能输入的40个字
                activity.descriptionEdit.setText(s.subSequence(0, 40));
                activity.descriptionEdit.setSelection(40);
                ToastUtil.show(activity.context, "最多只能输入40个字哦～");
            }
        }
    }

}
