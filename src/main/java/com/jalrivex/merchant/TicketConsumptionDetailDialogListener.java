/*
 * Confirm handler for the consumption detail screen. onConfirm has an empty body, so confirming
 * leaves the screen as it is.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.widget.OnConfirmListener;

class TicketConsumptionDetailDialogListener implements OnConfirmListener {
    final FDTicketConsumptionDetailActivity activity;

    TicketConsumptionDetailDialogListener(FDTicketConsumptionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }
}
