// Stand-in for the Baidu map SDK (map renderer, geocoding server): a point of interest; none here.
package com.baidu.mapapi.map;

public final class MapPoi {
}
