// Stand-in for the Umeng analytics SDK's MobclickAgent (obfuscated members kept): logs its arguments and does nothing else.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void a(boolean value) {
        Log.d(TAG, "a(" + value + ")");
    }

    public static void a(String value) {
        Log.d(TAG, "a(" + value + ")");
    }

    public static void b(String value) {
        Log.d(TAG, "b(" + value + ")");
    }

    public static void a(Context context) {
        Log.d(TAG, "a(" + context + ")");
    }

    public static void b(Context context) {
        Log.d(TAG, "b(" + context + ")");
    }

    public static void c(Context context) {
        Log.d(TAG, "c(" + context + ")");
    }
}
