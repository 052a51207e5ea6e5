/*
 * Receives the Baidu geocoder result for the store address and applies it to the positioning
 * activity's map. On a null or failed result it only shows a toast. On success it clears every
 * overlay, adds one marker, centres the map on that point and stores the point in activity.latLng.
 * It then installs MapClickListener so that later taps on the map can change the position.
 */
package com.jalrivex.merchant;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jalrivex.merchant.util.ToastUtil;

/**
 * 百度地图查找商家经位纬度成功监听
 *
 */
class GeoCodeResultListener implements OnGetGeoCoderResultListener {
    final FDCoordinateStorePosiActivity activity;

    GeoCodeResultListener(FDCoordinateStorePosiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geocoderesult) {
        // The null check comes first so the error field is never read on a missing result.
        if ((geocoderesult == null) || (geocoderesult.error != SearchResult.ERRORNO.NO_ERROR)) {
            ToastUtil.showToast(activity.context, "抱歉，未能定位到地址");
            return;
        }
        // 清除地图标注
        activity.baiduMap.clear();
        // 标记商家位置地图标注
        activity.baiduMap.addOverlay(new MarkerOptions().position(geocoderesult.getLocation()).icon(activity.markerIcon)
                .zIndex(16));
        // 移动到商家位置
        activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(geocoderesult.getLocation()));
        // 设置商家位置
        activity.latLng = new LatLng(geocoderesult.getLocation().latitude, geocoderesult.getLocation().longitude);
        // 设置地图地点选择监听
        activity.baiduMap.setOnMapClickListener(new MapClickListener(this));
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reversegeocoderesult) {}
}
