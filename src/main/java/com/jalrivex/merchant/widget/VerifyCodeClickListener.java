package com.jalrivex.merchant.widget;

import android.view.View;

class VerifyCodeClickListener implements View.OnClickListener {

    final VerifyCodeView owner;

    VerifyCodeClickListener(VerifyCodeView owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
	    // The countdown starts before the listener is notified.
	    this.owner.countDownTimer.start();
        if (this.owner.clickListener != null) {
            this.owner.clickListener.onSendClick();
        }
	}
}
