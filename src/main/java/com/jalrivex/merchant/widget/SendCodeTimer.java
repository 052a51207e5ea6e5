/*
 * Countdown for VerifyCodeView's send button. Each tick disables the button and shows the whole
 * seconds left in gray; finishing re-enables it with the resend text in green.
 */
package com.jalrivex.merchant.widget;

import android.os.CountDownTimer;

import com.jalrivex.merchant.R;

class SendCodeTimer extends CountDownTimer {

    final VerifyCodeView owner;

    public SendCodeTimer(VerifyCodeView owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        this.owner.sendButton.setEnabled(true);
        this.owner.sendButton.setText("重发");
        this.owner.sendButton.setTextColor(owner.getResources().getColor(R.color.Green));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.owner.sendButton.setEnabled(false);
        // Integer division truncates, so 59,800 ms left shows 59.
        this.owner.sendButton.setText(String.valueOf(millisUntilFinished / 1000) + "秒");
        this.owner.sendButton.setTextColor(owner.getResources().getColor(R.color.DarkGray));
    }
}
