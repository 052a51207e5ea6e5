/*
 * Handles a tap on an active order's customer phone number. It shows a dialog that quotes the
 * number, and the call is placed only after the positive button.
 */
package com.jalrivex.merchant;

import android.view.View;

import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.widget.OptionDialog;

class CallPhoneClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	private final FDOrderModel  order;

	CallPhoneClickListener(OrderListAdapter adapter, FDOrderModel order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		OptionDialog dialog = new OptionDialog(adapter.activity.context, "拨打" + order.getUserPhone(), "拨打", "取消", new CallPhoneConfirmListener(this, order));
		dialog.show();
	}
}
