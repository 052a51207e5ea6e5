package com.jalrivex.merchant;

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

/**
 * Lists the merchant's services. commodities stays null until setCommodities is called, and it is
 * treated as empty until then.
 */
class MerchantServiceAdapter extends BaseAdapter {
    final FDMyMerchantActivity activity;
    private ArrayList commodities;
    DisplayImageOptions imageOptions;

    public MerchantServiceAdapter(FDMyMerchantActivity activity) {
        this.commodities = null;
        // Cached in memory and on disk. A null or empty image URI shows default_merchant.
        this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.default_merchant).build();
        this.activity = activity;
    }

    public Commodity getCommodity(int i) {
        // Returns null only for a null or empty list. Any other out-of-range index throws.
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
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(this.activity.context).inflate(R.layout.fd_merchant_service_item, null);
        }
        Commodity commodity = getCommodity(i);
        if (commodity != null) {
            ImageView imageView = (ImageView) ViewHolder.findViewCached(view, R.id.serviceImage);
            TextView textView = (TextView) ViewHolder.findViewCached(view, R.id.serviceDescriptionText);
            TextView textView2 = (TextView) ViewHolder.findViewCached(view, R.id.servicePriceText);
            TextView textView3 = (TextView) ViewHolder.findViewCached(view, R.id.serviceNewPriceText);
            ImageLoader.getInstance().displayImage(commodity.getBigPicName(), imageView, this.imageOptions);
            textView.setText(commodity.getServiceDescription());
            // intValue truncates toward zero, so 128.9 shows as "128元". A null price throws
            // NullPointerException.
            textView2.setText(new StringBuilder(String.valueOf(commodity.getPrice().intValue())).append("元").toString());
            // The activity price is truncated the same way, for example 99.5 becomes "99元".
            textView3.setText(new StringBuilder(String.valueOf(commodity.getActivityPrice().intValue())).append("元").toString());
            // Strike through the original price
            textView2.getPaint().setFlags(16);
        }
        return view;
    }
}
