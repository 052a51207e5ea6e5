package com.jalrivex.merchant;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows a screen's clear button only while its field has text to clear.
 */
abstract class ClearButtonWatcher implements TextWatcher {

    /**
     * Read on each change, since the screen finds the button after it creates the watcher.
     */
    abstract View clearButton();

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
        clearButton().setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
    }

}
