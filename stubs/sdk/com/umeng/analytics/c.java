// Stand-in for the Umeng analytics SDK's obfuscated class c: logs its arguments and does nothing else.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class c {

    private static final String TAG = "umeng.c";

    public static void a(Context context, String value) {
        Log.d(TAG, "a(" + context + ", " + value + ")");
    }
}
