/*
 * Static helpers for short toasts, starting an activity by class, and getting a LayoutInflater.
 * show and every start or open variant end in showToast or the three-argument startActivity, so
 * changing those two methods changes all callers.
 */
package com.jalrivex.merchant.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

/**
 * Short toasts, opening activities (extras optional) and the layout inflater.
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        // Toast.makeText needs a thread with a looper, normally the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    /**
     * Opens clazz; a null extras bundle opens it without extras.
     */
    public static void startActivity(Context context, Class clazz, Bundle extras) {
        Intent intent = new Intent(context, clazz);
        // Only a non-null bundle is copied into the intent; its keys become the started activity's
        // extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class clazz) {
        startActivity(context, clazz, null);
    }

    public static void openActivityWithExtras(Context context, Class clazz, Bundle extras) {
        startActivity(context, clazz, extras);
    }

    public static void startActivityWithBundle(Context context, Class clazz, Bundle extras) {
        startActivity(context, clazz, extras);
    }

    public static void openPage(Context context, Class clazz, Bundle extras) {
        startActivity(context, clazz, extras);
    }

    public static LayoutInflater getInflater(Context context) {
        // The inflater is tied to this context, so inflated views take the context's theme.
        return LayoutInflater.from(context);
    }
}
