package com.jalrivex.merchant.order;

public interface OrderSelectListener {
    /**
     * position is the index of the chosen order in the list.
     */
    public void onSelect(int position);
}
