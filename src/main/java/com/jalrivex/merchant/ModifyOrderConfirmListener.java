/*
 * Opens FDEditOrderActivity for an order once the modify dialog is confirmed.
 */
package com.jalrivex.merchant;

import android.app.Activity;
import android.content.Intent;

import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.widget.OptionListener;

class ModifyOrderConfirmListener implements OptionListener {

	private final FDOrderModel           order;
	final         ModifyOrderClickListener parent;

	ModifyOrderConfirmListener(ModifyOrderClickListener parent, FDOrderModel order) {
		this.parent = parent;
		this.order = order;
	}

	@Override
	public void onPositive() {
		Intent intent = new Intent(parent.adapter.activity.context, FDEditOrderActivity.class);
		// The whole order travels in the orderInfo extra, so FDOrderModel has to be Serializable
		// or Parcelable for putExtra to accept it. The slide animation is applied right after
		// startActivity.
		intent.putExtra("orderInfo", order);
		parent.adapter.activity.startActivity(intent);
		((Activity) parent.adapter.activity.context).overridePendingTransition(R.anim.fd_left_in, R.anim.fd_right_out);
	}

	@Override
	public void onNegative() {

	}

}
