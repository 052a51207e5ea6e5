// Stand-in for the Baidu location SDK (a device): one fix from system properties location.*.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the fix that the system properties location.latitude, location.longitude and
 * location.city give, or none when latitude or longitude is unset. The city comes only when the
 * option asks for the address.
 */
public class LocationClient {

    private final Handler handler;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * The fix is delivered on the main looper, to every listener registered by then.
     */
    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation fix = readFix(option != null && option.isNeedAddress);
                if (!started || fix == null) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static BDLocation readFix(boolean withAddress) {
        String latitude = System.getProperty("location.latitude");
        String longitude = System.getProperty("location.longitude");
        if (latitude == null || longitude == null) {
            return null;
        }
        return new BDLocation(Double.parseDouble(latitude), Double.parseDouble(longitude),
                withAddress ? System.getProperty("location.city") : null);
    }
}
