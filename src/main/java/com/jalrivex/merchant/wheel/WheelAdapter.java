package com.jalrivex.merchant.wheel;

/**
 * Items of an FDCustomWheelView.
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    /**
     * The longest item's length, or 0 to let the view measure the visible items.
     */
    int getMaximumLength();
}
