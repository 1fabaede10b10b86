/*
 * Collects the profile a user submits for registration: name, college, profession, a brief
 * introduction, school, school year and three uploaded images. An image slot is picked by tapping;
 * its number goes into mImagePosition before the picker opens. The picker callback stores the file
 * and requests an OSS token. Token success uploads the file with the temporary credentials, and
 * upload success builds the image URL and stores it in the field for that slot. The school comes
 * back from SchoolListActivity through onActivityResult, and the year comes from getSchoolYear
 * followed by a selection dialog. checkData sends registerBrother only when every required value
 * is present. On success it marks the user's status, opens BrotherRegisterActivity and closes this
 * screen.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.base.BaseDialog;
import com.zendario.kaoxuebang.base.MyApplication;
import com.zendario.kaoxuebang.bean.BaseBean;
import com.zendario.kaoxuebang.bean.SchoolYearBean;
import com.zendario.kaoxuebang.bean.TokenBean;
import com.zendario.kaoxuebang.iview.fragment.SelectYearDialog;
import com.zendario.kaoxuebang.model.OssTokenModel;
import com.zendario.kaoxuebang.model.RegisterBrotherModel;
import com.zendario.kaoxuebang.model.impl.OssTokenModelImpl;
import com.zendario.kaoxuebang.model.impl.RegisterBrotherModelImpl;
import com.zendario.kaoxuebang.utils.EasyPermissionUtil;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;
import com.zendario.kaoxuebang.utils.GlideUtil;

import java.io.File;
import java.util.ArrayList;

public class PerfectInfoActivity extends BaseActivity implements RegisterBrotherModel.OnRegisterBrotherListener,OssTokenModel.OnOssListener {
    @BindView(R.id.tv_nickname)
    EditText mEtName;
    @BindView(R.id.tv_college_name)
    EditText mEtCollegeName;
    @BindView(R.id.tv_profession_name)
    EditText mEtProfessionName;
    @BindView(R.id.tv_introduction)
    EditText mEtBrief;

    @BindView(R.id.tv_school_name)
    TextView mTvSchoolName;

    @BindView(R.id.tv_school_date)
    TextView mTvSchoolDate;

    String mSchoolName;
    String mSchoolId;
    String mSchoolDate;

    @BindView(R.id.head_pic)
    ImageView mIvHeadPic;//头像
    @BindView(R.id.iv_student_card)
    ImageView mIvStudentCard;//学生证
    @BindView(R.id.iv_id_card)
    ImageView mIvIdCard;//身份证

    /**
     * File of the upload in progress; each new pick overwrites it, and the token, upload and
     * display steps all read it afterwards.
     */
    File mImageFile;
    OssTokenModel ossTokenModel;
    /**
     * Starts at -1, which matches no case in loadPicByPosition, so no view or URL changes until a
     * slot has been tapped.
     */
    int mImagePosition = -1;//标记选择的图片位置 1为头像 2为学生证 3为身份证

    File mHeadPicFile;
    File mStudentCardPicFile;
    File mIdCardPicFile;

    /**
     * mImageUrl holds the last uploaded URL. The three slot URLs stay empty until their own upload
     * succeeds, and checkData treats empty as missing.
     */
    String mImageUrl = "";
    String mHeadPicUrl = "";
    String mStudentCardPicUrl = "";
    String mIdCardPicUrl = "";

    RegisterBrotherModel registerBrotherModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_perfect_info);

    }

    @Override
    protected void initData() {
        ossTokenModel = new OssTokenModelImpl();
        registerBrotherModel = new RegisterBrotherModelImpl();

        // The picker callback starts the upload chain. A cancelled pick changes nothing, so the
        // slot keeps its earlier image and URL.
        setOnBitmapListener(new OnBitmapListener() {
            @Override
            public void callback(Bitmap bitmap, File file) {
                showProgress();
                mImageFile = file;
                // The indicator shown just above stays up through the asynchronous token and
                // upload steps until upload success or an error callback hides it.
                ossTokenModel.getOssToken(PerfectInfoActivity.this, PerfectInfoActivity.this);
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    protected void initView() {
        // Requests the permissions with request code 0 as soon as the view is set up, before any
        // image can be picked.
        EasyPermissionUtil.requestAllPermissions(this, "软件将申请必要的权限，请点击确定", 0);
    }

    @Override
    protected void initListener() {

    }
    @OnClick({R.id.back, R.id.rl_head_pic, R.id.rl_change_school_date, R.id.rl_change_school_name, R.id.iv_student_card, R.id.iv_id_card, R.id.rl_nickname, R.id.submit_brother_info})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                defFinish();
                break;
            case R.id.rl_head_pic:
                openUplaodImage(1);
                break;
            case R.id.rl_change_school_date:
                // The indicator is hidden in onGetSchoolYearSuccess or onGetSchoolYearError.
                showProgress();
                registerBrotherModel.getSchoolYear(this,this);
                break;
            case R.id.rl_change_school_name:
                Intent intent = new Intent();
                // Sends the current school name so the list screen can show it; it is null until a
                // school has been chosen once.
                intent.putExtra("school",mSchoolName);
                openActivityForResult(SchoolListActivity.class,intent);
                break;
            case R.id.iv_student_card:
                openUplaodImage(2);
                break;
            case R.id.iv_id_card:
                openUplaodImage(3);
                break;
            case R.id.submit_brother_info:
                checkData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only SCHOOL_REQUEST_CODE from SchoolListActivity is handled; it carries the chosen school
        // name and id. Any other code, such as leaving the list with cancel, keeps the current
        // school.
        switch (resultCode) {
            case UserInfoActivity.SCHOOL_REQUEST_CODE:
                mSchoolName = data.getStringExtra("school");
                mSchoolId = data.getStringExtra("school_id");
                changeSchoolName();
                break;
        }

    }

    /**
     * The string the dialog returns becomes mSchoolDate, which is later sent as the school year in
     * registerBrother.
     */
    private void openYearDialog(ArrayList<String> list) {
        SelectYearDialog selectYearDialog = new SelectYearDialog(list);
        selectYearDialog.setOnDialogListener(new BaseDialog.OnDialogListener() {
            @Override
            public void onBackMsg(String msg) {
                mSchoolDate = msg;
                changeSchoolDate();
            }
        });
        selectYearDialog.show(getFragmentManager(), "SelectYearDialog");
    }

    private void checkData() {
        // All three image URLs and the name, college and profession fields must be non-empty. Both
        // picker labels must also differ from the placeholder text they are compared with. The
        // brief introduction is optional. For example, with everything filled in but the ID card
        // upload not yet done, mIdCardPicUrl is "" and only the toast appears.
        if (!TextUtils.isEmpty(mHeadPicUrl) && !TextUtils.isEmpty(mStudentCardPicUrl) && !TextUtils.isEmpty(mIdCardPicUrl)
                && !TextUtils.isEmpty(mEtName.getText().toString()) && !TextUtils.isEmpty(mEtCollegeName.getText().toString())
                && !TextUtils.isEmpty(mEtProfessionName.getText().toString()) && !mTvSchoolName.getText().toString()
                .equals("请选择") && !mTvSchoolDate.getText().toString().equals("请选择")) {
            showProgress();
            // Argument order: name, head picture URL, school id, college, profession, brief,
            // school year, ID card URL, student card URL. The two card URLs come in the reverse of
            // their field order.
            registerBrotherModel.registerBrother(this, mEtName.getText().toString(), mHeadPicUrl, mSchoolId, mEtCollegeName
                            .getText()
                            .toString(), mEtProfessionName.getText().toString(), mEtBrief.getText().toString(),
                    mSchoolDate,
                    mIdCardPicUrl, mStudentCardPicUrl, this);
        } else {
            showShortToast("请填写完整信息");
        }
    }

    /**
     * The slot must be recorded before the picker opens, because the asynchronous upload result is
     * later routed by this value.
     */
    private void openUplaodImage(int position) {
        mImagePosition = position;
        openPicAlert();
    }

    private void changeSchoolName() {
        mTvSchoolName.setText(mSchoolName);
        // Switching to textcolor2 marks the label as a chosen value rather than the placeholder.
        mTvSchoolName.setTextColor(getResources().getColor(R.color.textcolor2));
    }

    private void changeSchoolDate() {
        mTvSchoolDate.setText(mSchoolDate);
        mTvSchoolDate.setTextColor(getResources().getColor(R.color.textcolor2));
    }

    private void loadPicByPosition() {
        // Posts the view and field update to the UI thread, whichever thread the upload callback
        // arrives on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (mImagePosition) {
                    case 1:
                        GlideUtil.loadImage(PerfectInfoActivity.this, mImageFile, mIvHeadPic);
                        // mImageUrl is copied into the slot only here, after a successful upload,
                        // so a failed upload leaves the slot's previous URL in place.
                        mHeadPicUrl = mImageUrl;
                        break;
                    case 2:
                        GlideUtil.loadImage(PerfectInfoActivity.this, mImageFile, mIvStudentCard);
                        mStudentCardPicUrl = mImageUrl;
                        break;
                    case 3:
                        GlideUtil.loadImage(PerfectInfoActivity.this, mImageFile, mIvIdCard);
                        mIdCardPicUrl = mImageUrl;
                        break;
                }
            }
        });
    }

    @Override
    public void onRegisterBrotherSuccess(BaseBean baseBean) {
        showShortToast("提交成功");
        // Updates the shared in-memory user info before leaving, so other screens read the new
        // status.
        MyApplication.userInfo.setStatus(0);
        cancelProgress();
        // The next screen is opened before this one finishes, so Back from it does not return to
        // the filled form.
        openActivity(BrotherRegisterActivity.class);
        defFinish();
    }

    @Override
    public void onRegisterBrotherError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onGetSchoolYearSuccess(SchoolYearBean schoolYearBean) {
        if (schoolYearBean != null){
            // A null bean opens no dialog, but the indicator is still hidden below.
            openYearDialog(schoolYearBean.getValues().getList());
        }
        cancelProgress();
    }

    @Override
    public void onGetSchoolYearError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onNetError(String msg) {
        cancelProgress();
        showShortToast(msg);
    }

    @Override
    public void onGetOssTokenSuccess(TokenBean tokenBean) {
        // The object is uploaded under the file's own name, with the token's access key id, secret
        // and security token and a fixed endpoint and bucket.
        ossTokenModel.uploadImage(this, mImageFile.getName(), mImageFile.getAbsolutePath(),
                tokenBean.getValues().getCredentials().getAccessKeyId(), tokenBean.getValues().getCredentials()
                        .getAccessKeySecret(),
                tokenBean.getValues().getCredentials().getSecurityToken(), "http://oss-cn-qingdao.aliyuncs.com",
                "example-bucket",
                this);
    }

    @Override
    public void onGetOssTokenError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onUploadSuccess() {
        // The URL is a fixed prefix plus the same file name used as the upload key. A file named
        // a.jpg therefore yields the prefix followed by a.jpg.
        mImageUrl = "http://example-bucket.oss.example/" + mImageFile.getName();
        loadPicByPosition();
        cancelProgress();
    }

    @Override
    public void onUploadError() {
        // Keeps mImageUrl and the slot URLs unchanged, so the user can pick again.
        cancelProgress();
        showShortToast("上传失败");
    }
}
