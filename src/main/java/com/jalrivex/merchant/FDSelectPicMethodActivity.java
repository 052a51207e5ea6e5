/*
 * Dimmed, dialog-style chooser offering camera, album or cancel. Camera and album post the int
 * from "KIND_OF_CLICK" on the default EventBus, tagged "select_from_camera" or
 * "select_from_album", but only when the SD card is mounted; otherwise they show a toast. Every
 * choice and the back key close the screen with a slide-down animation.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.util.ToastUtil;

import org.simple.eventbus.EventBus;

public class FDSelectPicMethodActivity extends BaseActivity {

    private TextView cameraButton, albumButton, cancelButton;
    private int clickKind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fd_select_pic_method);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 背景变暗系数
        params.dimAmount = 0.2f;
        window.setAttributes(params);

        Bundle extras = getIntentExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is missing, so 0 is posted in that case.
            clickKind = extras.getInt("KIND_OF_CLICK");
        }

        cameraButton = (TextView) findViewById(R.id.picker_take_photo);
        albumButton = (TextView) findViewById(R.id.picker_from_album);
        cancelButton = (TextView) findViewById(R.id.picker_cancel);

        cameraButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
        case R.id.picker_take_photo:

            // dismissPicker runs after either branch, so the chooser closes whether or not the
            // event was posted.
            if (!isSdCardMounted()) {
                ToastUtil.show(context, "当前SD卡不可用，请检查SD卡挂载状态");
            } else
                EventBus.getDefault().post(clickKind, "select_from_camera");
            // Closes after posting.
            dismissPicker();

            break;

        case R.id.picker_from_album:

            if (!isSdCardMounted()) {
                ToastUtil.show(context, "当前SD卡不可用，请检查SD卡挂载状态");
            } else
                EventBus.getDefault().post(clickKind, "select_from_album");
            // Same close after the album choice.
            dismissPicker();

            break;

        case R.id.picker_cancel:

            dismissPicker();

            break;

        default:
            break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isConsumed = false;

        // Back closes the chooser and is consumed; any other key returns false without calling
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            dismissPicker();

            isConsumed = true;
        }

        return isConsumed;
    }

    private void dismissPicker() {
        finish();
        // 0 means no enter animation for the screen being revealed.
        overridePendingTransition(0, R.anim.anim_push_bottom_out);
    }

}
