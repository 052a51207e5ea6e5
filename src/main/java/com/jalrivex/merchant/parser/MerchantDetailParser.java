/*
 * Fills an FDMerchantDetailModel from a JSON server reply: picture albums from data.albums and
 * commodity types from data.typeList. It always returns a model, never null. A list is set only
 * when its array is present, and an array given as an empty list is set as an empty list. Any
 * exception, including a missing "data" object, is printed, leaving the model with whatever was
 * set before it.
 */
package com.jalrivex.merchant.parser;

import android.content.Context;

import com.jalrivex.merchant.bean.FDMerchantDetailModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MerchantDetailParser {

	public static FDMerchantDetailModel parseMerchantDetail(Context context,String json){
		FDMerchantDetailModel model = new FDMerchantDetailModel();
		try {
			JSONObject all = new JSONObject(json);
			if(all != null){
				JSONObject data = all.optJSONObject("data");
				// When "data" is absent this call throws NullPointerException, which the catch
				// below turns into a model with neither list set.
				JSONArray jsonArray = data.optJSONArray("albums");
				if(jsonArray != null){
					ArrayList albumsList = new ArrayList();
					for(int i = 0;i<jsonArray.length();i++){
						JSONObject object = jsonArray.optJSONObject(i);
						// Entries that are not JSON objects are skipped, so the list can be
						// shorter than the array.
						if(object == null){
							continue;
						}
						// Albums and TypeList are inner classes, so they are created through the
						// model they belong to.
						FDMerchantDetailModel.Albums albums = model.new Albums();
						albums.setBigPicName(object.optString("bigPicName"));
						albums.setPicId(object.optString("picId"));
						albums.setSmallPicName(object.optString("smallPicName"));
						albumsList.add(albums);
					}
					model.setAlbumsList(albumsList);
				}
				
				JSONArray typeLists = data.optJSONArray("typeList");
				if(typeLists != null){
					ArrayList typeList = new ArrayList();
					
					for(int i =0;i<typeLists.length();i++){
						JSONObject object = typeLists.optJSONObject(i);
						if(object == null){
							continue;
						}
						FDMerchantDetailModel.TypeList types = model.new TypeList();
						types.setCommodityTypeId(object.optString("commodityTypeId"));
						types.setDescription(object.optString("description"));
						// A missing "selected" key reads as false.
						types.setSelected(object.optBoolean("selected"));
						types.setTitle(object.optString("title"));
						types.setBigPicName(object.optString("bigPicName"));
						typeList.add(types);
					}
					
					model.setTypeList(typeList);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}
}
