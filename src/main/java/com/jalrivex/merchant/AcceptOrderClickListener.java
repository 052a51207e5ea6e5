/*
 * Handles the accept button on a new order row by opening a confirm dialog. Only the dialog's
 * positive button, through AcceptOrderConfirmListener, changes the order this listener was built
 * with.
 */
package com.jalrivex.merchant;

import android.view.View;

import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.widget.OptionDialog;

class AcceptOrderClickListener implements View.OnClickListener {

	/**
	 * Package-private so the confirm listener can reach the search activity through
	 * parent.adapter.activity.
	 */
	final OrderListAdapter  adapter;
	private final FDOrderModel order;

	AcceptOrderClickListener(OrderListAdapter adapter, FDOrderModel order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		OptionDialog dialog = new OptionDialog(adapter.activity.context, "您将接受此订单！", "接受", "取消", new AcceptOrderConfirmListener(this, order));
		dialog.show();
	}
}
