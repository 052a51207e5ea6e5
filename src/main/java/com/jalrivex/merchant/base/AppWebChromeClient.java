/*
 * Drives an AppWebView's progress bar from the page load progress and forwards non-null page
 * titles to the view's TitleCallback. It reads the view's package-private fields progressEnabled,
 * progressBar and titleCallback directly.
 */
package com.jalrivex.merchant.base;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AppWebChromeClient extends WebChromeClient {
    final AppWebView webView;

    AppWebChromeClient(AppWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (webView.progressEnabled) {
            // Progress reports that arrive before the view has a URL are skipped, so the bar does
            // not change for them.
            if (view == null || view.getUrl() == null) {
                return;
            }
            // At 100 the bar is hidden. Any lower value makes it visible again and sets the new
            // progress, so a new load brings the bar back.
            if (newProgress == 100) {
                webView.progressBar.setVisibility(View.GONE);
            } else {
                if (webView.progressBar.getVisibility() == View.GONE) {
                    webView.progressBar.setVisibility(View.VISIBLE);
                }
                webView.progressBar.setProgress(newProgress);
            }
        }

        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (this.webView.titleCallback != null) {
            if (title != null) {
                this.webView.titleCallback.onTitleReceived(title);
            }
        }
    }
}
