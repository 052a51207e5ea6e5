/*
 * Adapts the location SDK's callback to a LocationCallback. A null fix produces an onLocationError
 * call with a fixed message and leaves the client running, so a later fix can still arrive. A
 * non-null fix is copied field by field into an FDBaiduMapModel, the shared LocationHelper.client
 * is stopped so updates end after this first fix, and the original BDLocation is forwarded. A null
 * listener is tolerated on both paths.
 */
package com.jalrivex.merchant.stat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jalrivex.merchant.bean.FDBaiduMapModel;

class LocationListenerWrapper implements BDLocationListener {

    private final LocationCallback listener;

    LocationListenerWrapper(LocationCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if(null == location) {
            if(null != listener) {
                listener.onLocationError("当前位置定位失败");
            }
            return;
        }
        FDBaiduMapModel model = new FDBaiduMapModel();
        model.setAddrStr(location.getAddrStr());
        model.setCity(location.getCity());
        model.setDirection(location.getDirection());
        model.setDistrict(location.getDistrict());
        model.setFloor(location.getFloor());
        model.setHasAddr(location.hasAddr());
        model.setLatitude(location.getLatitude());
        model.setLongitude(location.getLongitude());
        model.setProvince(location.getProvince());
        model.setRadius(location.getRadius());
        model.setStreet(location.getStreet());
        model.setStreetNumber(location.getStreetNumber());
        model.setTime(location.getTime());
        LocationHelper.client.stop();
        if(null != listener) {
            listener.onReceiveLocation(location);
        }
    }
}
