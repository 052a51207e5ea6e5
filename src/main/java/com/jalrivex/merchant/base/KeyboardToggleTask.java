/*
 * Timer task that BaseActivity.showKeyboardDelayed schedules 800 ms ahead; when it fires it
 * toggles the soft keyboard.
 */
package com.jalrivex.merchant.base;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 延迟显示输入法
 */
class KeyboardToggleTask extends TimerTask {
    final BaseActivity activity;

    KeyboardToggleTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs on the Timer's own thread. It toggles, so it shows the keyboard if hidden and hides
        // it if shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
