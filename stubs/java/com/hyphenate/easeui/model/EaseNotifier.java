// Stand-in for the EaseUI library's EaseNotifier: posts a system notification for new messages.
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.List;

public class EaseNotifier {
    private static final String CHANNEL = "ease_message";
    private static final int NOTIFY_ID = 341;
    private final Context context;
    private int count;

    public EaseNotifier(Context context) {
        this.context = context;
    }

    public void onNewMesg(List<EMMessage> messages) {
        // This stub posts whether or not the app is in front, while EaseUI's notifier posts only
        // in the background and otherwise just sounds or vibrates.
        count += messages.size();
        EMMessage last = messages.get(messages.size() - 1);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(last.getFrom())
                .setContentText(EaseCommonUtils.getMessageDigest(last))
                .setNumber(count)
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFY_ID, notification);
    }
}
