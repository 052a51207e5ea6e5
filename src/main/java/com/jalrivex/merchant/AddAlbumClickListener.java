/*
 * Opens the screen for choosing how to add a picture when the add-picture cell at the end of the
 * album grid is tapped.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.View;

import com.jalrivex.merchant.util.ToastUtil;

class AddAlbumClickListener implements View.OnClickListener {

	final MerchantAlbumAdapter adapter;

	AddAlbumClickListener(MerchantAlbumAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// A KIND_OF_CLICK extra of 12 travels to FDSelectPicMethodActivity; the new screen fades
		// in with no exit animation.
		bundle.putInt("KIND_OF_CLICK", 12);
		ToastUtil.openActivityWithExtras(adapter.activity.context, FDSelectPicMethodActivity.class, bundle);
		adapter.activity.overridePendingTransition(R.anim.fade_in, 0);
	}
}
