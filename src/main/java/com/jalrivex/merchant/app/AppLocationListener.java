/*
 * Receives location fixes and copies each fix's latitude, longitude and city into static fields of
 * StaticValueHolder; location errors are ignored.
 */
package com.jalrivex.merchant.app;

import com.baidu.location.BDLocation;
import com.jalrivex.merchant.bean.StaticValueHolder;
import com.jalrivex.merchant.stat.LocationCallback;

class AppLocationListener implements LocationCallback {
    final Apps app;

    AppLocationListener(Apps app) {
        this.app = app;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // 纬度
        StaticValueHolder.setSecondAmount(bdLocation.getLatitude());
        // 经度
        StaticValueHolder.setFirstAmount(bdLocation.getLongitude());
        // 获取当前城市
        StaticValueHolder.setLabel(bdLocation.getCity());
    }

    @Override
    public void onLocationError(String error) {

    }
}
