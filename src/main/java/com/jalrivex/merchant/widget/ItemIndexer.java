package com.jalrivex.merchant.widget;

public interface ItemIndexer {

    /**
     * Maps letter to an item index; no result for a miss is defined.
     */
    int indexOf(String letter);
}
