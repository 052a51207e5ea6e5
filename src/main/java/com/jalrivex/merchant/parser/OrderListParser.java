/*
 * Builds a list of FDOrderModel from the array under data.orderExpands, one model per element,
 * with each field copied by name. Null comes back for invalid JSON, a missing data object, or a
 * missing or empty array. Absent fields become empty strings, 0 for status, and false for the
 * isCare, isDel and isShuttle flags.
 */
package com.jalrivex.merchant.parser;

import android.content.Context;

import com.jalrivex.merchant.bean.FDOrderModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListParser
{
    public static ArrayList<FDOrderModel> parseOrders(Context context,String jsonString){
        ArrayList<FDOrderModel> orderList = null;
        try
        {
            JSONObject jsonObject = new JSONObject(jsonString);
            if(jsonObject == null)
                return null;
            JSONObject dataObject = jsonObject.optJSONObject("data");
            if(dataObject == null)
                return null;
            JSONArray orderArray = dataObject.optJSONArray("orderExpands");
            if(orderArray == null ||
                    orderArray.length() <= 0)
                return null;

            orderList = new ArrayList<FDOrderModel>();

            for(int i=0; i<orderArray.length(); i++){
                FDOrderModel model = new FDOrderModel();
                // Each element must be an object; a non-object gives a null itemObject and a
                // NullPointerException on the next line, which the JSONException handler does not
                // catch.
                JSONObject itemObject = orderArray.optJSONObject(i);
                model.setAge(itemObject.optString("age"));
                model.setCannelReason(itemObject.optString("cannelReason"));
                // The JSON keys carry an "is" prefix that the setters drop (isCare to setCare,
                // isDel to setDel, isShuttle to setShuttle). Keep this mapping when renaming
                // either side.
                model.setCare(itemObject.optBoolean("isCare"));
                model.setCommodityId(itemObject.optString("commodityId"));
                model.setCommodityTypeId(itemObject.optString("commodityTypeId"));
                model.setCreateTime(itemObject.optString("createTime"));
                model.setDel(itemObject.optBoolean("isDel"));
                // The order id is read from "orderId", not "id" as in the message and pet parsers.
                model.setId(itemObject.optString("orderId"));
                model.setInTime(itemObject.optString("inTime"));
                model.setLeaveMsg(itemObject.optString("leaveMsg"));
                model.setOutTime(itemObject.optString("outTime"));
                model.setPetAddress(itemObject.optString("petAddress"));
                model.setPetAge(itemObject.optString("petAge"));
                model.setPetBreet(itemObject.optString("petBreet"));
                model.setPetId(itemObject.optString("petId"));
                model.setRemark(itemObject.optString("remark"));
                model.setShuttle(itemObject.optBoolean("isShuttle"));
                model.setStatus(itemObject.optInt("status"));
                model.setStoreId(itemObject.optString("storeId"));
                model.setTitle(itemObject.optString("title"));
                model.setUserId(itemObject.optString("userId"));
                model.setUserName(itemObject.optString("userName"));
                model.setUserPhone(itemObject.optString("userPhone"));
                orderList.add(model);
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return orderList;
    }
}
