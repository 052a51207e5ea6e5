package com.jalrivex.merchant;

import android.view.ViewTreeObserver;

class OrderLocationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final FDMyOrderActivity activity;

	OrderLocationPreDrawListener(FDMyOrderActivity activity) {
		this.activity = activity;
	}

	// keeps the stored window location of the tab bar up to date
	@Override
	public boolean onPreDraw() {
		// tabLocationNow serves as scratch for the current position. tabLocation is copied only
		// when x or y changed, and returning true lets the draw proceed.
		activity.orderTabGroup.getLocationInWindow(activity.tabLocationNow);
		if (activity.tabLocationNow[0] != activity.tabLocation[0] || activity.tabLocationNow[1] != activity.tabLocation[1]) {
			activity.tabLocation[0] = activity.tabLocationNow[0];
			activity.tabLocation[1] = activity.tabLocationNow[1];
		}
		return true;
	}
}
