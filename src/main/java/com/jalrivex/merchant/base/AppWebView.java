/*
 * A WebView that rewrites the cookie for each URL and adds a CLIENT_VERSION header before every
 * loadUrl. Each constructor installs AppWebChromeClient. configureSettings, addProgressBar and
 * registerJsBridge are optional calls a host makes after construction. Progress is shown only
 * after addProgressBar has set progressEnabled. The method and params fields only carry values for
 * callers.
 */
package com.jalrivex.merchant.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import java.util.HashMap;

import org.json.JSONObject;

import com.jalrivex.merchant.bean.StaticStringHolder;
import com.jalrivex.merchant.util.ActivityRegistry;

public class AppWebView extends WebView {
    private HashMap extraHeaders;
    private Context context;
    private String method;
    private String params;

    /**
     * These three fields are read directly by AppWebChromeClient. progressBar stays null until
     * addProgressBar runs, and the chrome client only touches it when progressEnabled is true.
     */
    TitleCallback titleCallback;
    ProgressBar progressBar;
    boolean progressEnabled;

    /**
     * 保持cookies一致
     */
    public static void syncCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        try {
            Thread.sleep(101);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        cookieManager.setCookie(url, StaticStringHolder.getFirstText());
        CookieSyncManager.getInstance().sync();
    }

    public AppWebView(Context context) {
        super(context);
        this.context = context;
        extraHeaders = new HashMap();
        initWebView();
    }

    public AppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        extraHeaders = new HashMap();
        initWebView();
    }

    public AppWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        extraHeaders = new HashMap();
        initWebView();
    }

    private void initWebView() {
        setWebChromeClient(new AppWebChromeClient(this));
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void configureSettings() {
        try {
            setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
            getSettings().setLoadWithOverviewMode(true);
            getSettings().setJavaScriptEnabled(true);
            getSettings().setAllowFileAccess(true);
            getSettings().setAppCacheEnabled(true);
            getSettings().setAppCacheMaxSize(1024 * 1024 * 10);
            getSettings().setDomStorageEnabled(true);
            getSettings().setDatabaseEnabled(true);

            getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            String dir = this.context.getApplicationContext()
                    .getDir("database", Context.MODE_PRIVATE).getPath();
            getSettings().setDatabasePath(dir);
        }catch(Exception e){}
    }

    /**
     * The bridge name is urlproxy if it is null or empty.
     *
     * @param object
     * @param bridgeName
     */
    public void registerJsBridge(Object object, String bridgeName) {
        // A null or empty name falls back to "urlproxy".
        if (TextUtils.isEmpty(bridgeName)) {
            addJavascriptInterface(object, "urlproxy");
        } else {
            addJavascriptInterface(object, bridgeName);
        }
    }

    public void addProgressBar() {
        // Skipped in layout-editor preview, which leaves progressEnabled false. The bar fills the
        // width, is 5 px tall and sits at position (0,0).
        if (!this.isInEditMode()) {
            progressBar = new ProgressBar(context, null,
                    android.R.attr.progressBarStyleHorizontal);
            progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, 5, 0, 0));
            addView(progressBar);
            progressEnabled = true;
        }
    }

    public String getMethod() {
        return this.method;
    }

    public String getParams() {
        return this.params;
    }

    @Override
    public void loadUrl(String url) {
        // Cookies are synced before every load, so each call blocks the caller for at least the
        // 101 ms pause.
        syncCookies(context, url);
        if (extraHeaders != null) {
            // The map is cleared and refilled on each call, so CLIENT_VERSION is the only extra
            // header sent.
            extraHeaders.clear();
            extraHeaders.put("CLIENT_VERSION",
                    ActivityRegistry.getClientVersion(context));
        }
        super.loadUrl(url, extraHeaders);
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(JSONObject jsonObject) {
        // Stored as JSON text. A null argument throws NullPointerException.
        this.params = jsonObject.toString();
    }

    public void setTitleCallback(TitleCallback callback) {
        this.titleCallback = callback;
    }
}
