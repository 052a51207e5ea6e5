package com.jalrivex.merchant;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

class EditMerchantClickListener implements View.OnClickListener {

	final MerchantTypeAdapter adapter;

	EditMerchantClickListener(MerchantTypeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// An empty description, or the placeholder shown for it, is sent as an empty string, so the
		// key is always present. The type list and merchant info travel as serializable extras.
		if (!TextUtils.isEmpty(adapter.activity.descView.getText())
				&& !TextUtils.equals(adapter.activity.descView.getText(), "店主很懒！啥都没写！")) {
			bundle.putString("merchant_desc", adapter.activity.descView.getText().toString());
		} else {
			bundle.putString("merchant_desc", "");
		}
		bundle.putSerializable("merchant_type_list", adapter.activity.merchantTypes);
		bundle.putSerializable("merchant_info", adapter.activity.merchantInfo);
		adapter.activity.openActivityWithExtras(adapter.activity.context, FDEditMerchantDetailActivity.class, bundle);
	}
}
