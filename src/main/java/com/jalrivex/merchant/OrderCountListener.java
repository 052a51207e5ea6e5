/*
 * Shows a positive new-order count in the activity's tab tip text and hides the tab container when
 * the count is zero or below.
 */
package com.jalrivex.merchant;

import android.view.View;

import com.jalrivex.merchant.order.NewOrderCountListener;

class OrderCountListener implements NewOrderCountListener {

	final FDMyOrderActivity activity;

	OrderCountListener(FDMyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCount(int count) {
		if (count > 0) {
			activity.tabContainer.setVisibility(View.VISIBLE);
			activity.tabTipText.setText(String.valueOf(count));
		} else {
			activity.tabContainer.setVisibility(View.GONE);
		}
	}
}
