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
        // Clearing first keeps at most one marker on the map.
        this.outer.activity.baiduMap.clear();
        this.outer.activity.baiduMap.addOverlay(new MarkerOptions().position(latLng).icon(this.outer.activity.markerIcon).zIndex(16));
        // Each tap creates a new GeoCoder and replaces the activity's reference.
        this.outer.activity.geoCoder = GeoCoder.newInstance();
        this.outer.activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        this.outer.activity.geoCoder.setOnGetGeoCodeResultListener(new ReverseGeocodeListener(this));
    }

    /**
     * Returning false leaves POI taps unconsumed.
     */
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}
