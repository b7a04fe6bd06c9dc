package com.calralia.courier.my_library;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file: the signed-in profile and the values screens hand to each other.
 */
public class Shared_Preferences {

    private static final String PREFS_NAME = "courier_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the stored value, or null when nothing is stored under the key
     */
    public static String getPrefs(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void setPrefs(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** Removes every stored value (sign-out). */
    public static void clearPref(Context context) {
        prefs(context).edit().clear().apply();
    }

    /** Removes the value stored under one key. */
    public static void removePref(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
