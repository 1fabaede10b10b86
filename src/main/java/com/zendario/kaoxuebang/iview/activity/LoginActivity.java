/*
 * Runs a login screen with two routes: a phone number plus SMS code, and WeChat authorization.
 * Phone route: getVerf asks loginModel for a code, and onSendMsgSuccess starts a 60-second lock on
 * the code button; checkEdit then calls userLogin, and onLoginSuccess stores tokens and opens
 * MainActivity. WeChat route: wxLogin sends a SendAuth request, and the result comes back as a
 * WxEvent through EventBus on the main thread. onMessageEvent passes the code to
 * loginModel.wxLogin, and onWxLoginSuccess either sends the user to phone verification with the
 * openid or stores tokens like the phone route does. The login button is enabled or disabled from
 * the agreement checkbox's listener.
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
import com.zendario.kaoxuebang.bean.WxEvent;
import com.zendario.kaoxuebang.bean.WxLoginBean;
import com.zendario.kaoxuebang.model.LoginModel;
import com.zendario.kaoxuebang.model.impl.LoginModelImpl;
import com.zendario.kaoxuebang.utils.EasyPermissionUtil;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.PreferenceUtils;
import com.zendario.kaoxuebang.utils.SteepStatusBarUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements LoginModel.OnLoginListener {
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.get_verification)
    TextView mTvGetVerf;
    @BindView(R.id.et_verification)
    EditText mEtVerification;
    @BindView(R.id.cb_user_agreement)
    CheckBox mCbAgreement;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.btn_login)
    Button mLogin;
    LoginModel loginModel;
    /**
     * Runs for 60000 ms and ticks every 1000 ms; only onSendMsgSuccess starts it, so the code
     * button locks only after the server accepted the send request.
     */
    MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);// 总时长，间隔时间
    /**
     * Last WeChat authorization code passed to loginModel.wxLogin; it starts null, so the first
     * code received never equals it.
     */
    private String mWxCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SteepStatusBarUtils.setSteepStatusBar(this);
        binding(R.layout.activity_login);
        //权限获取
        EasyPermissionUtil.requestAllPermissions(this, "软件将申请必要的权限，请点击确定", 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a WxEvent posted while this activity is
        // stopped does not reach onMessageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        loginModel = new LoginModelImpl();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // Ties the login button to the agreement checkbox. Checking it enables the button with
        // white text on the green background; unchecking disables it and greys it out. The
        // button's look before the first toggle comes from the layout.
        mCbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mLogin.setEnabled(true);
                    mLogin.setTextColor(getResources().getColor(R.color.white));
                    mLogin.setBackgroundResource(R.drawable.button_green_bg);
                } else {
                    mLogin.setEnabled(false);
                    mLogin.setTextColor(getResources().getColor(R.color.textcolor3));
                    mLogin.setBackgroundResource(R.drawable.button_gray_bg);
                }
            }
        });
    }

    /**
     * 返回键退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The exit call runs before super.onKeyDown, so the default back-key handling still
            // follows it.
            MyApplication.exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 发送验证码成功回调
     */
    @Override
    public void onSendMsgSuccess(BaseBean baseBean) {
        showShortToast("发送成功");
        // The countdown begins only after a successful send; a failed send leaves the button
        // clickable for an immediate retry.
        myCountDownTimer.start();
    }

    /**
     * 发送验证码失败回调
     */
    @Override
    public void onSendMsgError(int code) {
        showShortToast("发送失败，请重试");
    }

    /**
     * 登录成功回调
     */
    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        // These three values go under the same keys that the WeChat branch of onWxLoginSuccess
        // uses, so later reads are the same whichever login route was taken.
        PreferenceUtils.setPrefString("token", loginBean.getValues().getToken());
        PreferenceUtils.setPrefString("em_token", loginBean.getValues().getEasemob_token());
        PreferenceUtils.setPrefString("em_teacher_token", loginBean.getValues().getEasemob_teacher_token());
        openActivity(MainActivity.class);
    }

    @Override
    public void onLoginError(String msg, int code) {
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    /**
     * 微信登录成功回调
     */
    @Override
    public void onWxLoginSuccess(WxLoginBean wxLoginbean) {
        cancelProgress();
        // When isNeed_login is true, no token is stored; the openid goes to VerifyPhoneActivity
        // under the key "openid" instead.
        if (wxLoginbean.getValues().isNeed_login()) {//判断是否绑定手机
            Bundle bundle = new Bundle();
            bundle.putString("openid", wxLoginbean.getValues().getOpenid());
            openActivity(VerifyPhoneActivity.class, bundle);
        } else {//微信登录
            PreferenceUtils.setPrefString("token", wxLoginbean.getValues().getToken());
            PreferenceUtils.setPrefString("em_token", wxLoginbean.getValues().getEasemob_token());
            PreferenceUtils.setPrefString("em_teacher_token", wxLoginbean.getValues().getEasemob_teacher_token());
            openActivity(MainActivity.class);
        }
        LogUtil.d(wxLoginbean.getValues().isNeed_login() + "===是否绑定手机");
    }

    @Override
    public void onWxLoginError(String msg, int code) {
        showShortToast(ErrorCodeUtil.judgeCode(code));
        cancelProgress();
    }

    /**
     * 联网失败回调
     */
    @Override
    public void onNetError(String msg) {
        cancelProgress();
        showShortToast("网络错误，请稍后再试");
    }

    @OnClick({R.id.get_verification, R.id.btn_login, R.id.tv_agreement, R.id.iv_wx_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_verification:
                getVerf();
                break;
            case R.id.btn_login:
                checkEdit();
                break;
            case R.id.tv_agreement:
                openActivity(ArgumentActivity.class);
                break;
            case R.id.iv_wx_login:
                wxLogin();
                break;
        }
    }

    /**
     * 微信登录，不是直接获取信息
     */
    private void wxLogin() {
        // Does nothing, not even a toast, when isWXAppInstalled returns false; otherwise the
        // result arrives later as a WxEvent handled by onMessageEvent.
        if (MyApplication.wxApi.isWXAppInstalled()) { //监测是否安装有微信
            //发送授权
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            MyApplication.wxApi.sendReq(req);
        }
    }


    /**
     * 获取验证码
     */
    private void getVerf() {
        //判断手机号是否为空并获取验证码
        if (TextUtils.isEmpty(mEtPhoneNum.getText())) {
            showShortToast("请填写手机号");
        } else {
            loginModel.getVerification(mEtPhoneNum.getText().toString(), this, this);
        }
    }

    /**
     * 检查输入的内容
     */
    private void checkEdit() {
        // Checks run in order, phone first and then code, so only the first empty field is
        // reported. Only emptiness is checked; both values are passed as typed, together with
        // MyApplication.clientId.
        if (TextUtils.isEmpty(mEtPhoneNum.getText())) {
            showShortToast("手机号码不能为空");
        } else if (TextUtils.isEmpty(mEtVerification.getText())) {
            showShortToast("验证码不能为空");
        } else {
            loginModel.userLogin(mEtPhoneNum.getText().toString(), mEtVerification.getText().toString(), MyApplication.clientId, this, this);
        }
    }

    /**
     * 微信回调处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxEvent event) {
        showProgress();
        // ERR_OK means the user granted authorization; any other value only shows a
        // toast.
        if (event.getErrorCode() == BaseResp.ErrCode.ERR_OK) {//授权成功
            LogUtil.d("code received");
            // A code equal to mWxCode is not sent again. Example: the first event carries code A
            // while mWxCode is null, so A is stored and sent; a repeated event with A is skipped,
            // while a new code B is sent. getLoginCode must not return null here.
            if (!event.getLoginCode().equals(mWxCode)) {
                mWxCode = event.getLoginCode();
                loginModel.wxLogin(mWxCode, MyApplication.clientId, this, this);
            }
        } else {
            cancelProgress();
            showLongToast("授权失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, so it no longer updates this screen once it is gone.
        myCountDownTimer.cancel();
    }

    /**
     * 计时器 当计时结束时，设置可用
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 时间间隔
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Keeps the code button unclickable on every tick until onFinish restores it.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetVerf.setClickable(false);
            // Integer division truncates, so 59400 ms left shows as "(59s)".
            mTvGetVerf.setText("(" + millisUntilFinished / 1000 + "s)");
            mTvGetVerf.setTextColor(getResources().getColor(R.color.textcolor2));
        }

        @Override
        public void onFinish() {
            // Restores the label, clickability and primary colour so that a new code can be
            // requested.
            mTvGetVerf.setText("获取验证码");
            mTvGetVerf.setClickable(true);
            mTvGetVerf.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }
}
