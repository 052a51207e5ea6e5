/*
 * Shows two cyclic wheels of whole hours over a dimmed window and reports the chosen pair through
 * EventBus. onCreate fills the shared hours array before either wheel's adapter is built, so both
 * wheels and the confirm handler index the same strings. Confirm, cancel and back all end in
 * dismissDialog, which finishes the activity with a slide-down exit.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.widget.FDCustomWheelView;

import org.simple.eventbus.EventBus;

/**
 * Business-hours picker: an opening and a closing hour. Confirm posts the String
 * "<open>-<close>", e.g. "9:00-21:00", tagged "selected_hour".
 */
public class FDSelectHourWheelActivity extends BaseActivity {
    private FDCustomWheelView startWheel, endWheel;
    /**
     * Whole hours, 0:00 through 23:00, written like the default "9:00-21:00".
     */
    String[] hours = new String[24];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fd_select_hour_wheel_layout);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 背景变暗系数
        params.dimAmount = 0.2f;
        window.setAttributes(params);

        findViewById(R.id.time_wheel_confirm).setOnClickListener(this);
        findViewById(R.id.time_wheel_cancel).setOnClickListener(this);

        // Index i holds hour i with no zero padding, e.g. 0 gives "0:00" and 13 gives "13:00", so
        // a wheel position maps straight to an entry.
        for (int i = 0; i < hours.length; i++) {
            hours[i] = i + ":00";
        }

        startWheel = (FDCustomWheelView) findViewById(R.id.hour_wheel);
        startWheel.setAdapter(new HourWheelAdapter(this, hours));
        startWheel.setCyclic(true);
        // Position 9 is "9:00" and position 21 below is "21:00", the default range.
        startWheel.setCurrentItem(9);
        startWheel.textSize = 25;

        endWheel = (FDCustomWheelView) findViewById(R.id.end_hour_wheel);
        endWheel.setAdapter(new HourWheelAdapter(this, hours));
        endWheel.setCyclic(true);
        endWheel.setCurrentItem(21);
        endWheel.textSize = 25;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
        case R.id.time_wheel_cancel:
            dismissDialog();
            break;
        case R.id.time_wheel_confirm:
            // Each wheel's current position indexes hours, so positions 8 and 22 post
            // "8:00-22:00". The closing hour is not compared with the opening one, so 22 and 6
            // post "22:00-6:00".
            EventBus.getDefault().post(hours[startWheel.getCurrentItem()] + "-"
                    + hours[endWheel.getCurrentItem()], "selected_hour");
            dismissDialog();
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the picker without posting.
            dismissDialog();
            return true;
        }
        // Other keys return false, which leaves them unconsumed, and super.onKeyDown is not called
        // for them.
        return false;
    }

    private void dismissDialog() {
        finish();
        // Enter animation 0 means no animation for the screen revealed below, while the picker
        // leaves with the push-bottom-out animation.
        overridePendingTransition(0, R.anim.anim_push_bottom_out);
    }

}
