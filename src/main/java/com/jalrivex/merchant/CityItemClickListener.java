/*
 * Handles a tap on a city name. Position 0, the located-city row, posts an empty string under
 * "setCurrentCity"; any other row posts its city under "setCityName". Both then close the screen
 * with a slide animation.
 */
package com.jalrivex.merchant;

import android.view.View;

import com.jalrivex.merchant.bean.FDAddressModel;

import org.simple.eventbus.EventBus;

class CityItemClickListener implements View.OnClickListener {
    final CityAdapter adapter;
    private final int position;
    private final FDAddressModel.City city;

    CityItemClickListener(CityAdapter adapter, int position, FDAddressModel.City city) {
        this.adapter = adapter;
        this.position = position;
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the row binds, which is why CityAdapter builds a new listener
        // on each bind.
        if (position == 0) {
            EventBus.getDefault().post("", "setCurrentCity");
        } else {
            EventBus.getDefault().post(city, "setCityName");
        }
        adapter.activity.finish();
        adapter.activity.overridePendingTransition(
                R.anim.base_slide_left_in, R.anim.base_slide_right_out);
    }
}
