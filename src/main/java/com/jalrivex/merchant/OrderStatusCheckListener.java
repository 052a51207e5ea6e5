package com.jalrivex.merchant;

import android.widget.RadioGroup;

import com.jalrivex.merchant.stats.StatsUtil;
import com.jalrivex.merchant.tab.TabSelectListener;

class OrderStatusCheckListener extends TabSelectListener {

	final FDMyOrderActivity activity;

	OrderStatusCheckListener(FDMyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(RadioGroup tabContainer, int checkedId, int index) {
		// The tab index goes into a static field shared across FDMyOrderActivity instances. Only
		// indexes 0–2 log a stats event.
		FDMyOrderActivity.currentTab = index;
		switch (index) {
			case 0:
				StatsUtil.onEvent(activity.context, "待处理");
				break;
			case 1:
				StatsUtil.onEvent(activity.context, "处理中");
				break;
			case 2:
				StatsUtil.onEvent(activity.context, "已处理");
				break;
		}
	}
}
