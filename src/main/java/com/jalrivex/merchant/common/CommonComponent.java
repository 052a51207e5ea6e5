/*
 * Keeps the Context given at construction in componentContext for subclasses, and also passes it
 * to ContextHolder.
 */
package com.jalrivex.merchant.common;

import android.content.Context;

import com.jalrivex.merchant.base.ContextHolder;

public class CommonComponent extends ContextHolder {

    protected Context componentContext;

    public CommonComponent(Context context) {
        super(context);
        componentContext = context;
    }


}
