/*
 * Callbacks that OptionDialog runs after dismissing itself for the chosen button.
 */
package com.jalrivex.merchant.widget;

public interface OptionListener {
    public void onPositive();
    public void onNegative();
}
