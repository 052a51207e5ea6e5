/*
 * Loads the area list for the activity's selectedCity off the UI thread. When parsing yields an
 * FDAddressModel, it opens FDSelectAreaActivtiy on the UI thread with that model under the
 * "address_info" extra. The loading indicator is hidden whatever the result.
 */
package com.jalrivex.merchant;

import android.os.AsyncTask;
import android.os.Bundle;

import com.jalrivex.merchant.bean.FDAddressModel;
import com.jalrivex.merchant.parser.AddressParser;

/**
 * 加载区域
 */
class AddressAreaLoadTask extends AsyncTask<Object, Object, Object> {

    final FDEditMerchantAddressActivity activity;

    AddressAreaLoadTask(FDEditMerchantAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // 读取所选城市的区域数据，并解析成Java对象
        FDAddressModel addressInfo = null;

        try {
            addressInfo = AddressParser.parseAreas(activity.context, activity.selectedCity.getId());
        } catch (Exception e) {
            // Any failure leaves addressInfo null, so onPostExecute opens nothing. This includes a
            // null selectedCity, since its getId call sits inside the try.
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
                FDSelectAreaActivtiy.class, extras);
        }
    }
}
