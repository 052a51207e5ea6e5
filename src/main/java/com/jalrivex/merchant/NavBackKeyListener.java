/*
 * Makes the back key step back through the WebView's history before leaving the screen.
 */
package com.jalrivex.merchant;

import android.view.KeyEvent;
import android.view.View;

/**
 * 按键监听
 */
class NavBackKeyListener implements View.OnKeyListener {

    final FDWithNavWebViewActivity activity;

    NavBackKeyListener(FDWithNavWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v,
                         int keyCode,
                         KeyEvent event) {
        // Only the key-down of back is consumed, and only while the page has history; returning
        // false lets the activity handle back as usual.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
            && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (activity.webView
                .canGoBack()) {
                activity.webView.goBack();
                return true;
            }
        }
        return false;
    }

}
