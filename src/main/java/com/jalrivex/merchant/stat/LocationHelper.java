package com.jalrivex.merchant.stat;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

public class LocationHelper {
    static LocationClient client = null;

    /**
     * Each call stops and replaces the shared client; LocationListenerWrapper stops whichever
     * client is current when the first non-null fix arrives.
     */
    public static void start(Context context, LocationCallback listener) {
        if (client != null) {
            client.stop();
        }
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        // bd09ll requests Baidu latitude and longitude coordinates.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.start();
        client.registerLocationListener(new LocationListenerWrapper(listener));
    }
}
