/*
 * Places the phone call for an order once the call dialog is confirmed.
 */
package com.jalrivex.merchant;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.widget.OptionListener;

class CallPhoneConfirmListener implements OptionListener {

	private final FDOrderModel            order;
	final         CallPhoneClickListener parent;

	CallPhoneConfirmListener(CallPhoneClickListener parent, FDOrderModel order) {
		this.parent = parent;
		this.order = order;
	}

	@Override
	public void onPositive() {
		// ACTION_CALL with a tel: URI built from the order's phone number dials straight away, not
		// through the dialer. Android requires the CALL_PHONE permission for this.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + order.getUserPhone()));
		parent.adapter.activity.context.startActivity(intent);
		((Activity) parent.adapter.activity.context).overridePendingTransition(R.anim.fd_left_in, R.anim.fd_right_out);
	}

	@Override
	public void onNegative() {

	}

}
