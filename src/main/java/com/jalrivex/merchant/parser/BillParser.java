/*
 * Turns a JSON server reply into a list of FDBillModel, one per entry of data.billExpands. Returns
 * null when the text is not a JSON object, when "data" is absent, or when the list is absent or
 * empty; a parse error is printed and also gives null.
 */
package com.jalrivex.merchant.parser;

import android.content.Context;

import com.jalrivex.merchant.bean.FDBillModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillParser {

	public static ArrayList parseBills(Context context,String json){
		ArrayList bills = null;
		try {
			JSONObject all = new JSONObject(json);
			if(all == null){
				return null;
			}
			JSONObject data = all.optJSONObject("data");
			if(data == null){
				return null;
			}
			JSONArray jsonArray = data.optJSONArray("billExpands");
			if(jsonArray !=null && jsonArray.length()>0){
				bills = new ArrayList();
				for(int i = 0;i<jsonArray.length();i++){
					FDBillModel bill = new FDBillModel();
					JSONObject object = jsonArray.optJSONObject(i);
					bill.setAlipayName(object.optString("alipayName"));
					bill.setBankName(object.optString("bankName"));
					bill.setCardNum(object.optString("cardNum"));
					bill.setCouponCnt(object.optString("couponCnt"));
					bill.setCouponName(object.optString("couponName"));
					bill.setCreateTime(object.optString("createTime"));
					// The bill id comes from the key "billId", not "id".
					bill.setId(object.optString("billId"));
					// Money is the only int field: a missing or non-numeric value gives 0, and a
					// number such as 12.7 becomes 12.
					bill.setMoney(object.optInt("money"));
					// Each string field is "" when its key is missing, and a number under that key
					// comes back as its text.
					bill.setOwnerName(object.optString("ownerName"));
					bill.setReckoningTime(object.optString("reckoningTime"));
					bill.setReckoningUserId(object.optString("reckoningUserId"));
					bill.setShopName(object.optString("shopName"));
					bill.setState(object.optString("state"));
					bill.setStoreId(object.optString("storeId"));
					bill.setType(object.optString("type"));
					bills.add(bill);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bills;
	}
}
