// Stands for xUtils' ResponseInfo, the response info that com.lidroid.xutils.http.callback.RequestCallBack receives.
package com.lidroid.xutils.http;

public class ResponseInfo {
}
