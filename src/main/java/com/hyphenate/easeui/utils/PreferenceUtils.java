/*
 * Thin static wrappers over the app's default SharedPreferences, fetched on every call from the
 * EaseUI instance's context, so EaseUI must be set up first. Each setter commits synchronously,
 * and each getter supplies a default: null for strings, false for booleans, or the caller's value
 * for numbers.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.hyphenate.easeui.EaseUI;

public class PreferenceUtils {
    private static SharedPreferences getPref() {
        return PreferenceManager.getDefaultSharedPreferences(EaseUI.getInstance().getContext());
    }

    public static String getPrefString(String key) {
        return getPref().getString(key, null);
    }

    public static void setPrefString(String key, String value) {
        // commit() writes before returning; a null value removes the key, so hasKey then reports
        // false for it.
        getPref().edit().putString(key, value).commit();
    }

    public static boolean getPrefBoolean(String key) {
        return getPref().getBoolean(key, false);
    }

    public static boolean hasKey(String key) {
        return getPref().contains(key);
    }

    public static void setPrefBoolean(String key, boolean value) {
        getPref().edit().putBoolean(key, value).commit();
    }

    public static void setPrefInt(String key, int value) {
        getPref().edit().putInt(key, value).commit();
    }

    public static int getPrefInt(String key, int defaultVal) {
        return getPref().getInt(key, defaultVal);
    }

    public static void setPrefFloat(String key, float value) {
        getPref().edit().putFloat(key, value).commit();
    }

    public static float getPrefFloat(String key, float defaultVal) {
        return getPref().getFloat(key, defaultVal);
    }

    public static void setSettingLong(String key, long value) {
        getPref().edit().putLong(key, value).commit();
    }

    public static long getPrefLong(String key, long defaultVal) {
        return getPref().getLong(key, defaultVal);
    }

    public static void clearPreference(Context context) {
        // Removes every key in the default preferences, including the tokens, role flag and
        // profile values LoginManager reads.
        SharedPreferences.Editor editor = getPref().edit();
        editor.clear();
        editor.commit();
    }
}
