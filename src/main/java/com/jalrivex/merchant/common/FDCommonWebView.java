/*
 * An AppWebView whose layout-inflation constructor installs an AppWebViewClient built from the
 * same Context.
 */
package com.jalrivex.merchant.common;

import android.content.Context;
import android.util.AttributeSet;

import com.jalrivex.merchant.base.AppWebView;
import com.jalrivex.merchant.base.AppWebViewClient;

public class FDCommonWebView extends AppWebView {

    public FDCommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new AppWebViewClient(context));
    }
}
