package com.jalrivex.merchant.order;

public interface NewOrderCountListener {
    /**
     * count is the number of new orders just loaded.
     */
    public void onCount(int count);
}
