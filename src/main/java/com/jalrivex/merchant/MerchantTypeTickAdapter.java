/*
 * Shows the merchant's categories as tickable rows and keeps activity.selectedTypes in step with
 * them. setTypeList fills that array with one slot per type: the commodity type id when selected,
 * an empty string when not. getView draws each tick from its slot, and MerchantTypeClickListener
 * flips both on a tap. setTypeList must run with a non-null list before rows are bound, because
 * getView indexes the array by position.
 */
package com.jalrivex.merchant;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrivex.merchant.base.ViewHolder;
import com.jalrivex.merchant.bean.FDMerchantDetailModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 商户品类Adapter
 */
class MerchantTypeTickAdapter extends BaseAdapter {

    private ArrayList<FDMerchantDetailModel.TypeList> typeList = null;
    final FDEditMerchantDetailActivity activity;

    MerchantTypeTickAdapter(FDEditMerchantDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns null for a null or empty list; any other position must be in range.
     */
    public FDMerchantDetailModel.TypeList getMerchantType(int position) {
        FDMerchantDetailModel.TypeList type = null;
        if (typeList != null && typeList.size() > 0) {
            type = typeList.get(position);
        }
        return type;
    }

    public void setTypeList(ArrayList<FDMerchantDetailModel.TypeList> typeList) {
        // A null list leaves the previous selectedTypes array in place.
        this.typeList = typeList;
        if (this.typeList != null) {
            // A new array is built on each call, dropping earlier taps. For example, three types
            // with only the second selected, with id 12, give ["", "12", ""].
            activity.selectedTypes = new String[this.typeList.size()];
            // 初始化选中项数据
            for (int i = 0; i < this.typeList.size(); i++) {
                if (this.typeList.get(i).isSelected()) {
                    activity.selectedTypes[i] =
                        this.typeList.get(i).getCommodityTypeId();
                }else{
                    activity.selectedTypes[i] = "";
                }
            }
        }
    }

    @Override
    public int getCount() {
        return typeList == null ? 0 : typeList.size();
    }

    @Override
    public Object getItem(int position) {
        return getMerchantType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled view is passed in; a recycled row is refilled below
            // when its type exists.
            convertView = LayoutInflater.from(activity.context).inflate(
                R.layout.fd_merchant_type_item,
                null);
        }

        FDMerchantDetailModel.TypeList type = getMerchantType(position);

        if (type != null) {
            ImageView categoryIcon = ViewHolder.findViewCached(convertView,
                R.id.category_icon);
            // The picture at getBigPicName is loaded into the row's icon through Universal Image
            // Loader.
            ImageLoader.getInstance().displayImage(type.getBigPicName(),
                categoryIcon);

            TextView categoryText = ViewHolder.findViewCached(convertView,
                R.id.category_text);
            categoryText.setText(type.getTitle());

            ImageView iconSmall = ViewHolder.findViewCached(convertView,
                R.id.icon_small);

            // The tick shows the row's slot in selectedTypes, which taps change along with the
            // icon, so a rebound row keeps its tick.
            if (!TextUtils.isEmpty(activity.selectedTypes[position])) {
                iconSmall.setVisibility(View.VISIBLE);
            } else {
                iconSmall
                    .setVisibility(View.INVISIBLE);
            }

            // A new listener per bind carries this row's tick view, position and type, so a
            // recycled row toggles the slot it now shows.
            convertView
                .setOnClickListener(new MerchantTypeClickListener(MerchantTypeTickAdapter.this,
                    iconSmall, position, type));
        }

        return convertView;
    }
}
