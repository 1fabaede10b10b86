/*
 * Shows and edits the profile held in MyApplication.userInfo: name, brief and head picture.
 * initData loads the profile through BrotherInfoModel, and onGetUserInfoSuccess copies its fields
 * into MyApplication.userInfo, from which refreshUI renders them. A head-picture change runs as a
 * chain of callbacks. The bitmap callback stores the file in mImageFile and asks for an upload
 * token. The token success uploads the file, upload success sends the resulting URL to
 * updateHeadPic, and that success stores the URL locally and refreshes. Name and brief are edited
 * in ChangeInfoActivity and come back through onActivityResult. Every error callback hides the
 * progress dialog and shows a toast.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.base.MyApplication;
import com.zendario.kaoxuebang.bean.BaseBean;
import com.zendario.kaoxuebang.bean.BrotherInfoBean;
import com.zendario.kaoxuebang.bean.TokenBean;
import com.zendario.kaoxuebang.iview.view.CircleImageView;
import com.zendario.kaoxuebang.model.BrotherInfoModel;
import com.zendario.kaoxuebang.model.OssTokenModel;
import com.zendario.kaoxuebang.model.impl.BrotherInfoModelImpl;
import com.zendario.kaoxuebang.model.impl.OssTokenModelImpl;
import com.zendario.kaoxuebang.utils.EasyPermissionUtil;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;
import com.zendario.kaoxuebang.utils.GlideUtil;

import java.io.File;

public class BrotherInfoActivity extends BaseActivity implements BrotherInfoModel.OnBrotherInfoListener,OssTokenModel.OnOssListener{
    /**
     * Extra key telling ChangeInfoActivity which field to edit. Its value is BROTHER_NAME_KEY or
     * BRIEF_KEY, and those two also serve as the keys of the returned text.
     */
    public static final String TYPE_KEY="info_type";
    public static final String BROTHER_NAME_KEY="brother_name";
    public static final String BRIEF_KEY="brother_brief";
    /**
     * These values are compared against the result code in onActivityResult, so the child must
     * finish with 14 for a name or 15 for a brief.
     */
    public static final int BROTHER_NAME_REQUEST_CODE=14;
    public static final int BROTHER_BRIEF_REQUEST_CODE=15;
    @BindView(R.id.tv_nickname)
    TextView mTvName;
    @BindView(R.id.tv_introduction)
    TextView mTvBrief;
    @BindView(R.id.head_pic)
    CircleImageView mHeadPic;
    BrotherInfoModel brotherInfoModel;
    OssTokenModel ossTokenModel;
    /**
     * Picked image file shared by the upload chain. Its name is both the storage object key and
     * the tail of the stored URL, so it must stay set from the bitmap callback until
     * onUpdateHeadPicSuccess.
     */
    File mImageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_brother_info);
    }

    @Override
    protected void initData() {
        brotherInfoModel=new BrotherInfoModelImpl();
        ossTokenModel =new OssTokenModelImpl();
        // Passes this activity as the listener, so the profile arrives in onGetUserInfoSuccess or
        // onGetUserInfoError.
        brotherInfoModel.getUserInfo(this,this);
        setOnBitmapListener(new OnBitmapListener() {
            @Override
            public void callback(Bitmap bitmap, File file) {
                // The progress dialog stays up across the token fetch, the upload and the
                // head-picture update. refreshUI or an error callback hides it.
                showProgress();
                mImageFile = file;
                ossTokenModel.getOssToken(BrotherInfoActivity.this,BrotherInfoActivity.this);
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    protected void initView() {
        // Requests all permissions with a confirmation prompt, using request code 0.
        EasyPermissionUtil.requestAllPermissions(this,"软件将申请必要的权限，请点击确定",0);
    }

    @Override
    protected void initListener() {
    }

    private void openChangeActivity(String key){
        Intent intent=new Intent();
        intent.putExtra(TYPE_KEY,key);
        // Started for a result so that the edited text returns through onActivityResult.
        openActivityForResult(ChangeInfoActivity.class,intent);
    }

    @OnClick({R.id.back,R.id.rl_head_pic,R.id.rl_change_name,R.id.rl_brother_info})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                defFinish();
                break;
            case R.id.rl_head_pic:
                openPicAlert();
                break;
            case R.id.rl_change_name:
                openChangeActivity(BROTHER_NAME_KEY);
                break;
            case R.id.rl_brother_info:
                openChangeActivity(BRIEF_KEY);
                break;
            default:break;
        }
    }

    //刷新UI
    private void refreshUI(){
        // Reads from MyApplication.userInfo rather than from a bean, so it shows whatever the
        // latest success callback stored there.
        mTvName.setText(MyApplication.userInfo.getBrotherName());
        mTvBrief.setText(MyApplication.userInfo.getBrotherBrief());
        GlideUtil.loadImage(this,MyApplication.userInfo.getBrotherHeadPicUrl(), mHeadPic);
        cancelProgress();
    }

    @Override
    public void onGetUserInfoSuccess(BrotherInfoBean brotherInfoBean) {
        // A null bean leaves userInfo and the screen unchanged.
        if (brotherInfoBean!=null){
            MyApplication.userInfo.setBrotherName(brotherInfoBean.getValues().getInfo().getTeacher_name());
            MyApplication.userInfo.setBrotherHeadPicUrl(brotherInfoBean.getValues().getInfo().getPortrait());
            MyApplication.userInfo.setBrotherBrief(brotherInfoBean.getValues().getInfo().getBrief());
            refreshUI();
        }
    }

    @Override
    public void onGetUserInfoError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onUpdateHeadPicSuccess(BaseBean baseBean) {
        // The URL is built locally from the same base address and file name used for the upload,
        // not read from baseBean. For example, a file photo.jpg ends up as the base address
        // followed by photo.jpg.
        MyApplication.userInfo.setBrotherHeadPicUrl("http://exam-production.oss-cn-qingdao.aliyuncs.com/"+mImageFile.getName());
        refreshUI();
    }

    @Override
    public void onUpdateHeadPicError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onUpdateNameSuccess(BaseBean baseBean) {
        // Re-reads the name from MyApplication.userInfo rather than from baseBean.
        mTvName.setText(MyApplication.userInfo.getBrotherName());
        cancelProgress();
    }

    @Override
    public void onUpdateNameError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onUpdateBriefSuccess(BaseBean baseBean) {
        mTvBrief.setText(MyApplication.userInfo.getBrotherBrief());
        cancelProgress();
    }

    @Override
    public void onUpdateBriefError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onGetOssTokenSuccess(TokenBean tokenBean) {
        // Uploads mImageFile under its own file name as the object key. It uses the temporary
        // credentials from the token plus a fixed endpoint and bucket, and the result arrives in
        // onUploadSuccess or onUploadError.
        ossTokenModel.uploadImage(this,
                mImageFile.getName(),mImageFile.getAbsolutePath(),
                tokenBean.getValues().getCredentials().getAccessKeyId(),
                tokenBean.getValues().getCredentials().getAccessKeySecret(),
                tokenBean.getValues().getCredentials().getSecurityToken(),
                "http://oss-cn-qingdao.aliyuncs.com","exam-production",BrotherInfoActivity.this);
    }

    @Override
    public void onGetOssTokenError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onUploadSuccess() {
        // After the upload, the object's public URL is sent to the server, and the reply lands in
        // onUpdateHeadPicSuccess or onUpdateHeadPicError.
        updateHeadPic("http://exam-production.oss-cn-qingdao.aliyuncs.com/"+mImageFile.getName());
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
        // Dispatches on the result code. Code 14 carries the new name under BROTHER_NAME_KEY and
        // 15 the new brief under BRIEF_KEY; any other code, such as a cancel, does nothing.
        switch (resultCode){
            case BROTHER_NAME_REQUEST_CODE:
                updateName(data.getStringExtra(BROTHER_NAME_KEY));
                break;
            case BROTHER_BRIEF_REQUEST_CODE:
                updateBrief(data.getStringExtra(BRIEF_KEY));
                break;
            default:break;
        }
    }

    private void updateName(String name){
        // Progress is shown here and hidden by onUpdateNameSuccess or onUpdateNameError.
        showProgress();
        brotherInfoModel.updateName(this,name,BrotherInfoActivity.this);
    }

    private void updateBrief(String brief){
        showProgress();
        brotherInfoModel.updateBrief(this,brief,BrotherInfoActivity.this);
    }

    private void updateHeadPic(String picUrl){
        // No progress call here, because the dialog shown in the bitmap callback is still up.
        brotherInfoModel.updateHeadPic(this,picUrl,BrotherInfoActivity.this);
    }
}
