/*
 * Feeds the merchant album grid with one cell per picture, then an add-picture cell, and makes any
 * position past 7 a hidden cell. setAlbums swaps the list the adapter reads. getItemViewType picks
 * the cell kind from the position and the list size. getView then inflates or reuses the matching
 * layout and binds a click that either opens the picture picker or asks to delete that picture.
 */
package com.jalrivex.merchant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrivex.merchant.bean.FDMerchantDetailModel;
import com.jalrivex.merchant.widget.FDCustomRoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class MerchantAlbumAdapter extends BaseAdapter {

	final FDMyMerchantDetailActivity             activity;
	private LayoutInflater                       inflater = null;
	private ArrayList<FDMerchantDetailModel.Albums> albums   = null;

	MerchantAlbumAdapter(FDMyMerchantDetailActivity activity) {
		this.activity = activity;
	}

	public FDMerchantDetailModel.Albums getAlbum(int position) {
		// A null or empty list gives null. Any other position goes straight to ArrayList.get.
		if (albums != null && albums.size() > 0) {
			return albums.get(position);
		} else {
			return null;
		}
	}

	public void setAlbums(ArrayList<FDMerchantDetailModel.Albums> albums) {
		this.albums = albums;
	}

	// one extra item at the end for adding a picture
	@Override
	public int getCount() {
		// Example: with 3 pictures the count is 4; with a null list it is 1, so the add cell
		// alone.
		return albums == null ? 1 : albums.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return getAlbum(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// 1 = album picture, 0 = add-picture item, -1 = hidden item past position 7
	@Override
	public int getItemViewType(int position) {
		if (position <= 7) {
			// Example: with 3 pictures, positions 0–2 give 1 and position 3, which equals the
			// size, gives 0. With 8 pictures the add cell lands at position 8 and is hidden, so at
			// most 8 cells show.
			return albums != null && albums.size() != position ? 1 : 0;
		} else {
			return -1;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);

		AlbumViewHolder holder;

		inflater = LayoutInflater.from(activity.context);
		switch (type) {
			case 0:
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.fd_album_give_pat, null);
				}
				// The add cell needs no holder, because nothing on it depends on the position.
				convertView.setOnClickListener(new AddAlbumClickListener(this));
				break;
			case 1:
				if (convertView == null) {
					holder = new AlbumViewHolder(this);
					convertView = inflater.inflate(R.layout.fd_album_normal, null);
					holder.image = (FDCustomRoundImageView) convertView.findViewById(R.id.fd_album_normal_image);
					convertView.setTag(holder);
				} else {
					holder = (AlbumViewHolder) convertView.getTag();
				}
				// The delete listener is rebuilt on each bind so a recycled cell acts on the
				// picture now at this position.
				FDMerchantDetailModel.Albums album = getAlbum(position);
				ImageLoader.getInstance().displayImage(album.getBigPicName(), holder.image);
				convertView.setOnClickListener(new AlbumDeleteClickListener(this, album));
				break;
			case -1:
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.fd_album_empty, null);
					// Cells past position 7 are inflated from the empty layout and set GONE.
					convertView.setVisibility(View.GONE);
				}
				break;
		}

		return convertView;
	}

}
