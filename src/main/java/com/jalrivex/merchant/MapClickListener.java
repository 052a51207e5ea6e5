/*
 * Reacts to taps on the map held by the activity of its GeoCodeResultListener. It clears all
 * overlays, drops a marker at the tapped point and starts a reverse geocode whose result goes to a
 * ReverseGeocodeListener. POI taps are left unconsumed.
 */
package com.jalrivex.merchant;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class MapClickListener implements BaiduMap.OnMapClickListener {
    final GeoCodeResultListener outer;

    MapClickListener(GeoCodeResultListener outer) {
        this.outer = outer;
    }

    public void onMapClick(LatLng latLng) {
        // Clearing first leaves exactly one marker on the map after each tap.
        this.outer.activity.baiduMap.clear();
        this.outer.activity.baiduMap.addOverlay(new MarkerOptions().position(latLng).icon(this.outer.activity.markerIcon).zIndex(16));
        // Each tap reverse-geocodes with a GeoCoder of its own, so the activity's coder keeps its
        // listener for address searches.
        GeoCoder reverseCoder = GeoCoder.newInstance();
        reverseCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        reverseCoder.setOnGetGeoCodeResultListener(new ReverseGeocodeListener(this));
    }

    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false tells the map this listener did not handle the POI tap.
        return false;
    }
}
