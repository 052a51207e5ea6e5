/*
 * Closes the redemption screen with a slide animation when the success dialog is confirmed. It
 * reaches the activity through the TicketConsumptionCallback that built the dialog.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.widget.OnConfirmListener;

class TicketConsumptionDialogListener implements OnConfirmListener {
    final TicketConsumptionCallback owner;

    TicketConsumptionDialogListener(TicketConsumptionCallback ticketConsumptionCallback) {
        this.owner = ticketConsumptionCallback;
    }

    @Override
    public void onConfirm() {
        this.owner.activity.finish();
        this.owner.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }
}
