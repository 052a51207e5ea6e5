/*
 * Caps the order remark field, remarkEdit, at 100 chars: longer text is cut back, the cursor is
 * moved to the end and a toast is shown.
 */
package com.jalrivex.merchant;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jalrivex.merchant.util.ToastUtil;

/**
 * 订单编辑备注内容监听
 */
class OrderEditLengthWatcher implements TextWatcher {

    final FDEditOrderActivity activity;

    OrderEditLengthWatcher(FDEditOrderActivity activity) {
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
            // Counts char units, so pasting 120 chars keeps the first 100. If setText re-enters
            // this method, the text is then exactly 100 long, this check fails, and it stops.
            if (s.length() > 100) {
                // 截取最多能输入的100个字
                activity.remarkEdit.setText(s.subSequence(0, 100));
                activity.remarkEdit.setSelection(100);
                ToastUtil.show(activity.context, "最多只能输入100个字哦～");
            }
        }
    }

}
