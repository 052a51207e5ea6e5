/*
 * Handles the reject button on a new order row by showing a confirm dialog. Only its positive
 * button, in RejectOrderConfirmListener, changes the held order.
 */
package com.jalrivex.merchant;

import android.view.View;

import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.widget.OptionDialog;

class RejectOrderClickListener implements View.OnClickListener {

	final OrderListAdapter  adapter;
	private final FDOrderModel order;

	RejectOrderClickListener(OrderListAdapter adapter, FDOrderModel order) {
		this.order = order;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		OptionDialog dialog = new OptionDialog(adapter.activity.context, "您将拒绝此订单！", "拒绝", "取消", new RejectOrderConfirmListener(this, order));
		dialog.show();
	}
}
