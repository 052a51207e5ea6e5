/*
 * Popup menu, shown over a dimmed background, for saving or sharing a picture. Each of the three
 * choices posts an empty string on the default EventBus under its own tag (share_circle_friends,
 * share_friend, save_pic) and then closes. FDShowQrCodeActivity has @Subscriber methods for those
 * same tags, which do the actual work. Cancel and the back key close the menu without posting
 * anything.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalrivex.merchant.base.BaseActivity;

import org.simple.eventbus.EventBus;

public class FDSharePicMethodActivity extends BaseActivity {

    private TextView shareCircleButton;
    private TextView shareFriendButton;
    private TextView savePicButton;
    private TextView cancelButton;

    /**
     * Every exit path goes through here so the menu always leaves with the zoom_exit animation and
     * no enter animation.
     */
    private void closePicMenu() {
        finish();
        overridePendingTransition(0, R.anim.zoom_exit);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.share_circle_friends:
                // Only the tag selects the subscriber; the payload is an empty string. The event
                // is posted before finish so it is sent while this activity still exists.
                EventBus.getDefault().post("", "share_circle_friends");
                closePicMenu();
                break;
            case R.id.share_friend:
                EventBus.getDefault().post("", "share_friend");
                closePicMenu();
                break;
            case R.id.save_pic:
                EventBus.getDefault().post("", "save_pic");
                closePicMenu();
                break;
            case R.id.cancel:
                closePicMenu();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.popup_share);

        // set transparent background dim
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 0.2 dims the screen behind the popup only lightly.
        lp.dimAmount = 0.2f;
        window.setAttributes(lp);

        shareCircleButton = (TextView) findViewById(R.id.share_circle_friends);
        shareFriendButton = (TextView) findViewById(R.id.share_friend);
        savePicButton = (TextView) findViewById(R.id.save_pic);
        cancelButton = (TextView) findViewById(R.id.cancel);

        shareCircleButton.setOnClickListener(this);
        shareFriendButton.setOnClickListener(this);
        savePicButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back closes the menu the same way cancel does and reports the key as handled; other keys
        // return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePicMenu();
            result = true;
        }
        return result;
    }
}
