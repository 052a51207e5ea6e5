package com.jalrivex.merchant;

import com.jalrivex.merchant.widget.OnConfirmListener;

/**
 * Confirming through this listener takes no action of its own.
 */
class TicketConsumptionDetailDialogListener implements OnConfirmListener {
    final FDTicketConsumptionDetailActivity activity;

    TicketConsumptionDetailDialogListener(FDTicketConsumptionDetailActivity fDTicketConsumptionDetailActivity) {
        this.activity = fDTicketConsumptionDetailActivity;
    }

    @Override
    public void onConfirm() {
    }
}
