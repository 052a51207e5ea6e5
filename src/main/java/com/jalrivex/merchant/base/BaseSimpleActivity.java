/*
 * Lighter base activity. It registers with ActivityRegistry on creation and unregisters on
 * destruction, reports resume and pause to Umeng without page names, hides the soft keyboard on
 * request, and finishes with a reverse slide when back is pressed.
 */
package com.jalrivex.merchant.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalrivex.merchant.R;
import com.jalrivex.merchant.util.ActivityRegistry;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public class BaseSimpleActivity extends FragmentActivity implements View.OnClickListener {

    public Context context;
    /**
     * 与延迟显示软键盘相关
     */
    private Timer delayTimer;

    //默认实现的监听函数
    @Override
    public void onClick(View v) {
    }

    protected Bundle getIntentExtras() {
        return getIntent().getExtras();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Paired with the unregister call in onDestroy.
        ActivityRegistry.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.getInstance().unregister(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    /**
     * 隐藏输入法
     */
    public void hideKeyboard() {

        if (delayTimer != null) {
            delayTimer.cancel();
            delayTimer = null;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        try {
            // With no focused view the call throws. The exception is swallowed and the keyboard is
            // left unchanged.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }


    //返回物理按键处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back press the activity finishes with the reverse slide, and the event is still
        // passed to super.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            finish();
            this.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }
}
