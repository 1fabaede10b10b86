// Stand-in for the EaseUI library's log helper used by the app's com.hyphenate.easeui.utils classes.
package com.hyphenate.easeui.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String msg) {
        Log.e("easeui", msg);
    }
}
