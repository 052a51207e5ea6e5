/*
 * Handles a tap on an area row. It posts the area under the tag "setAreaName" on the default event
 * bus, then closes the selection screen with a slide animation.
 */
package com.jalrivex.merchant;

import android.view.View;

import com.jalrivex.merchant.bean.FDAddressModel;

import org.simple.eventbus.EventBus;

class AreaItemClickListener implements View.OnClickListener {
    final AreaAdapter outer;
    private final FDAddressModel.Area area;

    AreaItemClickListener(AreaAdapter adapter, FDAddressModel.Area area) {
        this.outer = adapter;
        this.area = area;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(area, "setAreaName");
        outer.activity.finish();
        // overridePendingTransition has to follow finish directly, or the exit animation is not
        // applied.
        outer.activity.overridePendingTransition(R.anim.base_slide_left_in,
                R.anim.base_slide_right_out);
    }
}
