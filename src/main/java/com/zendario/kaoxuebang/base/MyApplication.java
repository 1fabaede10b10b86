/*
 * Process-wide setup and state. onCreate stores the application context, initialises EaseUI,
 * creates the WeChat API object under WX_APP_ID and registers it, and tracks every created
 * activity until it is destroyed. The static fields wxApi, clientId, userInfo and context are
 * shared across screens; context and wxApi are set only once onCreate has run. exit() uses the
 * tracked list to finish all open activities.
 */
package com.zendario.kaoxuebang.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.hyphenate.easeui.EaseUI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zendario.kaoxuebang.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public static IWXAPI wxApi;
    /**
     * Push client id sent with every login. There is no push service, so it stays "".
     */
    public static String clientId = "";
    public static UserInfo userInfo = new UserInfo();
    private static Context context;
    /**
     * Changed only by the lifecycle callbacks below: added on creation, removed on destruction.
     */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // EaseUI is initialised with null options.
        EaseUI.getInstance().init(this, null);
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        // registerApp uses the same id the API object was created with.
        wxApi.registerApp(WX_APP_ID);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Finishes every open activity; the process itself keeps running.
     */
    public static void exit() {
        // Loops over a copy, so removals made through onActivityDestroyed cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
