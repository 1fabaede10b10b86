// Stand-in for the Umeng share SDK's ShareAction: a share board whose pick hands the link to that platform's app.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        platforms = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        String[] names = new String[platforms.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = platforms[i].toSnsPlatformName();
        }
        new AlertDialog.Builder(activity).setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(platforms[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        if (listener != null) listener.onStart(platform);
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            Intent intent = new Intent(Intent.ACTION_SEND).setPackage(platform.getPackageName())
                    .setType("text/plain").putExtra(Intent.EXTRA_TEXT, web.toText());
            if (web.getThumb() != null) intent.putExtra(Intent.EXTRA_STREAM, web.getThumb().toUri());
            activity.startActivity(intent);
            // onResult fires as soon as the platform's app is started, and onCancel is never
            // called here, unlike the Umeng SDK, which reports the outcome the platform hands
            // back.
            if (listener != null) listener.onResult(platform);
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            if (listener != null) listener.onError(platform, e);
        }
    }
}
