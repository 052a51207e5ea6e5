// Stand-in for the Baidu map SDK (map renderer, geocoding server): options a MapView is built with.
package com.baidu.mapapi.map;

/**
 * The stand-in's map draws no zoom or scale controls, so turning them off changes nothing.
 */
public class BaiduMapOptions {

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        return this;
    }
}
