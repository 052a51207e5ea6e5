package com.jalrivex.merchant.bean;

/**
 * Texts kept for the whole run: the first is the session token (set at login, cleared at
 * logout), the second the customer-service hotline.
 */
public class StaticStringHolder {
    private static String firstText = "";
    private static String secondText;

    public static String getFirstText() {
        return firstText == null ? "" : firstText;
    }

    public static void setFirstText(String firstText) {
        StaticStringHolder.firstText = firstText;
    }

    public static String getSecondText() {
        return secondText;
    }

    public static void setSecondText(String secondText) {
        StaticStringHolder.secondText = secondText;
    }
}
