// Stand-in for the Umeng analytics SDK's MobclickAgent: logs its arguments and does nothing else.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Umeng's MobclickAgent uploads these calls as analytics; here none of them reaches Umeng.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void openActivityDurationTrack(boolean value) {
        Log.d(TAG, "openActivityDurationTrack(" + value + ")");
    }

    public static void onPageStart(String value) {
        Log.d(TAG, "onPageStart(" + value + ")");
    }

    public static void onPageEnd(String value) {
        Log.d(TAG, "onPageEnd(" + value + ")");
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause(" + context + ")");
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume(" + context + ")");
    }

    public static void updateOnlineConfig(Context context) {
        Log.d(TAG, "updateOnlineConfig(" + context + ")");
    }

    public static void onEvent(Context context, String value) {
        Log.d(TAG, "onEvent(" + context + ", " + value + ")");
    }
}
