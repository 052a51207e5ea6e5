package com.jalrivex.merchant;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class ReverseGeocodeListener implements OnGetGeoCoderResultListener {

	final MapClickListener outer;

	ReverseGeocodeListener(MapClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Only the location of a successful reverse-geocode result is kept, written to
		// outer.outer.activity.latLng. Failed lookups and forward geocode results are ignored.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getLocation() == null) {
			return;
		}
		outer.outer.activity.latLng = new LatLng(result.getLocation().latitude, result.getLocation().longitude);
	}
}
