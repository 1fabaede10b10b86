/*
 * Writes debug and error messages to the Android log, all under one fixed tag.
 */
package com.zendario.kaoxuebang.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "kaoxuebang";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
