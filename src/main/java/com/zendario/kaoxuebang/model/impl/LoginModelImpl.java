/*
 * Handles login in three ways: requesting a verification code for a mobile number, logging in with
 * phone and code, and logging in with a code from WeChat. Each request is POSTed asynchronously
 * and its reply is parsed with Gson. The shared listener then gets the matching success or error
 * callback, depending on whether the code equals NET_SUCCESS. Network failures from all three
 * calls end at onNetError. The two login calls also pass the server message on failure, whereas
 * the code request reports only the number.
 */
package com.zendario.kaoxuebang.model.impl;

import android.content.Context;

import com.zendario.kaoxuebang.bean.BaseBean;
import com.zendario.kaoxuebang.bean.LoginBean;
import com.zendario.kaoxuebang.bean.WxLoginBean;
import com.zendario.kaoxuebang.model.LoginModel;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.NET_SUCCESS;

public class LoginModelImpl implements LoginModel {

    @Override
    public void getVerification(String phoneNum, Context context, final OnLoginListener onLoginListener) {
        // Only the mobile number is sent, with no login token, unlike wxLogin.
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/loginSendMobileCode")
                .addParams("mobile", phoneNum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onLoginListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = GsonUtils.parseJson(response, BaseBean.class);
                        if (NET_SUCCESS == baseBean.getCode()) {
                            onLoginListener.onSendMsgSuccess(baseBean);
                        } else {
                            onLoginListener.onSendMsgError(baseBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }

    @Override
    public void userLogin(String phoneNum, String verification, String cid, Context context, final OnLoginListener onLoginListener) {
        // The login sends the phone, the code the user entered, the fixed registerTag "3" and the
        // client id cid; no token is attached.
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/doLogin")
                .addParams("mobile", phoneNum)
                .addParams("code", verification)
                .addParams("registerTag", "3")
                .addParams("clientId", cid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onLoginListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoginBean loginBean = GsonUtils.parseJson(response, LoginBean.class);
                        if (NET_SUCCESS == loginBean.getCode()) {
                            // On success the whole LoginBean goes to the listener; nothing here
                            // writes to LoginManager, so storing any returned token is up to the
                            // listener.
                            onLoginListener.onLoginSuccess(loginBean);
                        } else {
                            // The server's message is handed on together with the code.
                            onLoginListener.onLoginError(loginBean.getMsg(), loginBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }

    @Override
    public void wxLogin(String code,String clientId, Context context, final OnLoginListener onLoginListener) {
        // Unlike the phone login, this request also attaches the current LoginManager token,
        // alongside the WeChat code, the same registerTag "3" and the client id.
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/wechatLogin")
                .addParams("token", LoginManager.getToken())
                .addParams("code", code)
                .addParams("registerTag", "3")
                .addParams("clientId", clientId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onLoginListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is parsed into WxLoginBean rather than LoginBean and reported
                        // through the separate onWxLoginSuccess and onWxLoginError callbacks.
                        WxLoginBean wxLoginBean = GsonUtils.parseJson(response, WxLoginBean.class);
                        if (NET_SUCCESS == wxLoginBean.getCode()) {
                            onLoginListener.onWxLoginSuccess(wxLoginBean);
                        } else {
                            onLoginListener.onWxLoginError(wxLoginBean.getMsg(), wxLoginBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }
}
