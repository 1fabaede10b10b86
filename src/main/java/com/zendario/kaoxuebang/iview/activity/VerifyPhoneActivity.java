/*
 * Second login step: the user enters a phone number, asks for an SMS code and logs in with it,
 * together with the openid handed over by the previous screen. VerifyPhoneModel makes the network
 * calls and reports back through the OnLoginListener callbacks. A successful send starts a
 * 60-second countdown that makes the code link unclickable. A successful login stores three tokens
 * in preferences and opens MainActivity, and the login button is enabled or disabled to follow the
 * agreement checkbox.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.base.MyApplication;
import com.zendario.kaoxuebang.bean.BaseBean;
import com.zendario.kaoxuebang.bean.LoginBean;
import com.zendario.kaoxuebang.model.VerifyPhoneModel;
import com.zendario.kaoxuebang.model.impl.VerifyPhoneModelImpl;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;
import com.zendario.kaoxuebang.utils.PreferenceUtils;

public class VerifyPhoneActivity extends BaseActivity implements VerifyPhoneModel.OnLoginListener{
    @BindView(R.id.btn_login)
    Button mLogin;
    @BindView(R.id.get_verification)
    TextView mTvGetVerf;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_verification)
    EditText mEtVerification;
    @BindView(R.id.cb_user_agreement)
    CheckBox mCbAgreement;
    VerifyPhoneModel verifyPhoneModel;
    /**
     * 60 000 ms in total with 1 000 ms ticks; it is created with the activity but started only
     * after a code is sent.
     */
    MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60*1000,1000);
    String openId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_verify_phone);
    }

    @Override
    protected void initData() {
        // The openid comes from the previous screen's bundle under "openid" and is sent with both
        // the code request and the login.
        openId = getPrevIntentBundle().getString("openid");
        verifyPhoneModel = new VerifyPhoneModelImpl();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        mCbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mLogin.setEnabled(true);
                    mLogin.setTextColor(getResources().getColor(R.color.white));
                    mLogin.setBackgroundResource(R.drawable.button_green_bg);
                }else{
                    mLogin.setEnabled(false);
                    mLogin.setTextColor(getResources().getColor(R.color.textcolor2));
                    mLogin.setBackgroundResource(R.drawable.button_gray_bg);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back exits the whole app through MyApplication.exit(), and the key event is still passed
        // on to super.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            MyApplication.exit();
        }


        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSendMsgSuccess(BaseBean baseBean) {
        showShortToast("发送成功");
        // The countdown starts only after the server confirms the send, so a failed send leaves
        // the link clickable.
        myCountDownTimer.start();
    }

    @Override
    public void onSendMsgError(int code) {
        showShortToast("发送失败，请重试");
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        // The three tokens are saved under fixed preference keys before MainActivity opens.
        PreferenceUtils.setPrefString("token",loginBean.getValues().getToken());
        PreferenceUtils.setPrefString("em_token",loginBean.getValues().getEasemob_token());
        PreferenceUtils.setPrefString("em_teacher_token",loginBean.getValues().getEasemob_teacher_token());
        openActivity(MainActivity.class);
    }

    @Override
    public void onLoginError(String msg, int code) {
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onNetError(String msg) {
        showShortToast("网络错误，请稍后再试");
    }

    @OnClick({R.id.get_verification,R.id.btn_login,R.id.tv_agreement})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.get_verification:
                getVerf();
                break;
            case R.id.btn_login:
                checkEdit();
                break;
            case R.id.tv_agreement:
                openActivity(ArgumentActivity.class);
                break;
            default:
                break;
        }
    }

    private void getVerf(){
        // Only emptiness is checked; the phone number's format is not.
        if(TextUtils.isEmpty(mEtPhoneNum.getText())){
            showShortToast("请填写手机号");
        }else{
            verifyPhoneModel.getVerification(openId,mEtPhoneNum.getText().toString(),this,this);
        }
    }

    private void checkEdit(){
        if(TextUtils.isEmpty(mEtPhoneNum.getText())){
            showShortToast("手机号码不能为空");
        }else if(TextUtils.isEmpty(mEtVerification.getText())){
            showShortToast("验证码不能为空");
        }else{
            // MyApplication.clientId is sent along with the openid, phone number and code.
            verifyPhoneModel.userLogin(openId,mEtPhoneNum.getText().toString(),mEtVerification.getText().toString(),
                    MyApplication.clientId,this,this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, so it no longer updates this screen once it is gone.
        myCountDownTimer.cancel();
    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetVerf.setClickable(false);
            // Integer division drops the fraction, so 59 400 ms left shows "(59s)".
            mTvGetVerf.setText("("+millisUntilFinished/1000+"s)");
            mTvGetVerf.setTextColor(getResources().getColor(R.color.textcolor3));
        }

        @Override
        public void onFinish() {
            // Restores the link text, colour and clickability once the 60 seconds are up.
            mTvGetVerf.setText("获取验证码");
            mTvGetVerf.setClickable(true);
            mTvGetVerf.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }
}
