/*
 * Lists the store's service commodities from a raw list that is set from outside. Each row is
 * inflated once and filled through views cached by ViewHolder. A row shows the large picture
 * loaded by Universal Image Loader, the description, the original price struck through and the
 * activity price, both as whole yuan.
 */
package com.jalrivex.merchant;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrivex.merchant.base.ViewHolder;
import com.jalrivex.merchant.bean.FDMerchantModel.Commodity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class MerchantServiceAdapter extends BaseAdapter {
    final FDMyMerchantActivity activity;
    private ArrayList commodities;
    DisplayImageOptions imageOptions;

    public MerchantServiceAdapter(FDMyMerchantActivity activity) {
        this.commodities = null;
        // Images are cached in memory and on disk, and the default merchant drawable is shown for
        // an empty URI.
        this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.default_merchant).build();
        this.activity = activity;
    }

    public Commodity getCommodity(int i) {
        // Returns null for a null or empty list instead of throwing; otherwise i must be in range.
        return (this.commodities == null || this.commodities.size() <= 0) ? null : (Commodity) this.commodities.get(i);
    }

    public void setCommodities(ArrayList list) {
        this.commodities = list;
    }

    public int getCount() {
        return this.commodities == null ? 0 : this.commodities.size();
    }

    public Object getItem(int i) {
        return getCommodity(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(this.activity.context).inflate(R.layout.fd_merchant_service_item, null);
        }
        Commodity commodity = getCommodity(i);
        // If no commodity is found, a recycled row keeps showing its old values.
        if (commodity != null) {
            ImageView imageView = ViewHolder.findViewCached(view, R.id.serviceImage);
            TextView descriptionText = ViewHolder.findViewCached(view, R.id.serviceDescriptionText);
            TextView priceText = ViewHolder.findViewCached(view, R.id.servicePriceText);
            TextView newPriceText = ViewHolder.findViewCached(view, R.id.serviceNewPriceText);
            ImageLoader.getInstance().displayImage(commodity.getBigPicName(), imageView, this.imageOptions);
            descriptionText.setText(commodity.getServiceDescription());
            // intValue drops the fraction, so a price of 59.9 shows as 59元. The strike-through
            // below is set with setFlags, which sets the paint's whole flag set to that one flag.
            priceText.setText(commodity.getPrice().intValue() + "元");
            newPriceText.setText(commodity.getActivityPrice().intValue() + "元");
            // Strike through the original price
            priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        return view;
    }
}
