/*
 * Decides where clicked links go. tel: links open the dialer. Links to the current page's host
 * load inside the same WebView. Any other link returns false and is left to the WebView's own
 * handling. Any SSL error cancels the load.
 */
package com.jalrivex.merchant.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 通过shouldOverrideUrlLoading (WebView view, String url) 处理拨打电话
 */
public class AppWebViewClient extends WebViewClient {
    private Context context;

    public AppWebViewClient(Context context) {
        this.context = context;
    }

    @Override  
    public void onPageFinished(WebView view, String url) {   
        super.onPageFinished(view, url);
    }  

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The base result is ignored; the return value comes only from the branches below.
        super.shouldOverrideUrlLoading(view, url);
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            // NEW_TASK lets the dialer start even when the stored context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (isSameHost(view.getUrl(), url)) {
            view.loadUrl(url);
        } else {
            return false;
        }
        return true;
    }

    private static boolean isSameHost(String currentUrl, String targetUrl) {
        // A null URL on either side, or a current URL with no host, gives false, so such links
        // fall through to the default handling.
        if (currentUrl == null || targetUrl == null) {
            return false;
        }
        String currentHost = Uri.parse(currentUrl).getHost();
        String targetHost = Uri.parse(targetUrl).getHost();
        return currentHost != null && currentHost.equalsIgnoreCase(targetHost);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error) {  
        // Cancelling means a page whose certificate fails is never shown.
        handler.cancel();  
    }
}
