/*
 * Reads the array under data.pets into a list of FDPetModel, copying each field by name. Unlike
 * the message and order parsers, an empty array yields an empty list. Elements that are not
 * objects are skipped, so the list can be shorter than the array. Null comes back only for invalid
 * JSON or a missing data object or array.
 */
package com.jalrivex.merchant.parser;

import android.content.Context;

import com.jalrivex.merchant.bean.FDPetModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PetListParser
{
    public static ArrayList<FDPetModel> parsePets(Context context,String jsonString){
        ArrayList<FDPetModel> petList = null;
        try
        {
            JSONObject jsonObject = new JSONObject(jsonString);
            if(jsonObject == null)
                return null;

            JSONObject dataObject = jsonObject.optJSONObject("data");
            if(dataObject == null)
                return null;
            JSONArray petArray = dataObject.
                    optJSONArray("pets");
            if(petArray == null)
                return null;

            petList = new ArrayList<FDPetModel>();
            for(int i=0; i<petArray.length(); i++){
                JSONObject itemJson = petArray.optJSONObject(i);
                // Skipping non-object elements keeps one bad entry from aborting the whole list;
                // an array of three with one bad entry gives two pets.
                if(itemJson != null){
                    FDPetModel pet = new FDPetModel();
                    pet.setBigHeadPortraitName(itemJson.optString("bigHeadPortraitName"));
                    pet.setBirthday(itemJson.optString("birthday"));
                    pet.setDel(itemJson.optBoolean("isDel"));
                    pet.setDescribe(itemJson.optString("describe"));
                    pet.setDistanceAlarm(itemJson.optString("distanceAlarm"));
                    pet.setHeadPortrait(itemJson.optString("headPortrait"));
                    pet.setId(itemJson.optString("id"));
                    pet.setName(itemJson.optString("name"));
                    pet.setPetBreet(itemJson.optString("petBreet"));
                    pet.setPetBreetName(itemJson.optString("petBreetName"));
                    pet.setPetCard(itemJson.optString("petCard"));
                    // sex is read with optInt, so a missing or non-numeric value becomes 0.
                    pet.setSex(itemJson.optInt("sex"));
                    pet.setSmallHeadPortraitName(itemJson.optString("smallHeadPortraitName"));
                    pet.setUserId(itemJson.optString("userId"));
                    petList.add(pet);
                }
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return petList;
    }
}
