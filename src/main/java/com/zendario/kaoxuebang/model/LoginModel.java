package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.BaseBean;
import com.zendario.kaoxuebang.bean.LoginBean;
import com.zendario.kaoxuebang.bean.WxLoginBean;

/**
 * Login and WeChat login errors carry a message and a code, but onSendMsgError carries only a
 * code.
 */
public interface LoginModel {
    interface OnLoginListener {
        void onSendMsgSuccess(BaseBean baseBean);

        void onSendMsgError(int errorCode);

        void onLoginSuccess(LoginBean loginBean);

        void onLoginError(String msg, int errorCode);

        void onNetError(String msg);

        void onWxLoginSuccess(WxLoginBean wxLoginBean);

        void onWxLoginError(String msg, int errorCode);
    }

    /**
     * 发送验证码的网络请求和 验证码登录的网络请求
     * @param phone phone
     * @param context context
     * @param onLoginListener listener
     *
     */
    void getVerification(String phone, Context context, OnLoginListener onLoginListener);

    /**
     * @param phone phone
     * @param verification  密码和验证码二者选其一
     * @param clientId clientId
     * @param context context
     * @param onLoginListener listener
     *
     */
    void userLogin(String phone, String verification, String clientId, Context context, OnLoginListener onLoginListener);

    /**
     * Sends the WeChat code and the client id. The outcome arrives on onWxLoginSuccess or onWxLoginError.
     */
    void wxLogin(String code, String clientId, Context context, OnLoginListener onLoginListener) ;
}
