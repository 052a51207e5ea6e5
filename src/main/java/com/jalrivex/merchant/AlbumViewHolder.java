/*
 * Holds the image view of one album picture cell, kept on the cell as its tag.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.widget.FDCustomRoundImageView;

class AlbumViewHolder {

	public FDCustomRoundImageView image;

	final MerchantAlbumAdapter adapter;

	AlbumViewHolder(MerchantAlbumAdapter adapter) {
		this.adapter = adapter;
	}
}
