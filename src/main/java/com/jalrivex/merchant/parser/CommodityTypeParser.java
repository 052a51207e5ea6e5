/*
 * Turns a JSON server reply into a list of FDCommodityTypeModel, one per entry of
 * data.commodityTypes. Returns null when the text is not a JSON object, when "data" is absent, or
 * when the list is absent or empty; a parse error is printed and also gives null.
 */
package com.jalrivex.merchant.parser;

import android.content.Context;

import com.jalrivex.merchant.bean.FDCommodityTypeModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommodityTypeParser {

	public static ArrayList parseCommodityTypes(Context context,String json){
		ArrayList commodityTypes = null;
		try {
			JSONObject all = new JSONObject(json);
			if(all == null){
				return null;
			}
			JSONObject data = all.optJSONObject("data");
			if(data == null){
				return null;
			}
			JSONArray jsonArray = data.optJSONArray("commodityTypes");
			if(jsonArray !=null && jsonArray.length()>0){
				commodityTypes = new ArrayList();
				for(int i = 0;i<jsonArray.length();i++){
					FDCommodityTypeModel coTypeModel = new FDCommodityTypeModel();
					JSONObject object = jsonArray.optJSONObject(i);
					// The image fields come from the keys "bigPicName" and "smallPicName", and the
					// id from "commodityTypeId".
					coTypeModel.setBigImg(object.optString("bigPicName"));
					coTypeModel.setDescription(object.optString("description"));
					coTypeModel.setId(object.optString("commodityTypeId"));
					coTypeModel.setSmallImg(object.optString("smallPicName"));
					coTypeModel.setTitle(object.optString("title"));
					commodityTypes.add(coTypeModel);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return commodityTypes;
	}
}
