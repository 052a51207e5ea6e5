// Stand-in for the Baidu map SDK (map renderer, geocoding server): its start-up call.
package com.baidu.mapapi;

import android.content.Context;
import android.util.Log;

public class SDKInitializer {

    /**
     * The stand-ins need no set-up; the call is only logged.
     */
    public static void initialize(Context context) {
        Log.i("SDKInitializer", "initialize " + context.getPackageName());
    }
}
