/*
 * Reads and writes single values in the app's default SharedPreferences. Every setter commits with
 * apply, which updates the in-memory copy at once and writes to disk in the background, so a later
 * get in the same process sees the new value even before it is saved.
 */
package com.callerex.member.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 默认SharedPreferences的读写
 */
public class PreferenceUtils {

    /**
     * Each call looks up the default preferences; the framework caches that instance per process.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPrefString(Context context, String key, String defValue) {
        // getString throws ClassCastException if the key holds a value of another type.
        return prefs(context).getString(key, defValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getPrefInt(Context context, String key, int defValue) {
        // Same type rule: reading a key saved as String or long throws ClassCastException.
        return prefs(context).getInt(key, defValue);
    }

    public static void setPrefInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setPrefFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    public static void setSettingLong(Context context, String key, long value) {
        // A long saved here must be read back as a long; getPrefInt on this key would throw.
        prefs(context).edit().putLong(key, value).apply();
    }
}
