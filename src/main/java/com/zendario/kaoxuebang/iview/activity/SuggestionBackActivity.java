/*
 * Collects feedback text and an optional picture and submits them. Picking a picture arrives
 * through the bitmap callback: the bitmap is written to a new file, an upload token is fetched,
 * and the file is uploaded to object storage with the returned credentials. On upload success
 * mImageUrl is set to the file's public address and the picture is shown in the add button.
 * Submitting sends the text together with whatever mImageUrl holds at that moment, which is empty
 * if no upload has finished.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.bean.BaseBean;
import com.zendario.kaoxuebang.bean.TokenBean;
import com.zendario.kaoxuebang.model.OssTokenModel;
import com.zendario.kaoxuebang.model.SuggestionBackModel;
import com.zendario.kaoxuebang.model.impl.OssTokenModelImpl;
import com.zendario.kaoxuebang.model.impl.SuggestionBackModelImpl;
import com.zendario.kaoxuebang.utils.EasyPermissionUtil;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;
import com.zendario.kaoxuebang.utils.FileUtils;
import com.zendario.kaoxuebang.utils.GlideUtil;

import java.io.File;
import java.io.IOException;

public class SuggestionBackActivity extends BaseActivity implements OssTokenModel.OnOssListener, SuggestionBackModel.OnSuggestionBackListener {

    @BindView(R.id.et_suggest_back)
    EditText mEtSuggest;
    @BindView(R.id.add_pic)
    ImageView mIvAdd;

    SuggestionBackModel suggestionBackModel;
    File mImageFile;
    OssTokenModel ossTokenModel;
    /**
     * Starts empty and changes only in onUploadSuccess, so a submit before any finished upload
     * sends an empty image URL.
     */
    String mImageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_suggestion_back);
    }

    @Override
    protected void initData() {
        ossTokenModel = new OssTokenModelImpl();
        suggestionBackModel = new SuggestionBackModelImpl();
        // The chain is compress, then token request, then upload; compressImage runs first and
        // synchronously, so mImageFile is set before onGetOssTokenSuccess reads it.
        setOnBitmapListener(new OnBitmapListener() {
            @Override
            public void callback(Bitmap bitmap, File file) {
                showProgress();
                compressImage(bitmap, file);
                ossTokenModel.getOssToken(SuggestionBackActivity.this, SuggestionBackActivity.this);
            }

            @Override
            public void cancel() {
            }
        });
    }

    private void compressImage(Bitmap bitmap, File file){
        // falls back to the original file if the copy can't be written
        File imageFile = file;
        try {
            imageFile = FileUtils.createImageFile(SuggestionBackActivity.this);
            // The rotation read from the original file's path is passed along with the bitmap, and
            // the result is written under the new file's path.
            FileUtils.saveBitmap2File(bitmap, imageFile.getPath(), FileUtils.getPicRotate(file.getAbsolutePath()));
        } catch (IOException e) {
            e.printStackTrace();
            // Reassigned because createImageFile may succeed before saveBitmap2File throws, which
            // would leave imageFile pointing at the new, unwritten path.
            imageFile = file;
        }
        mImageFile = imageFile;
    }

    @Override
    protected void initView() {
        EasyPermissionUtil.requestAllPermissions(this, "软件将申请必要的权限，请点击确定", 0);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.back, R.id.add_pic, R.id.submit_suggestion})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                defFinish();
                break;
            case R.id.add_pic:
                openPicAlert();
                break;
            case R.id.submit_suggestion:
                // TextUtils.isEmpty is true only for null or zero-length text, so whitespace-only
                // feedback passes this check.
                if (TextUtils.isEmpty(mEtSuggest.getText())){
                    showShortToast("内容不能为空");
                }else {
                    showProgress();
                    // The text, the current mImageUrl and the fixed "doSuggestion" string are
                    // sent, with this activity serving as both context and listener.
                    suggestionBackModel.submitSuggestion(mEtSuggest.getText().toString(), mImageUrl, "doSuggestion", this, this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuggestionBackSuccess(BaseBean baseBean) {
        cancelProgress();
        showShortToast("提交成功");
        defFinish();
    }

    @Override
    public void onSuggestionBackError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onGetOssTokenSuccess(TokenBean tokenBean) {
        // The temporary key id, secret and security token from the token response are passed with
        // a fixed endpoint and bucket name, and mImageFile's name becomes the object name.
        ossTokenModel.uploadImage(this, mImageFile.getName(), mImageFile.getAbsolutePath(), tokenBean.getValues().getCredentials().getAccessKeyId(), tokenBean.getValues().getCredentials().getAccessKeySecret(), tokenBean.getValues().getCredentials().getSecurityToken(), "http://oss-cn-qingdao.aliyuncs.com", "exam-production", this);
    }

    @Override
    public void onGetOssTokenError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onUploadSuccess() {
        // Built from the same bucket host and the file name used as the object name, so it points
        // at the object just uploaded.
        mImageUrl = "http://exam-production.oss-cn-qingdao.aliyuncs.com/" + mImageFile.getName();
        // Loading into the ImageView is posted with runOnUiThread, so it happens on the main
        // thread whichever thread delivers this callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlideUtil.loadImage(SuggestionBackActivity.this, mImageFile, mIvAdd);
            }
        });
        cancelProgress();
    }

    @Override
    public void onUploadError() {
        cancelProgress();
        showShortToast("上传失败");
    }

    @Override
    public void onNetError(String msg) {
        cancelProgress();
        showShortToast(msg);
    }
}
