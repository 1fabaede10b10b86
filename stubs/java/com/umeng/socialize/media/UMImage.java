// Stand-in for the Umeng share SDK's UMImage: an image from the app's resources.
package com.umeng.socialize.media;

import android.content.Context;
import android.net.Uri;

public class UMImage {
    private final Context context;
    private final int resId;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public Uri toUri() {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
    }
}
