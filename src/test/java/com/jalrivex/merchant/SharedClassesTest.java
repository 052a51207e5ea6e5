/*
 * Drives the app's screens with hand-built touch sequences to check behaviour that several screens
 * share: the guide shown again after the version name changes, hour and date wheels turned by
 * whole rows, and a letter bar that moves a member list. Each touch helper runs the main looper
 * afterwards, so every assertion sees the screen after the touch has been handled. The wheel's row
 * height is read through reflection, because wheels are turned by pixel distances worked out from
 * it.
 */
package com.jalrivex.merchant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import backend.Model.Store;

import com.jalrivex.merchant.widget.FDCustomWheelView;
import com.jalrivex.merchant.widget.FDSectionBar;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The app's shared classes (util, support, pulltorefresh, wheel, widget) as their screens use them. */
public class SharedClassesTest extends AppTestBase {

    private static FDSplashActivity splash() {
        FDSplashActivity splash = start(FDSplashActivity.class);
        // Lets 1500 ms pass so the splash has opened its next screen before the caller checks
        // which one it was.
        advance(1500);
        return splash;
    }

    /** A finger down at ys[0] and moved through the others, resting on the last before it lifts: no fling. */
    private static void touch(View v, float x, float... ys) {
        // Every event shares one down time t, and the moves follow 100 ms apart, so ys = {100, 80,
        // 60} gives a down at t and moves at t+100 and t+200.
        long t = SystemClock.uptimeMillis();
        float y = ys[ys.length - 1];
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, action, x, ys[i], 0));
        }
        // The finger then rests on the last y from t+1950 until the lift at t+2000, so the speed
        // measured at the lift is near zero and nothing flings.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1950, MotionEvent.ACTION_MOVE, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the main looper's pending work so scroll settling and list selection finish before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the wheel by whole rows: up (positive) shows later items, down earlier ones. */
    private static void turn(FDCustomWheelView wheel, int rows) throws Exception {
        Method rowHeight = FDCustomWheelView.class.getDeclaredMethod("getItemHeight");
        rowHeight.setAccessible(true);
        float y = wheel.getHeight() / 2f;
        // Turning by a positive number of rows means a smaller y: with a 200 px wheel and 40 px
        // rows, rows = 1 drags from y 100 through 80 to 60, and rows = -3 drags from 100 through
        // 160 to 220.
        float to = y - rows * (int) rowHeight.invoke(wheel);
        touch(wheel, wheel.getWidth() / 2f, y, (y + to) / 2, to);
    }

    @Test
    public void guideShowsAgainForNewVersion() {
        start(FDGuideActivity.class); // version 1.0's guide was seen
        Application app = RuntimeEnvironment.getApplication();
        // Raises the installed version name after the guide for the earlier version was seen; only
        // the first splash after that opens the guide, and the next splash goes to the main
        // screen.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        next(splash(), FDGuideActivity.class);
        next(splash(), FDMainActivity.class);
    }

    @Test
    public void wheelsGiveTheItemsTheirScreensShow() throws Exception {
        FDEditMerchantDetailActivity edit = start(FDEditMerchantDetailActivity.class);
        click(edit, R.id.time_slot);
        FDSelectHourWheelActivity hours = next(edit, FDSelectHourWheelActivity.class);
        // The start hour moves one item later and the end hour three items earlier, which gives
        // the 10:00-18:00 checked below.
        turn(hours.findViewById(R.id.hour_wheel), 1);
        turn(hours.findViewById(R.id.end_hour_wheel), -3);
        click(hours, R.id.time_wheel_confirm);
        assertEquals("10:00-18:00", text(edit, R.id.time_frame_edit));

        FDEditOrderActivity order = start(FDEditOrderActivity.class);
        click(order, R.id.edit_order_in_time_btn);
        FDSelectTimeWheelActivity time = next(order, FDSelectTimeWheelActivity.class);
        // The day wheel goes round: one day back from today is the last of the 14 days.
        turn(time.findViewById(R.id.day_wheel), -1);
        turn(time.findViewById(R.id.hour_wheel), 3);
        click(time, R.id.time_wheel_confirm);
        // The expected day is today plus 13, the last of the wheel's days, formatted like the
        // button text.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.DATE, 13);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(last.getTime()) + " 09:30",
                text(order, R.id.edit_order_in_time_btn));
    }

    @Test
    public void sectionBarSelectsTheLetterTouched() {
        Store store = shop();
        String[] letters = { "w", "a", "#", "l" };
        for (int i = 0; i < 24; i++) {
            // Letters cycle w, a, #, l, so the 24 members fall into four groups of six, with
            // phones 13911111000 to 13911111023.
            server.addMember(store, "1391111" + (1000 + i), "会员" + i, letters[i % 4], "北京");
        }
        FDMyMemberActivity screen = start(FDMyMemberActivity.class, new Intent().putExtra("storeId", store.id));
        waitUntil(() -> screen.memberList.getAdapter() != null);
        FDSectionBar bar = screen.findViewById(R.id.section_bar);
        int row = FDSectionBar.dpToPx(14, screen);
        // The bar's rows are 14 dp each and the 27-row block is centred in the bar; top is the
        // first pixel of that block.
        int top = bar.getHeight() / 2 - row * 27 / 2;
        // Rows: A 0-5, L 6-11, W 12-17, then the "#" members 18-23.
        touch(bar, 5, top + row * 11 + row / 2);
        // Mid-row 11 is the letter L, and L's members start at position 6.
        assertEquals(6, screen.memberList.getSelectedItemPosition());
        touch(bar, 5, top + row * 1 + row / 2);
        // Row 1 is a letter that no member has, and the position is still 6.
        assertEquals(6, screen.memberList.getSelectedItemPosition());
        touch(bar, 5, bar.getHeight() - 1);
        // A touch at the bar's last pixel, below the block, gives the last group: the "#" members
        // starting at 18.
        assertEquals(18, screen.memberList.getSelectedItemPosition());
        touch(bar, 5, 0);
        // A touch at y 0, above the block, gives the first group at position 0.
        assertEquals(0, screen.memberList.getSelectedItemPosition());
    }
}
