package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.View;

class EditMerchantClickListener implements View.OnClickListener {

	final MerchantTypeAdapter adapter;

	EditMerchantClickListener(MerchantTypeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The key is always present. The type list and merchant info travel as serializable extras.
		bundle.putString("merchant_desc", adapter.activity.descriptionForEdit());
		bundle.putSerializable("merchant_type_list", adapter.activity.merchantTypes);
		bundle.putSerializable("merchant_info", adapter.activity.merchantInfo);
		adapter.activity.openActivityWithExtras(adapter.activity.context, FDEditMerchantDetailActivity.class, bundle);
	}
}
