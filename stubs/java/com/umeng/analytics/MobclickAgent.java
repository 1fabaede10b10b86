// Stand-in for the Umeng analytics SDK's MobclickAgent: records page visits (start order and time shown) locally.
package com.umeng.analytics;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final List<String> PAGES = new ArrayList<>();
    private static final Map<String, Long> STARTED = new HashMap<>();

    public static synchronized void onPageStart(String page) {
        PAGES.add(page);
        STARTED.put(page, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageEnd(String page) {
        Long start = STARTED.remove(page);
        if (start != null) {
            Log.d("MobclickAgent", page + " " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }
}
