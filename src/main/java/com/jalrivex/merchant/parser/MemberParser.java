/*
 * Splits the data.vipList array of a JSON server reply into two groups by the entry's pinyin
 * value. parseMembers keeps entries whose pinyin is not "#" and that have a usable phone, and
 * upper-cases the pinyin. parseSpecialMembers keeps only the "#" entries, with no phone check.
 * Both return null when the text is not a JSON object, "data" is absent, or the array is absent or
 * empty; a list can also come back empty when every entry is filtered out.
 */
package com.jalrivex.merchant.parser;

import android.content.Context;
import android.text.TextUtils;

import com.jalrivex.merchant.bean.FDMemberModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberParser {

	public static ArrayList parseMembers(Context context,String json){
		ArrayList members = null;
		try {
			JSONObject all = new JSONObject(json);
			if(all == null){
				return null;
			}
			JSONObject data = all.optJSONObject("data");
			if(data == null){
				return null;
			}
			JSONArray jsonArray = data.optJSONArray("vipList");
			if(jsonArray !=null && jsonArray.length()>0){
				members = new ArrayList();
				for(int i = 0;i<jsonArray.length();i++){
					// Built before the filters, so a skipped entry just drops this object.
					FDMemberModel member = new FDMemberModel();
					JSONObject object = jsonArray.optJSONObject(i);
					// "#" entries are left to parseSpecialMembers.
					if(TextUtils.equals(object.optString("pinyin"), "#")){
						continue;
					}
					// Skips an entry whose phone is missing, empty, or the text null in any letter
					// case, such as "NULL".
					if(TextUtils.isEmpty(object.optString("phone"))
							|| TextUtils.equals(object.optString("phone").toLowerCase(), "null")){
						continue;
					}
					member.setBigPicName(object.optString("bigPicName"));
					member.setPhone(object.optString("phone"));
					member.setNickName(object.optString("nickName"));
					// Upper-cased so that "b" and "B" group together; parseSpecialMembers stores
					// "#" unchanged.
					member.setPinyin(object.optString("pinyin").toUpperCase());
					member.setSmallPicName(object.optString("smallPicName"));
					member.setStoreId(object.optString("storeId"));
					member.setUserId(object.optString("userId"));
					member.setVipId(object.optString("vipId"));
					member.setCity(object.optString("city"));
					
					members.add(member);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return members;
	}
	
	public static ArrayList parseSpecialMembers(Context context,String json){
		ArrayList members = null;
		try {
			JSONObject all = new JSONObject(json);
			if(all == null){
				return null;
			}
			JSONObject data = all.optJSONObject("data");
			if(data == null){
				return null;
			}
			JSONArray jsonArray = data.optJSONArray("vipList");
			if(jsonArray !=null && jsonArray.length()>0){
				members = new ArrayList();
				for(int i = 0;i<jsonArray.length();i++){
					FDMemberModel member = new FDMemberModel();
					JSONObject object = jsonArray.optJSONObject(i);
					// The exact reverse of the pinyin check in parseMembers, so each entry with a
					// JSON-object value lands in at most one of the two lists.
					if(!TextUtils.equals(object.optString("pinyin"), "#")){
						continue;
					}
					member.setBigPicName(object.optString("bigPicName"));
					member.setPhone(object.optString("phone"));
					member.setNickName(object.optString("nickName"));
					member.setPinyin(object.optString("pinyin"));
					member.setSmallPicName(object.optString("smallPicName"));
					member.setStoreId(object.optString("storeId"));
					member.setUserId(object.optString("userId"));
					member.setVipId(object.optString("vipId"));
					member.setCity(object.optString("city"));
					members.add(member);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return members;
	}
}
