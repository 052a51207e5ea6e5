/*
 * Confirm step for rejecting an order. The positive button asks the search activity to change this
 * order's status, and cancel does nothing.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.widget.OptionListener;

class RejectOrderConfirmListener implements OptionListener {

	private final FDOrderModel     order;
	final         RejectOrderClickListener parent;

	RejectOrderConfirmListener(RejectOrderClickListener parent, FDOrderModel order) {
		this.parent = parent;
		this.order = order;
	}

	@Override
	public void onPositive() {
		// "2" is the status OrderListAdapter labels as rejected (已拒绝).
		parent.adapter.activity.changeOrder(order.getId(), "2");
	}

	@Override
	public void onNegative() {

	}

}
