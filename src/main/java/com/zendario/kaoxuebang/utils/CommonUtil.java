/*
 * Reads the app's version name from the package manager.
 */
package com.zendario.kaoxuebang.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CommonUtil {
    /**
     * The manifest's versionName, for example "1.1".
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string is returned when the package lookup fails.
            return "";
        }
    }
}
