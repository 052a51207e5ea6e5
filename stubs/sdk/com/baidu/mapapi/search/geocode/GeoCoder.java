// Stand-in for the Baidu map SDK (map renderer, geocoding server): geocoding with no place data.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;

/**
 * Answers on the main looper, through the listener set when the answer arrives. A forward geocode
 * finds the device's fix (system properties location.latitude and location.longitude) under the
 * query's address, and nothing when there is no fix or no address. A reverse geocode answers the
 * given point with the fix's city (system property location.city) and an empty address.
 */
public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void geocode(GeoCodeOption option) {
        LatLng fix = readFix();
        final GeoCodeResult result;
        if (fix == null || TextUtils.isEmpty(option.address)) {
            result = new GeoCodeResult(ERRORNO.RESULT_NOT_FOUND, null, option.address);
        } else {
            result = new GeoCodeResult(ERRORNO.NO_ERROR, fix, option.address);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location,
                System.getProperty("location.city"), "");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
    }

    /** Answers still on their way reach no listener. */
    public void destroy() {
        listener = null;
    }

    private static LatLng readFix() {
        String latitude = System.getProperty("location.latitude");
        String longitude = System.getProperty("location.longitude");
        if (latitude == null || longitude == null) {
            return null;
        }
        return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }
}
