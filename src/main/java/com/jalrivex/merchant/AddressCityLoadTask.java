/*
 * Parses all province, city and area data off the UI thread and sorts the city list by each city's
 * index string. It then opens FDSelectCityActivtiy with the model under the "address_info" extra.
 * A failed parse yields null, so only the loading indicator is hidden and nothing opens.
 */
package com.jalrivex.merchant;

import android.os.AsyncTask;
import android.os.Bundle;

import com.jalrivex.merchant.bean.FDAddressModel;
import com.jalrivex.merchant.parser.AddressParser;

import java.util.Collections;

/**
 * 加载省市区
 */
class AddressCityLoadTask extends AsyncTask<Object, Object, Object> {

    final FDEditMerchantAddressActivity activity;

    AddressCityLoadTask(FDEditMerchantAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // 读取省市区数据，并解析成Java对象
        FDAddressModel addressInfo = null;

        try {
            addressInfo = AddressParser.parseAddresses(activity.context);
            // Sorting happens here, off the UI thread and before the model goes into the Bundle,
            // so the city screen receives cities already in order; CityIndexComparator casts every
            // element to City.
            if (addressInfo != null) {
                // 对城市重新排序
                Collections.sort(addressInfo.getCityList(),
                    new CityIndexComparator(activity));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return addressInfo;
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        activity.hideLoading();

        if (result != null && result instanceof FDAddressModel) {
            Bundle extras = new Bundle();
            FDAddressModel addressModel = (FDAddressModel) result;
            extras.putSerializable("address_info", addressModel);
            activity.openActivityWithExtras(activity.context,
                FDSelectCityActivtiy.class, extras);
        }
    }
}
