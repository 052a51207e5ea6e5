/*
 * Orders address cities by their index strings for Collections.sort.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.bean.FDAddressModel;

import java.util.Comparator;

/**
 * 城市名按字母顺序排序
 */
class CityIndexComparator implements Comparator<Object> {

	final FDEditMerchantAddressActivity activity;

	CityIndexComparator(FDEditMerchantAddressActivity activity) {
		this.activity = activity;
	}

	public int compareIndex(FDAddressModel.City city1, FDAddressModel.City city2) {
		String index1 = city1.getIndex();
		String index2 = city2.getIndex();
		// Maps String.compareTo onto -1, 0 or 1; for indexes "B" and "A" compareTo is positive,
		// giving 1, so "A" sorts first. Both indexes must be non-null, and compare needs City
		// elements.
		return index1.compareTo(index2) > 0 ? 1 : index1.compareTo(index2) < 0? -1 : 0;
	}

	@Override
	public int compare(Object o1,
			Object o2) {
		return compareIndex((FDAddressModel.City)o1, (FDAddressModel.City)o2);
	}

}
