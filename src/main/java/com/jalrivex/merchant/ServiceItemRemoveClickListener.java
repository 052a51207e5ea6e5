/*
 * Removes one service item editor from the publish screen. The view is taken out of both the
 * layout container and serviceItems, so the shown items and the list stay in step.
 */
package com.jalrivex.merchant;

import android.view.View;

import com.jalrivex.merchant.widget.CommodityEditView;

class ServiceItemRemoveClickListener implements View.OnClickListener {
    final FDServicePublishActivity activity;
    private final CommodityEditView view;

    ServiceItemRemoveClickListener(FDServicePublishActivity activity, CommodityEditView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        activity.container.removeView(view);
        activity.serviceItems.remove(view);
    }
}
