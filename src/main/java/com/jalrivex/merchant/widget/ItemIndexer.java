package com.jalrivex.merchant.widget;

public interface ItemIndexer {

    /**
     * Maps s to an item index; no result for a miss is defined.
     */
    int indexOf(String s);
}
