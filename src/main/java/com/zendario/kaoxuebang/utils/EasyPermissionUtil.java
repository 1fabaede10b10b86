/*
 * Wraps EasyPermissions to check and request Android runtime permissions, either for the fixed
 * PERMS set or for an array the caller supplies.
 */
package com.zendario.kaoxuebang.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

public class EasyPermissionUtil {
    /**
     * Eleven permissions covering location, camera, storage, audio, phone and network state.
     * checkAllPermissions and requestAllPermissions always work on this whole set.
     */
    public static final String[] PERMS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.VIBRATE, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE};

    /**
     * True only when every entry of PERMS is granted. A single missing permission makes it false.
     */
    public static boolean checkAllPermissions(Context context) {
        return EasyPermissions.hasPermissions(context, PERMS);
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. explain is the
     * rationale text, and reqCode comes back with the result so the Activity can tell its requests
     * apart.
     */
    public static void requestAllPermissions(Context context, String explain, int reqCode) {
        EasyPermissions.requestPermissions((Activity) context, explain,
                reqCode, PERMS);
    }

    public static boolean checkPermission(Context context, String[] perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    /**
     * Same Activity precondition as requestAllPermissions, applied to the caller's array.
     */
    public static void requestPermission(Context context, String explain, int reqCode, String[] perms) {
        EasyPermissions.requestPermissions((Activity) context, explain,
                reqCode, perms);
    }
}
