// Stand-in for the Baidu map SDK (map renderer, geocoding server): the map state behind a MapView.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps what the app sets: the centre and zoom, the overlays, whether the own location is shown
 * and the click listener. A tap on the MapView reaches the listener as the point under it.
 */
public class BaiduMap {

    public interface OnMapClickListener {

        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    private LatLng center = new LatLng(0, 0);
    private float zoom = 12;
    private boolean myLocationEnabled;
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private OnMapClickListener onMapClickListener;

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (update.zoom > 0) {
            zoom = update.zoom;
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void clear() {
        overlays.clear();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /**
     * Turns a tap at (x, y) on a view of the given size into the point under it: the centre sits
     * in the middle of the view, and one pixel spans 360 / (256 * 2^zoom) degrees of longitude.
     */
    void onTap(float x, float y, int width, int height) {
        if (onMapClickListener == null) {
            return;
        }
        double degreesPerPixel = 360 / (256 * Math.pow(2, zoom));
        double latitude = center.latitude
                - (y - height / 2f) * degreesPerPixel * Math.cos(Math.toRadians(center.latitude));
        double longitude = center.longitude + (x - width / 2f) * degreesPerPixel;
        onMapClickListener.onMapClick(new LatLng(latitude, longitude));
    }
}
