package com.jalrivex.merchant.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jalrivex.merchant.support.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, finished together on exit, and the app's version names.
 */
public class ActivityRegistry {

    private static ActivityRegistry instance;

    private final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized ActivityRegistry getInstance() {
        if (instance == null) {
            instance = new ActivityRegistry();
        }
        return instance;
    }

    public void register(Activity activity) {
        activities.add(activity);
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every registered activity.
     */
    public void exitApp(Context context) {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * The channel is the version name, so the guide shows once per version: FDGuideActivity saves
     * that name under "guide_key", which getSavedChannel reads back.
     */
    public static String getChannel(Context context) {
        return getVersionName(context);
    }

    public static String getSavedChannel(Context context) {
        return new Preferences(context).getString("guide_key", null);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? null : info.versionName;
    }

    /**
     * The version code, sent as the CLIENT_VERSION header of the web pages.
     */
    public static String getClientVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? null : String.valueOf(info.versionCode);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
