/*
 * Backs the indexed city list. The constructor maps each upper-cased first letter of a city's
 * index to the first position that has it, and indexOf serves that map through ItemIndexer.
 * getView draws a section header above a row whenever its index differs from the row before. Two
 * rows at the top are fixed: position 0 shows the located-city label from StaticValueHolder, and
 * position 1 always opens a header. Each row's name view gets a CityItemClickListener that holds
 * its position and city.
 */
package com.jalrivex.merchant;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrivex.merchant.bean.FDAddressModel;
import com.jalrivex.merchant.bean.StaticValueHolder;
import com.jalrivex.merchant.widget.ItemIndexer;

import java.util.HashMap;
import java.util.List;

class CityAdapter extends BaseAdapter implements ItemIndexer {
	final FDSelectCityActivtiy activity;
	/**
	 * Raw map from a one-letter upper-case String to an Integer position.
	 */
	private HashMap letterIndex = new HashMap();
	private Context context;
	private List cities;
	private final LayoutInflater inflater;

	public CityAdapter(FDSelectCityActivtiy activity, Context context,
			List cities) {
		this.activity = activity;
		this.cities = cities;
		this.context = context;

		this.inflater = LayoutInflater.from(this.context);

		// Only the first position for each letter is kept. Example: indexes "a", "B", "b" at
		// positions 2, 3, 4 give A→2 and B→3; position 4 is skipped because B is already present.
		for (int i = 0; i < this.cities.size(); i++) {
			String index = ((FDAddressModel.City) this.cities.get(i)).getIndex();
			// Cities whose index is null or empty get no letter entry.
			if ((index == null) || ("".equals(index))) {
				continue;
			}
			// The index is upper-cased before the first character is taken, so "bj" and "Bj" both
			// give the key "B".
			index = index.toUpperCase().substring(0, 1);
			if (!this.letterIndex.containsKey(index)) {
				this.letterIndex.put(index, Integer.valueOf(i));
			}
		}
	}

	private void setSectionTitle(TextView view, String title) {
		// The index "#" shows the fixed hot-city title instead of the symbol.
		if ("#".equals(title))
			view.setText("热门城市");
		else
			view.setText(title);
	}

	public int indexOf(String letter) {
		// Returns -1 for a letter that has no entry. Keys are stored upper case, so a lower-case
		// letter also returns -1.
		return (this.letterIndex.containsKey(letter)) ? ((Integer) this.letterIndex
				.get(letter)).intValue() : -1;
	}
	
	public FDAddressModel.City getCity(int position) {
		return (FDAddressModel.City) cities.get(position);
	}

	public int getCount() {
		return cities.size();
	}

	public Object getItem(int position) {
		return cities.get(position);
	}

	public long getItemId(int position) {
		// The row id comes from the hash code of the city's id, so it stays the same when rows
		// move.
		return ((FDAddressModel.City) cities.get(position)).getId().hashCode();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder = null;
		if (convertView == null) {
			// Inflating with the parent and attachToRoot set to false keeps the row's layout
			// params without adding the row to the list.
			convertView = this.inflater.inflate(R.layout.item_city, parent, false);
			holder = new CityViewHolder(this);
			holder.letterView = ((TextView) convertView.findViewById(R.id.cityHeaderLetterView));
			holder.nameView = ((TextView) convertView.findViewById(R.id.cityNameView));
			holder.headerLayout = ((LinearLayout) convertView.findViewById(R.id.cityHeaderLayout));
			// The holder is stored as the tag, so recycled rows skip findViewById.
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		FDAddressModel.City city = (FDAddressModel.City) this.cities.get(position);
		String index = city.getIndex();
		// Position 0 ignores the city's own name and shows the StaticValueHolder label under a
		// fixed heading, then returns early.
		if (position == 0) {
			holder.headerLayout.setVisibility(View.VISIBLE);
			setSectionTitle(holder.letterView, "定位城市");
			holder.nameView.setText(StaticValueHolder.getLabel());
			holder.nameView.setOnClickListener(new CityItemClickListener(this, position, city));
			return convertView;
		} else if (position == 1) {
			holder.headerLayout.setVisibility(View.VISIBLE);
			setSectionTitle(holder.letterView, index);
			holder.nameView.setText(city.getName());
			holder.nameView.setOnClickListener(new CityItemClickListener(this, position, city));
			return convertView;
		} else {
			// TextUtils.equals treats two nulls as equal. Example: indexes "B", "B", "C" at
			// positions 1 to 3 hide the header at 2 and show it at 3.
			if (!TextUtils.equals(
					((FDAddressModel.City) this.cities.get(position - 1)).getIndex(), index)) {
				holder.headerLayout.setVisibility(View.VISIBLE);
				setSectionTitle(holder.letterView, String.valueOf(index));
			} else {
				// GONE is set explicitly because a recycled row may still show a header from its
				// earlier position.
				holder.headerLayout.setVisibility(View.GONE);
			}
			holder.nameView.setText(city.getName());
			holder.nameView.setOnClickListener(new CityItemClickListener(this, position, city));
		}
		return convertView;
	}

}
