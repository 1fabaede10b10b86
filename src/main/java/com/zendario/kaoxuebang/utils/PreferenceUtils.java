/*
 * Static helpers over the app's default SharedPreferences, which are looked up again from
 * MyApplication.getContext() on every call. Every write goes through commit, which writes
 * synchronously before returning, and the boolean result of commit is discarded.
 */
package com.zendario.kaoxuebang.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zendario.kaoxuebang.base.MyApplication;

public class PreferenceUtils {
    private static SharedPreferences getPref() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    }

    public static String getPrefString(String key) {
        // A missing key gives null. getPrefBoolean likewise falls back to false, while the int,
        // float and long getters use a default supplied by the caller.
        return getPref().getString(key, null);
    }

    public static void setPrefString(String key, String value) {
        getPref().edit().putString(key, value).commit();
    }

    public static boolean getPrefBoolean(String key) {
        return getPref().getBoolean(key, false);
    }

    /**
     * Lets a caller tell a stored false apart from a missing key, which getPrefBoolean alone
     * cannot do.
     */
    public static boolean hasKey(String key) {
        return getPref().contains(key);
    }

    public static void setPrefBoolean(String key, boolean value) {
        getPref().edit().putBoolean(key, value).commit();
    }

    public static void setPrefInt(String key, int value) {
        getPref().edit().putInt(key, value).commit();
    }

    public static int getPrefInt(String key, int defaultValue) {
        return getPref().getInt(key, defaultValue);
    }

    public static void setPrefFloat(String key, float value) {
        getPref().edit().putFloat(key, value).commit();
    }

    public static float getPrefFloat(String key, float defaultValue) {
        return getPref().getFloat(key, defaultValue);
    }

    /**
     * Pairs with getPrefLong, which reads the same key space.
     */
    public static void setSettingLong(String key, long value) {
        getPref().edit().putLong(key, value).commit();
    }

    public static long getPrefLong(String key, long defauletValue) {
        return getPref().getLong(key, defauletValue);
    }

    /**
     * Removes every key, including all tokens and is_teacher, so LoginManager.getLoginStatus
     * returns false afterwards.
     */
    public static void clearPreference(Context context) {
        SharedPreferences.Editor editor = getPref().edit();
        editor.clear();
        editor.commit();
    }
}
