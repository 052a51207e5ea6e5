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
		// tabLocationOld serves as scratch for the current position. tabLocation is copied only
		// when x or y changed, and returning true lets the draw proceed.
		activity.orderTabGroup.getLocationInWindow(activity.tabLocationOld);
		if (activity.tabLocationOld[0] != activity.tabLocation[0] || activity.tabLocationOld[1] != activity.tabLocation[1]) {
			activity.tabLocation[0] = activity.tabLocationOld[0];
			activity.tabLocation[1] = activity.tabLocationOld[1];
		}
		return true;
	}
}
