// Stand-in for the chat SDK's EMClient: login state of the in-process chat service.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMCallManager callManager = new EMCallManager();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * The password is ignored and any non-empty name logs in, with callbacks on the main thread,
     * while the SDK checks with its server and calls back off that thread.
     */
    public void login(final String userName, String password, final EMCallBack callBack) {
        post(new Runnable() {
            @Override
            public void run() {
                if (userName == null || userName.isEmpty()) {
                    callBack.onError(101, "invalid user id");
                    return;
                }
                currentUser = userName.toLowerCase();
                callBack.onSuccess();
            }
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callBack) {
        post(new Runnable() {
            @Override
            public void run() {
                currentUser = null;
                callBack.onSuccess();
            }
        });
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }
}
