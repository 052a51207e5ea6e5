/*
 * BDLocationListener that also receives onLocationError, which LocationListenerWrapper calls with
 * a message when the fix is null.
 */
package com.jalrivex.merchant.stat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public interface LocationCallback extends BDLocationListener {

    public void onReceiveLocation(final BDLocation location);

    public void onLocationError(String errorMsg);
}
