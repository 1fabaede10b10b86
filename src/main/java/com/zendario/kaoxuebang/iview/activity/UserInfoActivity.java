/*
 * Shows and edits the signed-in user's profile: nickname, school, profession and head picture.
 * initData loads the profile through UserInfoModel and registers a bitmap listener. A picked image
 * is kept in mImageFile, an OSS token is fetched, the file is uploaded under its own name, and the
 * resulting URL is sent to the server with updateHeadPic. Nickname and profession are edited on
 * ChangeInfoActivity and school on SchoolListActivity, and the returned values go back to the
 * server through UserInfoModel. MyApplication.userInfo is the shared profile that the callbacks
 * read to refresh the labels, and a progress indicator stays up until the success or error
 * callback that ends each change.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.base.MyApplication;
import com.zendario.kaoxuebang.bean.BaseBean;
import com.zendario.kaoxuebang.bean.TokenBean;
import com.zendario.kaoxuebang.bean.UserInfoBean;
import com.zendario.kaoxuebang.iview.view.CircleImageView;
import com.zendario.kaoxuebang.model.OssTokenModel;
import com.zendario.kaoxuebang.model.UserInfoModel;
import com.zendario.kaoxuebang.model.impl.OssTokenModelImpl;
import com.zendario.kaoxuebang.model.impl.UserInfoModelImpl;
import com.zendario.kaoxuebang.utils.EasyPermissionUtil;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;
import com.zendario.kaoxuebang.utils.GlideUtil;
import com.zendario.kaoxuebang.utils.LogUtil;

import java.io.File;

/**
 * The activity is the listener for both models, so every network result arrives through the
 * callback methods below.
 */
public class UserInfoActivity extends BaseActivity implements UserInfoModel.OnUserInfoListener,
        OssTokenModel.OnOssListener {
    @BindView(R.id.head_pic)
    CircleImageView mHeadPic;
    @BindView(R.id.tv_nickname)
    TextView mTvName;
    @BindView(R.id.tv_school)
    TextView mTvScool;
    @BindView(R.id.tv_profession)
    TextView mTvProfession;
    UserInfoModel userInfoModel;
    OssTokenModel ossTokenModel;
    /**
     * The image picked for the head picture is set in the bitmap callback and read later by the
     * token, upload and update callbacks to build the object key and URL, so it must be set before
     * getOssToken is called.
     */
    File mImageFile;

    /**
     * TYPE_KEY tells the editor screen which field to edit, the other *_KEY extras carry edited
     * values back, and the *_REQUEST_CODE values are compared with the result code in
     * onActivityResult.
     */
    public static final String TYPE_KEY = "info_type";
    public static final String NICKNAME_KEY = "nickname";
    public static final String PROFESSION_KEY = "profession";
    public static final int NICKNAME_REQUEST_CODE = 11;
    public static final int PROFESSION_REQUEST_CODE = 13;
    public static final String SCHOOL_KEY = "school";
    public static final String SCHOOL_ID_KEY = "school_id";
    public static final int SCHOOL_REQUEST_CODE = 12;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_user_info);
    }

    @Override
    protected void initData() {
        userInfoModel = new UserInfoModelImpl();
        ossTokenModel = new OssTokenModelImpl();
        // Results come back in onGetUserInfoSuccess or onGetUserInfoError.
        userInfoModel.getUserInfo(this, this);
        setOnBitmapListener(new OnBitmapListener() {
            @Override
            public void callback(Bitmap bitmap, File file) {
                // Progress stays visible across the token fetch, upload and profile update, and is
                // cancelled by onUpdateHeadPicSuccess or by any of the error callbacks on that
                // path.
                showProgress();
                LogUtil.d(file.getAbsolutePath());
                LogUtil.d(file.getName());
                mImageFile = file;
                // Only the token is requested here; the upload itself starts in
                // onGetOssTokenSuccess once credentials arrive.
                ossTokenModel.getOssToken(UserInfoActivity.this,UserInfoActivity.this);
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    protected void initView() {
        // Asks for the app's permissions with request code 0 each time the view is set up.
        EasyPermissionUtil.requestAllPermissions(this, "软件将申请必要的权限，请点击确定", 0);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Nickname and profession share one editor screen, and the string in TYPE_KEY tells it which
     * field is being changed.
     */
    private void openChangeActivity(String key){
        Intent intent = new Intent();
        intent.putExtra(TYPE_KEY,key);
        openActivityForResult(ChangeInfoActivity.class,intent);
    }

    @OnClick({R.id.back,R.id.rl_head_pic,R.id.rl_change_name,R.id.rl_change_school,R.id.rl_change_profession})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                defFinish();
                break;
            case R.id.rl_head_pic:
                openPicAlert();
                break;
            case R.id.rl_change_name:
                openChangeActivity(NICKNAME_KEY);
                break;
            case R.id.rl_change_profession:
                openChangeActivity(PROFESSION_KEY);
                break;
            case R.id.rl_change_school:
                // The school picker gets the current school name rather than a type key.
                Intent intent = new Intent();
                intent.putExtra(SCHOOL_KEY,MyApplication.userInfo.getSchoolName());
                openActivityForResult(SchoolListActivity.class,intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoBean userInfoBean) {
        // Only school id, school name and profession are copied from the response; the nickname
        // and head picture URL shown come from whatever MyApplication.userInfo already holds.
        if(userInfoBean!=null){
            MyApplication.userInfo.setSchoolId(userInfoBean.getValues().getSchool_id());
            MyApplication.userInfo.setSchoolName(userInfoBean.getValues().getSchool_name());
            MyApplication.userInfo.setProfession(userInfoBean.getValues().getMajor());
            mTvName.setText(MyApplication.userInfo.getUserName());
            mTvScool.setText(MyApplication.userInfo.getSchoolName());
            mTvProfession.setText(MyApplication.userInfo.getProfession());
            GlideUtil.loadImage(this, MyApplication.userInfo.getHeadPicUrl(), mHeadPic);
        }
    }

    @Override
    public void onGetUserInfoError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onUpdateHeadPicSuccess(BaseBean baseBean) {
        // Rebuilds the same URL that onUploadSuccess sent, the media prefix plus the file name, so
        // a file a.png becomes prefix + "a.png".
        MyApplication.userInfo.setHeadPicUrl("http://media.example/"+mImageFile.getName());
        GlideUtil.loadImage(this, MyApplication.userInfo.getHeadPicUrl(), mHeadPic);
        cancelProgress();
    }

    @Override
    public void onUpdateHeadPicError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onUpdateNameSuccess(BaseBean baseBean) {
        // The label shows whatever name userInfo holds; nothing is read from baseBean.
        if(MyApplication.userInfo!=null){
            mTvName.setText(MyApplication.userInfo.getUserName());
        }
        cancelProgress();
    }

    @Override
    public void onUpdateNameError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onUpdateSchoolSuccess(BaseBean baseBean) {
        if(MyApplication.userInfo!=null){
            mTvScool.setText(MyApplication.userInfo.getSchoolName());
        }
        cancelProgress();
    }

    @Override
    public void onUpdateSchoolError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onUpdateProfessionSuccess(BaseBean baseBean) {
        if(MyApplication.userInfo!=null){
            mTvProfession.setText(MyApplication.userInfo.getProfession());
        }
        cancelProgress();
    }

    @Override
    public void onUpdateProfessionError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onGetOssTokenSuccess(TokenBean tokenBean) {
        // The file name becomes the object key, and the three temporary credentials from the token
        // response are passed with a fixed endpoint and bucket. The outcome returns through
        // onUploadSuccess or onUploadError.
        ossTokenModel.uploadImage(this,mImageFile.getName(),mImageFile.getAbsolutePath(),tokenBean.getValues().getCredentials().getAccessKeyId(),
                tokenBean.getValues().getCredentials().getAccessKeySecret(),tokenBean.getValues().getCredentials().getSecurityToken(),
                "http://oss-cn-qingdao.aliyuncs.com","exam-production",this);
    }

    @Override
    public void onGetOssTokenError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onUploadSuccess() {
        // The file is stored, and the URL is now saved on the server; progress is still showing
        // from the bitmap callback.
        updateHeadPic("http://media.example/"+mImageFile.getName());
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branches on resultCode, not requestCode, so the child screen must finish with a
        // result code equal to one of the *_REQUEST_CODE values. Any other code, including a
        // cancel, falls to default and nothing is sent.
        switch (resultCode){
            case NICKNAME_REQUEST_CODE:
                updateName(data.getStringExtra(NICKNAME_KEY));
                break;
            case SCHOOL_REQUEST_CODE:
                updateSchool(data.getStringExtra(SCHOOL_KEY),data.getStringExtra(SCHOOL_ID_KEY));
                break;
            case PROFESSION_REQUEST_CODE:
                updateProfession(data.getStringExtra(PROFESSION_KEY));
                break;
            default:
                break;
        }
    }

    private void updateName(String data){
        showProgress();
        userInfoModel.updateName(this,data,this);
    }

    private void updateSchool(String name,String id){
        showProgress();
        // Name and id go into the shared profile before the request, so onUpdateSchoolSuccess can
        // show the new name, while only the id is sent to the server.
        MyApplication.userInfo.setSchoolName(name);
        MyApplication.userInfo.setSchoolId(id);
        userInfoModel.updateSchool(this,id,this);
    }

    private void updateProfession(String data){
        showProgress();
        userInfoModel.updateProfession(this,data,this);
    }

    /**
     * There is no showProgress call here, because the head picture flow already showed it in the
     * bitmap callback.
     */
    private void updateHeadPic(String url){
        userInfoModel.updateHeadPic(this,url,this);
    }

    /**
     * Builds an OSS client from temporary STS credentials and uploads the file asynchronously
     * under fileName in bucketName. On success it sends the same head picture URL as
     * onUploadSuccess, and on failure it only logs the client or service error.
     */
    private void upLoadImage(String fileName,String filePath,String key,String secrect,String token,String endpoint,String bucketName){
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(key,secrect,token);

       // 设置网络参数
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

       // 创建OSSClient实例
        OSS oss = new OSSClient(MyApplication.getContext()/*应用程序上下文*/, endpoint, credentialProvider, conf);

       // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, fileName, filePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
      // 异步上传
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                LogUtil.e("===" + result.getETag());
                LogUtil.e("===" + result.getServerCallbackReturnBody());
                LogUtil.e("上传成功");
                updateHeadPic("http://media.example/"+mImageFile.getName());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
               if (clientExcepion != null) {
                 // 本地异常如网络异常等
                   clientExcepion.printStackTrace();
               }
              if (serviceException != null) {
                  // 服务异常
                  Log.e("ErrorCode", serviceException.getErrorCode());
                  Log.e("RequestId", serviceException.getRequestId());
                  Log.e("HostId", serviceException.getHostId());
                   Log.e("RawMessage", serviceException.getRawMessage());
               }
                }
         });
    }
}
