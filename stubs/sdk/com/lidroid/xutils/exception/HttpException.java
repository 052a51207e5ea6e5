// Stands for xUtils' HttpException, the failure that com.lidroid.xutils.http.callback.RequestCallBack reports.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
}
