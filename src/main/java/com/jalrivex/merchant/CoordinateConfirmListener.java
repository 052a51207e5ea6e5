/*
 * Handles the confirm dialog of the store-position screen. A positive answer logs a statistics
 * event, posts the activity's latLng on the EventBus under the "setLatLng" tag, and then closes
 * the screen with a slide animation. A negative answer does nothing.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.widget.OptionListener;

import org.simple.eventbus.EventBus;

class CoordinateConfirmListener implements OptionListener {
    final FDCoordinateStorePosiActivity activity;

    CoordinateConfirmListener(FDCoordinateStorePosiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        StatisticsHelper.onEvent(this.activity.context, "完成定位");
        EventBus.getDefault().post(this.activity.latLng, "setLatLng");
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    @Override
    public void onNegative() {
    }
}
