/*
 * Shared base for the app's screens: the binding hook, shortcuts to start and finish activities,
 * toasts, a lazily built progress dialog and a picture picker. openPicAlert leads to openCamera or
 * openAlbum, and each starts an activity for a result. onActivityResult then turns the returned
 * image into a file, decodes it, passes it through FileUtils.saveBitmap2File with the file's
 * rotation and hands the bitmap and file to the OnBitmapListener set beforehand. cameraFile is the
 * state shared between openCamera and that result; a second openCamera before the result replaces
 * it.
 */
package com.zendario.kaoxuebang.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.zendario.kaoxuebang.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. binding() sets the layout, binds the views and then runs initData,
 * initView and initListener in that order. Subclasses that override onActivityResult call super
 * first and then switch on resultCode; the request codes below are only read here.
 */
public abstract class BaseActivity extends FragmentActivity {
    /** Request code of openActivityForResult. */
    public static final int OPEN_REQUEST_CODE = 100;
    /** Request codes of the two picture sources offered by openPicAlert. */
    public static final int CAMERA_REQUEST_CODE = 101;
    public static final int ALBUM_REQUEST_CODE = 102;

    /**
     * Built on the first showProgress and reused afterwards.
     */
    private ProgressDialog progressDialog;
    /**
     * Receives the picked picture or a cancel; while none is set, picture results are ignored.
     */
    private OnBitmapListener onBitmapListener;
    /**
     * Target of the pending camera capture, set in openCamera and read back in onActivityResult.
     */
    private File cameraFile;

    public interface OnBitmapListener {
        void callback(Bitmap bitmap, File file);

        void cancel();
    }

    /**
     * The views are bound before the three hooks run, so every hook may use the bound fields.
     */
    protected void binding(int layoutId) {
        setContentView(layoutId);
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
    }

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Reuses the caller's intent and only sets its target class, so extras and flags already put
     * on it are kept.
     */
    public void openActivityForResult(Class<?> cls, Intent intent) {
        intent.setClass(this, cls);
        startActivityForResult(intent, OPEN_REQUEST_CODE);
    }

    public void openActivityForResult(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, OPEN_REQUEST_CODE);
    }

    public void defFinish() {
        finish();
    }

    /**
     * The result goes back to the screen that started this one, for example one opened through
     * openActivityForResult.
     */
    public void defFinishWithCode(int resultCode) {
        setResult(resultCode);
        finish();
    }

    public void defFinishWithCode(Intent data, int resultCode) {
        setResult(resultCode, data);
        finish();
    }

    public Intent getPrevIntent() {
        return getIntent();
    }

    /** The extras this screen was opened with; an empty Bundle when there are none. */
    public Bundle getPrevIntentBundle() {
        Bundle bundle = getIntent().getExtras();
        return bundle != null ? bundle : new Bundle();
    }

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    public void cancelProgress() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setOnBitmapListener(OnBitmapListener onBitmapListener) {
        this.onBitmapListener = onBitmapListener;
    }

    /**
     * Offers the camera or the album. The picture comes back in onActivityResult and is handed to
     * the OnBitmapListener together with its file.
     */
    public void openPicAlert() {
        new AlertView(null, null, "取消", null, new String[]{"拍照", "从相册选择"}, this,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 opens the camera and 1 the album; any other position does nothing.
                if (position == 0) {
                    openCamera();
                } else if (position == 1) {
                    openAlbum();
                }
            }
        }).show();
    }

    private void openCamera() {
        try {
            // The camera writes its picture into this file through EXTRA_OUTPUT. If the file
            // cannot be created, no camera is started and the listener is not told.
            cameraFile = FileUtils.createImageFile(this);
        } catch (IOException e) {
            showShortToast("无法创建图片文件");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Restricts the pick to images from the external media store.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, ALBUM_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Parsed as (neither camera nor album) or (no listener), since && binds tighter than ||.
        // So OPEN_REQUEST_CODE results pass through untouched, as do all picture results while no
        // listener is set.
        if (requestCode != CAMERA_REQUEST_CODE && requestCode != ALBUM_REQUEST_CODE || onBitmapListener == null) {
            return;
        }
        // Any result other than RESULT_OK, a user backing out included, becomes cancel().
        if (resultCode != RESULT_OK) {
            onBitmapListener.cancel();
            return;
        }
        try {
            // Camera: the file the camera wrote. Album: the picked content is copied into a new
            // image file first, so both paths end with a real file path for reading the rotation
            // and saving.
            File file = requestCode == CAMERA_REQUEST_CODE ? cameraFile : copyToFile(data.getData());
            Bitmap bitmap = decode(file);
            // decodeStream returns null for data that is not an image. The IOException routes that
            // case to the same toast and cancel as a read failure.
            if (bitmap == null) {
                throw new IOException("not a picture: " + file);
            }
            // The rotation read from the file's path goes into saveBitmap2File with the bitmap and
            // path, and the listener gets the bitmap that call returns.
            bitmap = FileUtils.saveBitmap2File(bitmap, file.getPath(), FileUtils.getPicRotate(file.getPath()));
            onBitmapListener.callback(bitmap, file);
        } catch (IOException e) {
            showShortToast("图片读取失败");
            onBitmapListener.cancel();
        }
    }

    /**
     * The stream is closed in finally, also when decoding throws.
     */
    private static Bitmap decode(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    /**
     * Streams the content uri into a new file from FileUtils.createImageFile in 8192-byte chunks
     * until read returns -1; both streams are closed in finally.
     */
    private File copyToFile(Uri uri) throws IOException {
        File file = FileUtils.createImageFile(this);
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
