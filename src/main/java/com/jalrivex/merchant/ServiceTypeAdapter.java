/*
 * Backs the list of service types to publish. setTypes supplies the list, and getView draws each
 * type's title and big image through Universal Image Loader. A selection mark is shown only on the
 * row whose position equals selectedPosition. ServiceTypeItemClickListener changes that index and
 * calls notifyDataSetChanged, so the mark moves on the next redraw.
 */
package com.jalrivex.merchant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrivex.merchant.base.ViewHolder;
import com.jalrivex.merchant.bean.FDCommodityTypeModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class ServiceTypeAdapter extends BaseAdapter {
    final FDSelectServiceToPublishActivity activity;
    private ArrayList types = null;
    /**
     * -1 means nothing is selected: no row position matches, so every mark starts hidden.
     */
    private int selectedPosition = -1;

    ServiceTypeAdapter(FDSelectServiceToPublishActivity activity) {
        this.activity = activity;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setTypes(ArrayList types) {
        this.types = types;
    }

    public FDCommodityTypeModel getType(int position) {
        // Null when the list is null or empty. Any other position must be in range.
        if (types != null && types.size() > 0) {
            return (FDCommodityTypeModel)types.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public Object getItem(int position) {
        return getType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean selectedFlag = false;
        if (selectedPosition == position) {
            selectedFlag = true;
        }

        View view = convertView;
        if (view == null) {
            // A null parent means the root layout params of item_service_selection are dropped.
            view = LayoutInflater.from(activity.context).inflate(
                    R.layout.item_service_selection, null);
        }
        FDCommodityTypeModel type = getType(position);
        if (type != null) {
            TextView titleView = ViewHolder.findViewCached(view,
                    R.id.serviceTitleView);

            ImageView selectionView = ViewHolder.findViewCached(view,
                    R.id.serviceSelectionImageView);

            ImageView iconView = ViewHolder.findViewCached(view,
                    R.id.serviceTypeImageView);

            titleView.setText(type.getTitle());

            // The loader takes the big image URL and the activity's display options. A recycled
            // row's image view is pointed at the new URL.
            ImageLoader.getInstance().displayImage(type.getBigImg(), iconView,
                    activity.imageOptions);

            // Both states are set because a recycled row may still show the mark from another
            // position.
            if (selectedFlag) {
                selectionView.setVisibility(View.VISIBLE);
            } else {
                selectionView.setVisibility(View.INVISIBLE);
            }
        }

        return view;
    }
}
