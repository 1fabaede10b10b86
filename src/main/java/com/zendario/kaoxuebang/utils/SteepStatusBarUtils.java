package com.zendario.kaoxuebang.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class SteepStatusBarUtils {
    /**
     * Lets the window draw under a translucent status bar (API 19 and up). Call before
     * setContentView.
     */
    public static void setSteepStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
