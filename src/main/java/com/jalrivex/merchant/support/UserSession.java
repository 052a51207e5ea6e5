package com.jalrivex.merchant.support;

import com.jalrivex.merchant.app.Apps;
import com.jalrivex.merchant.bean.FDUserInfo;

/**
 * The saved login (phone and password, read back by the splash for the automatic login) and the
 * current user's phone and id, kept in Preferences across starts.
 */
public class UserSession {

    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PASSWORD = "user_password";
    private static final String KEY_USER_ID = "current_user_id";
    private static final String KEY_USER_PHONE = "current_user_phone";

    private static Preferences preferences() {
        return new Preferences(Apps.appContext);
    }

    public static void saveCredentials(String phone, String password) {
        Preferences prefs = preferences();
        prefs.saveString(KEY_USER_NAME, phone);
        prefs.saveString(KEY_PASSWORD, password);
    }

    public static String getSavedUserName() {
        return preferences().getString(KEY_USER_NAME, null);
    }

    public static String getSavedPassword() {
        return preferences().getString(KEY_PASSWORD, null);
    }

    public static void clearCredentials() {
        Preferences prefs = preferences();
        prefs.saveString(KEY_USER_NAME, null);
        prefs.saveString(KEY_PASSWORD, null);
    }

    /**
     * Makes user the current user, under the given phone.
     */
    public static void saveUser(FDUserInfo user, String phone) {
        Preferences prefs = preferences();
        prefs.saveString(KEY_USER_ID, user.getUserId());
        prefs.saveString(KEY_USER_PHONE, phone);
    }

    /**
     * The current user with its id and phone, or null before any user was saved.
     */
    public static FDUserInfo getCurrentUser() {
        Preferences prefs = preferences();
        String phone = prefs.getString(KEY_USER_PHONE, null);
        if (phone == null) {
            return null;
        }
        FDUserInfo user = new FDUserInfo();
        user.setUserId(prefs.getString(KEY_USER_ID, null));
        user.setPhone(phone);
        return user;
    }

    public static String getCurrentUserId() {
        return preferences().getString(KEY_USER_ID, null);
    }
}
