/*
 * Confirm step for deleting an album picture. The positive button shows the loading view and sends
 * the delete request, and AlbumDeleteCallback handles the reply.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.bean.FDMerchantDetailModel;
import com.jalrivex.merchant.widget.OptionListener;

class AlbumDeleteConfirmListener implements OptionListener {

	private final FDMerchantDetailModel.Albums album;
	final AlbumDeleteClickListener parent;

	AlbumDeleteConfirmListener(AlbumDeleteClickListener parent, FDMerchantDetailModel.Albums album) {
		this.parent = parent;
		this.album = album;
	}

	@Override
	public void onPositive() {
		// Loading is shown before the request is sent. The merchant id comes from the activity's
		// merchant info and the picture id from the held album.
		parent.adapter.activity.showLoading();
		MerchantApi
				.deleteAlbumPic(parent.adapter.activity.context, parent.adapter.activity.merchantInfo.getId(), album.getPicId(), new AlbumDeleteCallback(this));
	}

	@Override
	public void onNegative() {

	}

}
