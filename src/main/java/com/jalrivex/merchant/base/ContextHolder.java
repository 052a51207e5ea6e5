/*
 * Stores the Context passed at construction in a protected field for subclasses to use.
 */
package com.jalrivex.merchant.base;

import android.content.Context;

public class ContextHolder {
    protected Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
