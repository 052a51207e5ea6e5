/*
 * Looks up the city named cityName off the UI thread and, back on the UI thread, stores the match
 * in the activity's selectedCity. No screen opens, and the loading indicator is hidden in every
 * case.
 */
package com.jalrivex.merchant;

import android.os.AsyncTask;

import com.jalrivex.merchant.bean.FDAddressModel;
import com.jalrivex.merchant.parser.AddressParser;

/**
 * 加载城市详情数据
 */
class AddressCityDetailTask extends AsyncTask<Object, Object, Object> {

    private final String cityName;
    final FDEditMerchantAddressActivity activity;

    AddressCityDetailTask(FDEditMerchantAddressActivity activity, String cityName) {
        this.activity = activity;
        this.cityName = cityName;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // 读取省市区数据，查找对应的城市
        FDAddressModel.City city = null;

        try {
            // Any exception leaves city null. A failed lookup then keeps the previous
            // selectedCity.
            city = AddressParser.findCity(activity.context, cityName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return city;
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        activity.hideLoading();

        if (result != null && result instanceof FDAddressModel.City) {

            // AddressAreaLoadTask reads this field, so the city stored here decides which areas
            // that task loads.
            activity.selectedCity =
                (FDAddressModel.City) result;

        }
    }
}
