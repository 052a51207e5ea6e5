/*
 * Turns a JSON server reply into a list of FDbankModel built from the entries of data.bankList.
 * Returns null when the text is not a JSON object (the exception is printed), when "data" is
 * absent, or when the list is absent or empty, so callers get null rather than an empty list.
 */
package com.jalrivex.merchant.parser;

import android.content.Context;

import com.jalrivex.merchant.bean.FDbankModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankParser {

	public static ArrayList parseBanks(Context context, String json) {
		ArrayList bankes = null;
		try {
			JSONObject all = new JSONObject(json);
			if (all == null) {
				return null;
			}
			JSONObject data = all.optJSONObject("data");
			if (data == null) {
				return null;
			}
			JSONArray jsonArray = data.optJSONArray("bankList");
			if (jsonArray != null && jsonArray.length() > 0) {
				bankes = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++) {
					FDbankModel banks = new FDbankModel();
					// A non-object entry gives null here, and the next line then throws
					// NullPointerException, which the JSONException catch does not handle.
					JSONObject object = jsonArray.optJSONObject(i);
					// Missing keys fall back to the opt defaults: false for the flag, "" for the
					// strings.
					banks.setDel(object.optBoolean("isDel"));
					banks.setId(object.optString("id"));
					banks.setName(object.optString("name"));
					banks.setShortName(object.optString("shortName"));
					bankes.add(banks);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bankes;
	}
}
