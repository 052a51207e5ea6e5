/*
 * Lists the merchant's type tags. Selected tags show white text on the selected-background
 * drawable; the others show grey text with no background. The activity supplies the list through
 * setTypes. Tapping any row opens the merchant edit screen through EditMerchantClickListener and
 * does not toggle the tag.
 */
package com.jalrivex.merchant;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrivex.merchant.base.ViewHolder;
import com.jalrivex.merchant.bean.FDMerchantDetailModel;

import java.util.ArrayList;

class MerchantTypeAdapter extends BaseAdapter {

	final FDMyMerchantDetailActivity activity;
	private ArrayList<FDMerchantDetailModel.TypeList>      types = null;

	MerchantTypeAdapter(FDMyMerchantDetailActivity activity) {
		this.activity = activity;
	}

	public FDMerchantDetailModel.TypeList getType(int position) {
		// A null or empty list gives null, and getView then leaves the row's text and colours as
		// they are.
		if (types != null && types.size() > 0) {
			return types.get(position);
		} else {
			return null;
		}
	}

	public void setTypes(ArrayList<FDMerchantDetailModel.TypeList> types) {
		this.types = types;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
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
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.context).inflate(R.layout.fd_detail_type_item, null);
		}

		TextView typeText = ViewHolder.findViewCached(convertView, R.id.fd_detail_type_text);
		FDMerchantDetailModel.TypeList type = getType(position);
		if (type != null) {
			typeText.setText(type.getTitle());
			// Both branches set the text colour and the background, so a recycled row never keeps
			// the look of the other state.
			if (type.isSelected()) {
				typeText.setTextColor(Color.parseColor("#FFFFFF"));
				typeText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.fd_merchant_detail_type_selected));
			} else {
				typeText.setTextColor(Color.parseColor("#808080"));
				typeText.setBackgroundDrawable(null);
			}
		}

		// Every row gets the same edit action, whatever its position.
		convertView.setOnClickListener(new EditMerchantClickListener(this));

		return convertView;
	}

}
