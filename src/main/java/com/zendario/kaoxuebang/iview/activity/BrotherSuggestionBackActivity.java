/*
 * Collects a suggestion text and an optional picture, then submits both through
 * SuggestionBackModel. Picking a picture triggers the bitmap callback set in initData, which
 * rewrites the picture to a new file and then requests an OSS token. A successful token starts the
 * upload of that file. A successful upload records the picture's public URL in mImageUrl and shows
 * the picture in the add button. The submit button sends the text with whatever mImageUrl holds at
 * that moment. A progress dialog opens on picking and on submitting, and each result callback
 * closes it.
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

public class BrotherSuggestionBackActivity extends BaseActivity implements OssTokenModel.OnOssListener, SuggestionBackModel.OnSuggestionBackListener {

    @BindView(R.id.et_suggest_back)
    EditText mEtSuggest;
    @BindView(R.id.add_pic)
    ImageView mIvAdd;
    /**
     * Starts empty, so a suggestion submitted without a successful upload sends an empty image
     * URL. Only onUploadSuccess sets it.
     */
    String mImageUrl="";
    /**
     * Set by compressImage before the token request goes out. onGetOssTokenSuccess and
     * onUploadSuccess read it, so it must stay unchanged while an upload is in flight.
     */
    File mImageFile;

    OssTokenModel ossTokenModel;
    SuggestionBackModel suggestionBackModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_suggestion_back);
    }

    @Override
    protected void initData() {
        ossTokenModel=new OssTokenModelImpl();
        suggestionBackModel=new SuggestionBackModelImpl();
        // Runs each time the user picks a picture; cancel leaves the current picture and URL
        // unchanged.
        setOnBitmapListener(new OnBitmapListener() {
            @Override
            public void callback(Bitmap bitmap, File imageFile) {
                showProgress();
                // Must finish before the token request, because the token callback uploads
                // whatever mImageFile holds.
                compressImage(bitmap,imageFile);
                ossTokenModel.getOssToken(BrotherSuggestionBackActivity.this,BrotherSuggestionBackActivity.this);

            }

            @Override
            public void cancel() {

            }
        });
    }
    /**
     * Writes the bitmap to a new file, rotated by the angle read from the picked file. If creating
     * or saving the file throws, the picked file is kept.
     */
    private void compressImage(Bitmap bitmap,File imageFile){
        File file=imageFile;
        try {
            file=FileUtils.createImageFile(this);
            // If the rewrite fails, the catch block falls back to the picked file, so mImageFile
            // is never left null here.
            FileUtils.saveBitmap2File(bitmap,file.getPath(), FileUtils.getPicRotate(imageFile.getAbsolutePath()));
        } catch (IOException e) {
            e.printStackTrace();
            file=imageFile;
        }
        mImageFile=file;

    }
    @Override
    protected void initView() {
        // Requests the permissions with request code 0; the prompt text is shown to the user
        // before the system dialogs.
        EasyPermissionUtil.requestAllPermissions(this,"软件将申请必要的权限，请点击确定",0);

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.back,R.id.add_pic,R.id.submit_suggestion})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                defFinish();
                break;
            case R.id.add_pic:
                openPicAlert();
                break;
            case R.id.submit_suggestion:
                // TextUtils.isEmpty is true for null or zero-length text only, so whitespace-only
                // text is still submitted.
                if (TextUtils.isEmpty(mEtSuggest.getText())){
                    showShortToast("内容不能为空");
                }else {
                    showProgress();
                    // Sends the text, the current mImageUrl and a fixed type string; the result
                    // arrives in onSuggestionBackSuccess, onSuggestionBackError or onNetError.
                    suggestionBackModel.submitSuggestion(mEtSuggest.getText().toString(),mImageUrl,"teacherDoSuggestion",this,this);
                }


                break;
        }
    }

    @Override
    public void onSuggestionBackSuccess(BaseBean baseBean) {
        cancelProgress();
        showShortToast("提交成功");
        // Closes the screen only after the server has accepted the suggestion.
        defFinish();
    }

    @Override
    public void onSuggestionBackError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onGetOssTokenSuccess(TokenBean tokenBean) {
        // The file name is the upload key, and onUploadSuccess builds the URL from the same name,
        // so the two must stay in step. The three credentials come from the token response.
        ossTokenModel.uploadImage(this, mImageFile.getName(), mImageFile.getAbsolutePath(),
                tokenBean.getValues().getCredentials().getAccessKeyId(),
                tokenBean.getValues().getCredentials().getAccessKeySecret(),
                tokenBean.getValues().getCredentials().getSecurityToken(),
                "http://oss-cn-qingdao.aliyuncs.com",
                "exam-production",
                this);
    }

    @Override
    public void onGetOssTokenError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onUploadSuccess() {
        // URL is the bucket host followed by the uploaded file name.
        mImageUrl="http://exam-production.oss-cn-qingdao.aliyuncs.com/"+mImageFile.getName();
        // Image loading is posted to the UI thread so it touches the ImageView on the main thread
        // whichever thread delivers the upload callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlideUtil.loadImage(BrotherSuggestionBackActivity.this,mImageFile,mIvAdd);
            }
        });
        cancelProgress();
    }

    /**
     * mImageUrl keeps its previous value here.
     */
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
