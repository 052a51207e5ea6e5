/*
 * Callback pair marking the start and end of a wheel's scroll.
 */
package com.jalrivex.merchant.wheel;

import com.jalrivex.merchant.widget.FDCustomWheelView;

public interface OnWheelScrollListener {

    void onScrollingStarted(FDCustomWheelView wheel);

    void onScrollingFinished(FDCustomWheelView wheel);
}
