/*
 * Confirm step for accepting an order. The positive button asks the order search activity to
 * change this order's status, and cancel does nothing.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.widget.OptionListener;

class AcceptOrderConfirmListener implements OptionListener {

	private final FDOrderModel     order;
	final         AcceptOrderClickListener parent;

	AcceptOrderConfirmListener(AcceptOrderClickListener parent, FDOrderModel order) {
		this.parent = parent;
		this.order = order;
	}

	@Override
	public void onPositive() {
		// "1" is the status value that OrderListAdapter lays out as an active order.
		parent.adapter.activity.changeOrder(order.getId(), "1");
	}

	@Override
	public void onNegative() {

	}

}
