/*
 * Copies each page title the WebView reports into the title bar and into the activity's pageName.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.base.TitleCallback;

/*
 * 顶部导航WebView页面标题回调
 */
class NavTitleCallback implements TitleCallback {

    final FDWithNavWebViewActivity activity;

    NavTitleCallback(FDWithNavWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleReceived(String title) {
        activity.titleView.setText(title);
        activity.pageName = title;
    }

}
