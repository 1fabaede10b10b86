/*
 * Shows one image, taken from the "imageurl" bundle entry, in a zoomable PhotoView. initData
 * stores the URL and initView loads it through GlideUtil, then refreshes the view's attacher.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.utils.GlideUtil;
import com.zendario.kaoxuebang.utils.LogUtil;

public class ShowPhotoViewActivity extends BaseActivity {

    @BindView(R.id.photo_view)
    PhotoView mPhotoView;
    PhotoViewAttacher mAttacher;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_show_photo_view);
    }

    @Override
    protected void initData() {
        url = getPrevIntentBundle().getString("imageurl");
        LogUtil.d(url);
    }

    @Override
    protected void initView() {
        mAttacher = mPhotoView.getAttacher();
        GlideUtil.loadImage(ShowPhotoViewActivity.this, url, mPhotoView);
        // Asks the PhotoView attacher to refresh its zoom and pan state for the drawable the view
        // currently holds.
        mAttacher.update();
    }

    @Override
    protected void initListener() {
    }
}
