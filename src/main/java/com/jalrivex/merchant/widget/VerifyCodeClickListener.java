package com.jalrivex.merchant.widget;

import android.view.View;

class VerifyCodeClickListener implements View.OnClickListener {

    final VerifyCodeView owner;

    VerifyCodeClickListener(VerifyCodeView owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
	    // The countdown, where the row has one, starts before the listener is notified.
	    if (this.owner.countDownTimer != null) {
	        this.owner.countDownTimer.start();
	    }
        if (this.owner.clickListener != null) {
            this.owner.clickListener.onSendClick();
        }
	}
}
