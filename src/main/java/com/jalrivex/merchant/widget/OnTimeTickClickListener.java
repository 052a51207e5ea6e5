/*
 * Callback for send taps, run after any countdown has started.
 */
package com.jalrivex.merchant.widget;

public interface OnTimeTickClickListener {
    void onSendClick();
}
