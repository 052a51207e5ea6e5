/*
 * Reads user data from JSON response strings into FDUserInfo. parseLoginResult keeps only the user
 * id and stores the access token in the static StaticStringHolder; parseUserInfo fills the profile
 * fields. Both always return a non-null object, holding whatever was set before a failure, or
 * nothing if the text is not JSON.
 */
package com.jalrivex.merchant.parser;

import android.content.Context;

import com.jalrivex.merchant.bean.FDUserInfo;
import com.jalrivex.merchant.bean.StaticStringHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class UserJsonParser
{
    public static FDUserInfo parseLoginResult(Context context,String jsonString){
        FDUserInfo userInfo = new FDUserInfo();
        try
        {
            JSONObject jsonObject = new JSONObject(jsonString);
            if(jsonObject != null){
                JSONObject dataObject = jsonObject.optJSONObject("data");
                if(dataObject != null){
                    // The token goes to static state, not to the returned object, so each login
                    // parse overwrites the previous token, with an empty string if access_token is
                    // absent.
                    StaticStringHolder.setFirstText(dataObject.optString("access_token"));
                    userInfo.setUserId(dataObject.optString("userId"));
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return userInfo;
    }

    public static FDUserInfo parseUserInfo(Context context,String jsonString){
        FDUserInfo userInfo = new FDUserInfo();
        try
        {
            JSONObject jsonObject = new JSONObject(jsonString);
            if(jsonObject != null){
                JSONObject dataObject = jsonObject.optJSONObject("data");
                if(dataObject != null){
                    userInfo.setUserId(dataObject.optString("userId"));
                    userInfo.setStatus(dataObject.optInt("status"));
                    userInfo.setPhone(dataObject.optString("phone"));
                    userInfo.setAvater(dataObject.optLong("avater"));
                    userInfo.setNickName(dataObject.optString("nickName"));
                    userInfo.setRealName(dataObject.optString("realName"));
                    userInfo.setIdNum(dataObject.optString("idNum"));
                    userInfo.setBirthday(dataObject.optString("birthday"));
                    userInfo.setCity(dataObject.optString("city"));
                    userInfo.setSex(dataObject.optInt("sex"));
                    userInfo.setDimensionsCode(dataObject.optLong("dimensionsCode"));
                    // optDouble gives NaN, not 0, when lng or lat is missing or not numeric, while
                    // the optLong fields avater and dimensionsCode default to 0.
                    userInfo.setLng(dataObject.optDouble("lng"));
                    userInfo.setLat(dataObject.optDouble("lat"));
                    userInfo.setSign(dataObject.optString("sign"));
                    userInfo.setCreateTime(dataObject.optString("createTime"));
                }
            }
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return userInfo;
    }
}
