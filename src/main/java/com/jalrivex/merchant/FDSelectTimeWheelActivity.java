/*
 * Dimmed dialog with two cyclic wheels: 14 dates from today, formatted yyyy-MM-dd, and 23
 * half-hour slots from 08:00 to 19:00. Confirm builds a JSONObject holding "type_select" from the
 * extras and "time_data" as "date time", posts it on the default EventBus under "selected_time",
 * then closes. Cancel and the back key close without posting.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.widget.FDCustomWheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class FDSelectTimeWheelActivity extends BaseActivity {
    private TextView confirmView, cancelView;
    private FDCustomWheelView dayWheel, timeWheel;
    /**
     * SimpleDateFormat uses the default locale and time zone.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String selectType;
    /**
     * 23 entries in 30-minute steps; both 08:00 and 19:00 are included.
     */
    String[] timeSlots = new String[] { "08:00", "08:30", "09:00", "09:30", "10:00", "10:30", "11:00", "11:30",
                                "12:00", "12:30", "13:00", "13:30", "14:00", "14:30", "15:00", "15:30", "16:00",
                                "16:30", "17:00", "17:30", "18:00", "18:30", "19:00" };
    /**
     * Empty until fillDates runs in onCreate; getSelectedTime reads it by wheel index.
     */
    String[] dateSlots = new String[14];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fd_select_time_whell_layout);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 背景变暗系数
        params.dimAmount = 0.2f;
        window.setAttributes(params);

        Bundle extras = getIntentExtras();
        if (extras != null) {
            selectType = extras.getString("type_select");
        }

        confirmView = (TextView) findViewById(R.id.time_wheel_confirm);
        cancelView = (TextView) findViewById(R.id.time_wheel_cancel);

        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        fillDates();
    }

    private void fillDates() {

        Calendar calendar = Calendar.getInstance();

        // Starts at the current day and adds one calendar day per entry. Calendar.add rolls over
        // months and years, so the 14 dates stay consecutive across a month end.
        for (int i = 0; i < 14; i++) {
            // new Date(calendar.getTimeInMillis()) gives the same instant as calendar.getTime().
            dateSlots[i] = dateFormat.format(new Date(calendar.getTimeInMillis()));
            calendar.add(Calendar.DATE, 1);
        }

        // The wheels are built only after every date slot is filled.
        setupWheels(dateSlots, timeSlots);

    }

    private void setupWheels(String[] dateSlots, String[] timeSlots) {

        dayWheel = (FDCustomWheelView) findViewById(R.id.day_wheel);
        dayWheel.setAdapter(new TimeWheelAdapter(this, dateSlots));

        // Cyclic, so scrolling past the last entry wraps to the first.
        dayWheel.setCyclic(true);

        dayWheel.setCurrentItem(0);

        // textSize is a public field set directly after the current item is chosen.
        dayWheel.textSize = 25;

        timeWheel = (FDCustomWheelView) findViewById(R.id.hour_wheel);
        timeWheel.setAdapter(new TimeWheelAdapter(this, timeSlots));

        timeWheel.setCyclic(true);

        timeWheel.setCurrentItem(0);

        timeWheel.textSize = 25;

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
        case R.id.time_wheel_cancel:

            dismissDialog();

            break;
        case R.id.time_wheel_confirm:

            // dismissDialog sits inside the try, so if a JSONException is thrown, the stack trace
            // is printed, nothing is posted and the dialog stays open.
            try {
                JSONObject json = new JSONObject();

                json.put("type_select", selectType);
                json.put("time_data", getSelectedTime());

                EventBus.getDefault().post(json, "selected_time");
                dismissDialog();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            break;

        default:
            break;
        }

    }

    public String getSelectedTime() {

        StringBuffer time = new StringBuffer();

        // Wheel indices select from the two arrays. For example, items 1 and 3 give the second
        // date plus " 09:30".
        time.append(dateSlots[dayWheel.getCurrentItem()] + " " + timeSlots[timeWheel.getCurrentItem()]);

        return time.toString();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isConsumed = false;

        // Back closes the dialog without posting and is consumed; other keys return false without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissDialog();
            isConsumed = true;
        }

        return isConsumed;
    }

    private void dismissDialog() {
        finish();
        // 0 means no enter animation for the screen being revealed.
        overridePendingTransition(0, R.anim.anim_push_bottom_out);
    }

}
