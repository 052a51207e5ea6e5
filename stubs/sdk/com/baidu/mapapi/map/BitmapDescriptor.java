// Stand-in for the Baidu map SDK (map renderer, geocoding server): a marker image.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
