// Stand-in for the Baidu map SDK (map renderer, geocoding server): a reverse geocode's answer.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    private final LatLng location;
    private final String city;
    private final String address;

    ReverseGeoCodeResult(LatLng location, String city, String address) {
        this.location = location;
        this.city = city;
        this.address = address;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
