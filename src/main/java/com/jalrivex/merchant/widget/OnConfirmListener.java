/*
 * Callback ConfirmDialog runs after its button dismisses the dialog.
 */
package com.jalrivex.merchant.widget;

public interface OnConfirmListener {
    void onConfirm();
}
