/*
 * Turns a JSON response string into a list of FDMessageModel, one per element of
 * data.messageSendList, copying each field by name. It returns null for invalid JSON, a missing
 * data object, or a missing or empty array, so callers check for null rather than for an empty
 * list. Absent fields become empty strings, and absent status fields become 0.
 */
package com.jalrivex.merchant.parser;

import android.content.Context;

import com.jalrivex.merchant.bean.FDMessageModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListParser
{
    public static ArrayList<FDMessageModel> parseMessages(Context context,String jsonString){
        ArrayList<FDMessageModel> messageList = null;
        try
        {
            JSONObject jsonObject = new JSONObject(jsonString);
            if(jsonObject == null)
                return null;
            JSONObject dataObject = jsonObject.optJSONObject("data");
            if(dataObject == null)
                return null;
            JSONArray messageArray = dataObject.optJSONArray("messageSendList");
            if(messageArray == null ||
                    messageArray.length() <= 0)
                return null;

            messageList = new ArrayList<FDMessageModel>();

            for(int i=0; i<messageArray.length(); i++){
                FDMessageModel model = new FDMessageModel();
                // Each element must be a JSON object. Otherwise itemObject is null, and the next
                // call throws a NullPointerException that the JSONException handler does not
                // catch.
                JSONObject itemObject = messageArray.optJSONObject(i);
                model.setContent(itemObject.optString("content"));
                model.setCreateTime(itemObject.optString("createTime"));
                model.setId(itemObject.optString("id"));
                model.setMessageId(itemObject.optString("messageId"));
                model.setMessageType(itemObject.optString("messageType"));
                model.setReadStatus(itemObject.optInt("readStatus"));
                model.setReceiveUserId(itemObject.optString("receiveUserId"));
                model.setSendStatus(itemObject.optInt("sendStatus"));
                model.setTitle(itemObject.optString("title"));
                messageList.add(model);
            }

        }
        catch (JSONException e)
        {
            // Only the constructor can throw JSONException, since the opt calls never throw.
            // messageList is still null at that point, so malformed text returns null.
            e.printStackTrace();
        }
        return messageList;
    }
}
