/*
 * Abstract callback for one HTTP request: onStart and onLoading do nothing unless overridden,
 * while every subclass must handle onFailure and onSuccess.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack {

    public void onStart() {}

    public void onLoading(long total, long current, boolean isUploading) {}

    public abstract void onFailure(HttpException error, String msg);

    public abstract void onSuccess(ResponseInfo responseInfo);
}
