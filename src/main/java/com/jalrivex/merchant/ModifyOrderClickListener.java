/*
 * Handles the modify area of an active order row by showing a confirm dialog. Only its positive
 * button, in ModifyOrderConfirmListener, opens the order editor for the held order.
 */
package com.jalrivex.merchant;

import android.view.View;

import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.widget.OptionDialog;

class ModifyOrderClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	private final FDOrderModel  order;

	ModifyOrderClickListener(OrderListAdapter adapter, FDOrderModel order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		OptionDialog dialog = new OptionDialog(adapter.activity.context, "您将要修改此订单？", "修改", "取消", new ModifyOrderConfirmListener(this, order));
		dialog.show();
	}
}
