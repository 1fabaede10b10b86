// Stand-in for the EaseUI library's EaseUI: holds the application context and the notifier.
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();
    private Context context;
    private EaseNotifier notifier;

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Object options) {
        // The options are ignored here, while EaseUI's init starts the chat client with them.
        this.context = context.getApplicationContext();
        notifier = new EaseNotifier(this.context);
    }

    public Context getContext() {
        return context;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
