/*
 * Callback for a wheel's value moving from oldValue to newValue.
 */
package com.jalrivex.merchant.wheel;

import com.jalrivex.merchant.widget.FDCustomWheelView;

public interface OnWheelChangedListener {

    void onChanged(FDCustomWheelView wheel, int oldValue, int newValue);
}
