/*
 * Toggles one category row's selection when tapped, flipping its tick icon and the matching slot
 * in the activity's selectedTypes.
 */
package com.jalrivex.merchant;

import android.view.View;
import android.widget.ImageView;

import com.jalrivex.merchant.bean.FDMerchantDetailModel;

/**
 * 商户品类点击事件监听
 */
class MerchantTypeClickListener implements View.OnClickListener {

    private final ImageView icon;
    private final int position;
    private final FDMerchantDetailModel.TypeList type;
    final MerchantTypeTickAdapter adapter;

    MerchantTypeClickListener(MerchantTypeTickAdapter adapter,
                              ImageView icon,
                              int position,
                              FDMerchantDetailModel.TypeList type) {
        this.adapter = adapter;
        this.icon = icon;
        this.position = position;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // The icon's visibility is the current state: visible means selected, so a tap clears the
        // slot to an empty string, the marker setTypeList uses for unselected. Hidden sets the
        // type's id. position must index selectedTypes.
        if (icon.getVisibility() == View.VISIBLE) {
            icon.setVisibility(View.INVISIBLE);
            adapter.activity.selectedTypes[position] ="";
        } else {
            icon.setVisibility(View.VISIBLE);
            adapter.activity.selectedTypes[position] = type.getCommodityTypeId();
        }
    }

}
