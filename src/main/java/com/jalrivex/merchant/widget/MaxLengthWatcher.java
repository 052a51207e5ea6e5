/*
 * Caps the commodity description at 20 characters: longer text is cut to its first 20, the cursor
 * moves to the end and a toast tells the user.
 */
package com.jalrivex.merchant.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jalrivex.merchant.util.ToastUtil;

class MaxLengthWatcher implements TextWatcher {

    final CommodityEditView owner;

    MaxLengthWatcher(CommodityEditView commodityEditView){
        this.owner = commodityEditView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // setText calls afterTextChanged again with exactly 20 characters, which fails this length
        // check, so the trimming runs only once per overflow.
        if(!TextUtils.isEmpty(s) && s.length() > 20){
            owner.descriptionEdit.setText(s.subSequence(0,20));
            owner.descriptionEdit.setSelection(20);
            ToastUtil.show(owner.context,"最多只能输入20个字哦～");
        }
    }
}
