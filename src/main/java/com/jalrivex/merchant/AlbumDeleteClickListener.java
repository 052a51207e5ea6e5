/*
 * Handles a tap on an album picture by asking whether to delete it. Each listener holds the one
 * album it was created for, so the confirm step deletes exactly that picture.
 */
package com.jalrivex.merchant;

import android.view.View;

import com.jalrivex.merchant.bean.FDMerchantDetailModel;
import com.jalrivex.merchant.widget.OptionDialog;

class AlbumDeleteClickListener implements View.OnClickListener {

	private final FDMerchantDetailModel.Albums album;
	final MerchantAlbumAdapter adapter;

	AlbumDeleteClickListener(MerchantAlbumAdapter adapter, FDMerchantDetailModel.Albums album) {
		this.adapter = adapter;
		this.album = album;
	}

	@Override
	public void onClick(View v) {
		OptionDialog dialog = new OptionDialog(adapter.activity.context, "您将删除此图片", "确定", "取消", new AlbumDeleteConfirmListener(this, album));
		dialog.show();
	}
}
