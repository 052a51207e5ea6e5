package com.jalrivex.merchant;

import android.view.View;

import com.jalrivex.merchant.widget.CommodityEditView;

class PhotoRemoveClickListener implements View.OnClickListener {
    final FDServicePublishActivity activity;
    private final CommodityEditView view;

    PhotoRemoveClickListener(FDServicePublishActivity activity, CommodityEditView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        activity.container.removeView(view);
        activity.serviceItems.remove(view);
    }
}
