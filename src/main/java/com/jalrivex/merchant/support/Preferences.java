/*
 * Wraps one private SharedPreferences file. Each save commits before returning, so the value is
 * stored once the call ends.
 */
package com.jalrivex.merchant.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings file, kept across starts.
 */
public class Preferences {

    /**
     * Every instance opens this same file, so separate Preferences objects see each other's
     * values.
     */
    private static final String FILE_NAME = "merchant_prefs";

    private final SharedPreferences prefs;

    public Preferences(Context context) {
        prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void saveBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * A null value removes the key.
     */
    public void saveString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public String getString(String key, String defValue) {
        // defValue comes back when the key is absent, including after saveString(key, null).
        return prefs.getString(key, defValue);
    }
}
