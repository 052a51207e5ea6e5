/*
 * Supplies a fixed string array to a time wheel through WheelAdapter. The item count and the
 * maximum length both return the array length, and getItem returns the entry at a position.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.wheel.WheelAdapter;

class TimeWheelAdapter implements WheelAdapter {
    final FDSelectTimeWheelActivity activity;
    private String[] items;

    public TimeWheelAdapter(FDSelectTimeWheelActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

	@Override
	public int getItemsCount() {
		if(items.length > 0){
			return items.length;
		}
		return 0;
	}

	@Override
	public String getItem(int pos) {
		// Returns null only for a null or empty array. An out-of-range pos throws
		// ArrayIndexOutOfBoundsException.
		if(items != null && items.length > 0){
			return items[pos];
		}
		return null;
	}

	@Override
	public int getMaximumLength() {
		if(items.length > 0){
			return items.length;
		}
		return 0;
	}


}
