/*
 * Backs the list on the area-selection screen. setAreas stores the list reference it is given and
 * does not refresh the view, so callers call notifyDataSetChanged afterwards, as
 * BankListHttpCallback does for banks. getView shows one area name per row, and each row gets a
 * click listener that carries its area.
 */
package com.jalrivex.merchant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrivex.merchant.base.ViewHolder;
import com.jalrivex.merchant.bean.FDAddressModel;

import java.util.ArrayList;

class AreaAdapter extends BaseAdapter {
	final FDSelectAreaActivtiy activity;
	private ArrayList areas = null;

	AreaAdapter(FDSelectAreaActivtiy activity) {
		this.activity = activity;
	}

	public FDAddressModel.Area getArea(int position) {
		// Returns null when the list is null or empty. For a non-empty list, an out-of-range
		// position still throws from get.
		if (areas != null && areas.size() > 0) {
			return (FDAddressModel.Area) areas.get(position);
		}
		return null;
	}

	public void setAreas(ArrayList areas) {
		this.areas = areas;
	}

	public int getCount() {
		return areas == null ? 0 : areas.size();
	}

	public Object getItem(int position) {
		return getArea(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// A null parent means the layout params of item_area's root are not applied. Recycled
			// rows skip the inflate.
			view = LayoutInflater.from(activity.context).inflate(
					R.layout.item_area, null);
		}
		FDAddressModel.Area area = getArea(position);
		if (area != null) {

			TextView nameView = (TextView) ViewHolder.findViewCached(view,
					R.id.areaNameView);
			nameView.setText(area.getName());
			// A new listener is set on every bind, so a recycled row posts the area it shows now
			// and not the one it first held.
			view.setOnClickListener(new AreaItemClickListener(this, area));
		}

		return view;
	}
}
