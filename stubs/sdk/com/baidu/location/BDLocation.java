// Stand-in for the Baidu location SDK (a device): one fix, with a city and no street address.
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String city;
    private final String time;

    BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public boolean hasAddr() {
        return city != null;
    }

    public String getAddrStr() {
        return null;
    }

    /**
     * Province, district and floor give null, and direction and radius give 0, unlike Baidu's
     * BDLocation, which fills them from the fix.
     */
    public String getProvince() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getStreetNumber() {
        return null;
    }

    public String getFloor() {
        return null;
    }

    public float getDirection() {
        return 0;
    }

    public float getRadius() {
        return 0;
    }

    public String getTime() {
        return time;
    }
}
