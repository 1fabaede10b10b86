/*
 * Chooses the screen contents from MyApplication.userInfo.getStatus(). Status -1 shows the
 * register background, a not-yet-applied notice and the register button. Status 0 shows the
 * waiting background and an under-review notice, and hides the button. Any other status leaves the
 * layout defaults. The register button opens PerfectInfoActivity and finishes this screen.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.base.MyApplication;

public class BrotherRegisterActivity extends BaseActivity{
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.btn_brother_register)
    Button mBtnRegister;
    @BindView(R.id.logo_bg)
    ImageView mIvBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_brother_register);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The status is read once in initView, so a change while this screen is open is not shown.
        switch (MyApplication.userInfo.getStatus()){
            case -1:
                mIvBg.setBackgroundResource(R.drawable.brother_register_bg);
                mTvNotice.setText("您还未申请加入考学帮师兄");
                mBtnRegister.setVisibility(View.VISIBLE);
                break;
            case 0:
                mIvBg.setBackgroundResource(R.drawable.brother_wait_bg);
                mTvNotice.setText("您的申请正在审核中…");
                mBtnRegister.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.back,R.id.btn_brother_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                defFinish();
                break;
            case R.id.btn_brother_register:
                openActivity(PerfectInfoActivity.class);
                // Because this screen finishes after opening PerfectInfoActivity, back from there
                // does not return here.
                defFinish();
                break;
            default:
                break;
        }
    }
}
