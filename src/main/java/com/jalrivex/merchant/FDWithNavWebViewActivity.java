/*
 * Generic screen that shows a page in FDCommonWebView under a navigation bar. The URL comes from
 * the "web_url" extra. Title changes go to NavTitleCallback and key presses to NavBackKeyListener,
 * and both are given this activity. The back arrow steps back through the page history and closes
 * the screen only when there is nothing left.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.common.CommonComponent;
import com.jalrivex.merchant.common.FDCommonWebView;

/**
 * 带导航栏的公用WebView
 * 
 */
public class FDWithNavWebViewActivity extends BaseActivity {
	FDCommonWebView webView;
	TextView titleView;

	private String webUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_webview);
		View navReturn = findViewById(R.id.nav_return);
		navReturn.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.nav_title);
		webView = (FDCommonWebView) findViewById(R.id.common_webview);
		// Settings are configured, then the component is registered as the JS bridge, then the
		// progress bar is added, in that order.
		webView.configureSettings();
		webView.registerJsBridge(new CommonComponent(context), null);
		webView.addProgressBar();
		webView.setTitleCallback(new NavTitleCallback(this));

		webView.setOnKeyListener(new NavBackKeyListener(this));

		Bundle extras = getIntentExtras();
		// Without extras no URL is loaded.
		if (extras != null) {
			webUrl = extras.getString("web_url");
			webView.loadUrl(webUrl);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.nav_return:
			// Going back in the page history takes priority, so several taps may be needed before
			// the screen closes.
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
			break;
		default:
			break;
		}
	}
}
