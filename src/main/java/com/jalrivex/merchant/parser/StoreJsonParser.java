/*
 * Turns a store response into one FDMerchantModel by copying the fields of the data object. When
 * present, each entry of the commoditys array becomes a Commodity attached to the model. A model
 * is always returned, never null; invalid JSON or a missing data object leaves it as constructed,
 * with nothing set. Missing text becomes empty strings and missing numbers 0. Prices go through
 * decimal, so a bad price becomes zero instead of stopping the parse.
 */
package com.jalrivex.merchant.parser;

import android.content.Context;
import android.text.TextUtils;

import com.jalrivex.merchant.bean.FDMerchantModel;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreJsonParser
{
    public static FDMerchantModel parseStore(Context context,String jsonString){
        // The model is created before the try, so the caller still gets an object when the text
        // cannot be parsed.
        FDMerchantModel model = new FDMerchantModel();
        try
        {
            JSONObject object = new JSONObject(jsonString);
            if(object != null){
                JSONObject data = object.optJSONObject("data");
                if(data != null){
                    model.setTodayOrders(data.optString("todayOrders"));
                    model.setTodayVisitors(data.optString("todayVisitors"));
                    model.setStoreImg(data.optString("storeImgName"));
                    model.setAddress(data.optString("address"));
                    model.setApplyTime(data.optString("applyTime"));
                    model.setBuzLicensePic(data.optString("buzLicensePic"));
                    model.setCreateTime(data.optString("createTime"));
                    model.setHospital(data.optBoolean("isHospital"));
                    // The store id comes from "storeId", while each commodity's id comes from
                    // "id".
                    model.setId(data.optString("storeId"));
                    model.setIdentityPic(data.optString("identityPic"));
                    model.setLatitude(data.optString("latitude"));
                    model.setLongitude(data.optString("longitude"));
                    model.setMobPhone(data.optString("mobPhone"));
                    model.setQrCode(data.optString("qrCode"));
                    model.setReservation(data.optBoolean("isReservation"));
                    model.setStatus(data.optInt("status"));
                    model.setStoreDescription(data.optString("storeDescription"));
                    model.setStoreName(data.optString("storeName"));
                    model.setThroughPassTime(data.optString("throughPassTime"));
                    model.setType(data.optInt("type"));
                    model.setUserId(data.optString("userId"));
                    // optString gives "" for a missing key, so an absent businessTime and an empty
                    // one both take the default below.
                    if(!TextUtils.isEmpty(data.optString("businessTime"))){
                        model.setBusinessTime(data.optString("businessTime"));
                    } else{
                        // default business hours when none are given
                        model.setBusinessTime("9:00-21:00");
                    }
                    model.setTelephone(data.optString("telephone"));
                    JSONArray array = data.optJSONArray("commoditys");
                    // Without a commoditys array, setCommoditysList is not called, and the model
                    // keeps whatever list it was constructed with.
                    if(array != null){
                        ArrayList<FDMerchantModel.Commodity> commoditysList = new ArrayList<>();
                        for(int n=0; n<array.length(); n++){
                            JSONObject itemObject = array.optJSONObject(n);
                            // Entries that are not objects are skipped, so the list can be shorter
                            // than the array.
                            if(itemObject != null){
                                // Commodity is an inner class, so each one is created through the
                                // model instance it is attached to.
                                FDMerchantModel.Commodity commodity = model.new Commodity();
                                commodity.setActivityPrice(decimal(itemObject, "activityPrice"));
                                commodity.setBigPicName(itemObject.optString("bigPicName"));
                                commodity.setCreateTime(itemObject.optString("createTime"));
                                commodity.setId(itemObject.optString("id"));
                                commodity.setIsDel(itemObject.optBoolean("isDel"));
                                commodity.setPrice(decimal(itemObject, "price"));
                                commodity.setServiceDescription(itemObject.optString("serviceDescription"));
                                commodity.setSmallPicName(itemObject.optString("smallPicName"));
                                commodity.setStoreId(itemObject.optString("storeId"));
                                commodity.setTitle(itemObject.optString("title"));
                                commodity.setTypeId(itemObject.optString("typeId"));
                                commoditysList.add(commodity);
                            }

                        }
                        model.setCommoditysList(commoditysList);
                    }

                }
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return model;
    }

    /**
     * The price under name, or zero when it is missing, null or not a number.
     */
    private static BigDecimal decimal(JSONObject item, String name) {
        try {
            // A missing key gives "", which BigDecimal rejects with NumberFormatException. A
            // present value such as 25.5 is parsed from its text and kept exactly as 25.5.
            return new BigDecimal(item.optString(name));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
