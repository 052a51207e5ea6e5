/*
 * Turns a JSON server reply into a list of FDCouponUserModel, one per entry of data.couponUsers.
 * Returns null when the text is not a JSON object, when "data" is absent, or when the array is
 * absent or empty; a parse error is printed and also gives null.
 */
package com.jalrivex.merchant.parser;

import android.content.Context;

import com.jalrivex.merchant.bean.FDCouponUserModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponUserParser {

	public static ArrayList parseCouponUsers(Context context,String json){
		ArrayList couponUsers = null;
		try {
			JSONObject all = new JSONObject(json);
			if(all == null){
				return null;
			}
			JSONObject data = all.optJSONObject("data");
			if(data == null){
				return null;
			}
			// Same array that ConsumptionDetailParser reads, without the extraBonus and totalMoney
			// fields.
			JSONArray jsonArray = data.optJSONArray("couponUsers");
			if(jsonArray !=null && jsonArray.length()>0){
				couponUsers = new ArrayList();
				for(int i = 0;i<jsonArray.length();i++){
					FDCouponUserModel couponUser = new FDCouponUserModel();
					JSONObject object = jsonArray.optJSONObject(i);
					// Amount is read as an int, with 0 when the key is missing or not numeric; the
					// other fields are strings, "" when missing.
					couponUser.setAmount(object.optInt("amount"));
					couponUser.setConsumePassword(object.optString("consumePassword"));
					couponUser.setConsumeStoreId(object.optString("consumeStoreId"));
					couponUser.setConsumeTime(object.optString("consumeTime"));
					couponUser.setCouponId(object.optString("couponId"));
					couponUser.setCouponName(object.optString("couponName"));
					couponUser.setEffBeginDate(object.optString("effBeginDate"));
					couponUser.setEffEndDate(object.optString("effEndDate"));
					couponUser.setNickName(object.optString("nickName"));
					couponUser.setPhone(object.optString("phone"));
					couponUser.setReceiveTime(object.optString("receiveTime"));
					couponUser.setStatus(object.optString("status"));
					couponUser.setUserId(object.optString("userId"));
					couponUser.setRewardMsg(object.optString("rewardMsg"));
					couponUsers.add(couponUser);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return couponUsers;
	}
}
