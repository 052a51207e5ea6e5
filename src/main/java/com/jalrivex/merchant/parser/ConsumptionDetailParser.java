/*
 * Reads two things from a JSON server reply: a list of consumption records from data.couponUsers,
 * and the int total data.totalMoney. The list method returns null when the text is not a JSON
 * object, "data" is absent, or the array is absent or empty. The total method returns 0 in each of
 * those cases and on any exception, so a failed read cannot be told apart from a true total of 0.
 */
package com.jalrivex.merchant.parser;

import android.content.Context;

import com.jalrivex.merchant.bean.FDConsumptionDetailModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsumptionDetailParser {

	public static ArrayList parseConsumptionDetails(Context context,String json){
		ArrayList consumptionDetails = null;
		try {
			JSONObject all = new JSONObject(json);
			if(all == null){
				return null;
			}
			JSONObject data = all.optJSONObject("data");
			if(data == null){
				return null;
			}
			// Same key that CouponUserParser reads; these records also take extraBonus and
			// totalMoney.
			JSONArray jsonArray = data.optJSONArray("couponUsers");
			if(jsonArray !=null && jsonArray.length()>0){
				consumptionDetails = new ArrayList();
				for(int i = 0;i<jsonArray.length();i++){
					FDConsumptionDetailModel recods = new FDConsumptionDetailModel();
					JSONObject object = jsonArray.optJSONObject(i);
					// Amount is read as an int, with 0 when missing or not numeric.
					recods.setAmount(object.optInt("amount"));
					recods.setConsumePassword(object.optString("consumePassword"));
					recods.setConsumeStoreId(object.optString("consumeStoreId"));
					recods.setConsumeTime(object.optString("consumeTime"));
					recods.setCouponId(object.optString("couponId"));
					recods.setCouponName(object.optString("couponName"));
					recods.setEffBeginDate(object.optString("effBeginDate"));
					recods.setEffEndDate(object.optString("effEndDate"));
					recods.setExtraBonus(object.optString("extraBonus"));
					recods.setNickName(object.optString("nickName"));
					recods.setPhone(object.optString("phone"));
					recods.setReceiveTime(object.optString("receiveTime"));
					recods.setRewardMsg(object.optString("rewardMsg"));
					recods.setStatus(object.optString("status"));
					// Each record keeps its own totalMoney as text, unlike the int total that
					// parseTotalMoney reads from "data".
					recods.setTotalMoney(object.optString("totalMoney"));
					recods.setUserId(object.optString("userId"));
					consumptionDetails.add(recods);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return consumptionDetails;
	}
	
	/**
	 * Catches every Exception, unlike the list method, so any failure ends in the return of 0.
	 */
	public static int parseTotalMoney(Context context,String json){
		int money = 0;
		try {
			JSONObject all = new JSONObject(json);
			if(all == null){
				return 0;
			}
			JSONObject data = all.optJSONObject("data");
			if(data == null){
				return 0;
			}

			// A total such as 1999.9 becomes 1999, and a missing key gives 0.
			money = data.optInt("totalMoney");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return money;
	}
}
