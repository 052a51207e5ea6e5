package com.jalrivex.merchant.bean;

/**
 * The last location fix: the first amount is the longitude, the second the latitude, the label
 * the city.
 */
public class StaticValueHolder {
    private static double firstAmount;
    private static double secondAmount;
    private static String label;

    public static double getFirstAmount() {
        return firstAmount;
    }

    public static void setFirstAmount(double firstAmount) {
        StaticValueHolder.firstAmount = firstAmount;
    }

    public static double getSecondAmount() {
        return secondAmount;
    }

    public static void setSecondAmount(double secondAmount) {
        StaticValueHolder.secondAmount = secondAmount;
    }

    public static String getLabel() {
        return label;
    }

    public static void setLabel(String label) {
        StaticValueHolder.label = label;
    }
}
