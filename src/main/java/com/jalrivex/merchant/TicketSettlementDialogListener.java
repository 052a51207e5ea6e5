/*
 * Closes the settlement screen with a slide animation once the error dialog is confirmed. It
 * reaches the activity through the TicketSettlementCallback that built the dialog.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.widget.OnConfirmListener;

class TicketSettlementDialogListener implements OnConfirmListener {
    final TicketSettlementCallback owner;

    TicketSettlementDialogListener(TicketSettlementCallback ticketSettlementCallback) {
        this.owner = ticketSettlementCallback;
    }

    @Override
    public void onConfirm() {
        this.owner.activity.finish();
        this.owner.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }
}
