/*
 * Edits one profile field, chosen by the "info_type" string extra. initView sets the title and
 * hint and prefills the box from MyApplication.userInfo. On confirm, checkEdit rejects empty text
 * and writes the new value into userInfo. It also puts the value into a result Intent under a key
 * equal to the type. It then finishes with a result code per field, taken from UserInfoActivity or
 * BrotherInfoActivity. Other screens read the shared userInfo, so they see the new value without
 * reading the Intent.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.base.MyApplication;
import com.zendario.kaoxuebang.utils.LogUtil;

public class ChangeInfoActivity extends BaseActivity {
    @BindView(R.id.et_change)
    EditText mEtChange;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Holds the "info_type" extra. Both switches compare against nickname, school, profession,
     * brother_name and brother_brief; any other value sets nothing and never finishes.
     */
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_change_info);
    }

    @Override
    protected void initData() {
        // The switch in initView needs this to be non-null: switching on a null String throws
        // NullPointerException.
        type=getPrevIntent().getStringExtra("info_type");
        LogUtil.d(type);
    }

    @Override
    protected void initView() {
        switch (type){
            case "nickname":
                mTvTitle.setText("昵称");
                mEtChange.setHint("请输入新的昵称");
                // The prefill comes from the shared user info, not from the Intent, so it shows
                // the last value stored in memory.
                mEtChange.setText(MyApplication.userInfo.getUserName());
                break;
            case "school":

                break;
            case "profession":
                mTvTitle.setText("专业");
                mEtChange.setHint("请输入新的专业");
                mEtChange.setText(MyApplication.userInfo.getProfession());
                break;
            case "brother_name":
                mTvTitle.setText("姓名");
                mEtChange.setHint("请输入新的姓名");
                mEtChange.setText(MyApplication.userInfo.getBrotherName());
                break;
            case "brother_brief":
                //动态修改高度
                ViewGroup.LayoutParams layoutParams = mEtChange.getLayoutParams();
                layoutParams.height = 400;
                mEtChange.setLayoutParams(layoutParams);
                // Gravity TOP makes the multi-line brief text and hint start at the top edge
                // instead of the vertical centre.
                mEtChange.setGravity(Gravity.TOP);
                mTvTitle.setText("个人简介");
                mEtChange.setHint("写上你的优势哦（字数要求30字内）");
                mEtChange.setText(MyApplication.userInfo.getBrotherBrief());
                break;
        }
    }

    @Override
    protected void initListener() {

    }
    private void checkEdit(){
        // Only null or zero-length text is rejected; spaces alone pass and are saved.
        if (TextUtils.isEmpty(mEtChange.getText())) {
            showShortToast("填写内容不能为空");

        } else {
            // Each case stores the value in the shared user info and in the returned Intent before
            // finishing. The caller tells the fields apart by result code.
            Intent data = new Intent();
            switch (type) {
                case "nickname":
                    data.putExtra("nickname",mEtChange.getText().toString());
                    MyApplication.userInfo.setUserName(mEtChange.getText().toString());
                    // The result code doubles as the field identifier for the caller, so each code
                    // must differ from the others handled by the same caller.
                    defFinishWithCode(data,UserInfoActivity.NICKNAME_REQUEST_CODE);
                    break;
                case "school":


                    break;
                case "profession":
                    data.putExtra("profession",mEtChange.getText().toString());
                    MyApplication.userInfo.setProfession(mEtChange.getText().toString());
                    defFinishWithCode(data,UserInfoActivity.PROFESSION_REQUEST_CODE);
                    break;
                case "brother_name":
                    data.putExtra("brother_name",mEtChange.getText().toString());
                    MyApplication.userInfo.setBrotherName(mEtChange.getText().toString());
                    // The brother fields use BrotherInfoActivity codes, so these two types are
                    // expected to be opened from that screen.
                    defFinishWithCode(data,BrotherInfoActivity.BROTHER_NAME_REQUEST_CODE);
                    break;
                case "brother_brief":
                    data.putExtra("brother_brief",mEtChange.getText().toString());
                    MyApplication.userInfo.setBrotherBrief(mEtChange.getText().toString());
                    defFinishWithCode(data,BrotherInfoActivity.BROTHER_BRIEF_REQUEST_CODE);
                    break;
            }
        }
    }
    @OnClick({R.id.back,R.id.sure_change})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                defFinish();
                break;
            case R.id.sure_change:
                checkEdit();

                break;
        }
    }

}
