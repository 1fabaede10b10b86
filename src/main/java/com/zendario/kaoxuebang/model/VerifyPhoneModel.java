/*
 * Contract for phone verification that carries an openId: one call requests a verification code
 * for a phone number, and the other logs in with that code and a client id.
 */
package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.BaseBean;
import com.zendario.kaoxuebang.bean.LoginBean;

public interface VerifyPhoneModel {
    void getVerification(String openId, String phoneNum, Context context, OnLoginListener onLoginListener);
    void userLogin(String openId, String phoneNum, String verification, String clientId, Context context, OnLoginListener onLoginListener);

    interface OnLoginListener {
        void onNetError(String msg);
        void onSendMsgSuccess(BaseBean baseBean);
        void onSendMsgError(int errorNum);
        void onLoginSuccess(LoginBean loginBean);
        /**
         * Unlike the other error callbacks, a login failure passes the server message along with
         * the code.
         */
        void onLoginError(String errorMsg, int errorNum);
    }
}
