/*
 * Handles a tap on a bank row. It posts only the bank's name string, not the model, under the tag
 * "setBankName" on the default event bus, then finishes the selection screen with a slide
 * animation.
 */
package com.jalrivex.merchant;

import android.view.View;

import com.jalrivex.merchant.bean.FDbankModel;

import org.simple.eventbus.EventBus;

class BankItemClickListener implements View.OnClickListener {
    final BankAdapter adapter;
    private final FDbankModel bank;

    BankItemClickListener(BankAdapter adapter, FDbankModel bank) {
        this.adapter = adapter;
        this.bank = bank;
    }

    @Override
    public void onClick(View v) {
        // The name is read at tap time, so this listener needs a non-null bank.
        EventBus.getDefault().post(bank.getName(), "setBankName");
        adapter.activity.finish();
        adapter.activity.overridePendingTransition(R.anim.base_slide_left_in,
                R.anim.base_slide_right_out);
    }
}
