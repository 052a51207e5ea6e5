/*
 * Receives page titles from AppWebChromeClient, which calls it only with non-null titles.
 */
package com.jalrivex.merchant.base;

public interface TitleCallback {
    void onTitleReceived(String title);
}
