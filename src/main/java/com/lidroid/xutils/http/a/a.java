package com.lidroid.xutils.http.a;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.b;

/**
 * The first two overloads are no-ops; subclasses must implement the other two.
 */
public abstract class a {

    public void a() {}

    public void a(long total, long current, boolean isUploading) {}

    public abstract void a(HttpException error, String msg);

    public abstract void a(b responseInfo);
}
