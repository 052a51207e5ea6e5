// Stand-in for the Baidu map SDK (map renderer, geocoding server): what is drawn on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
