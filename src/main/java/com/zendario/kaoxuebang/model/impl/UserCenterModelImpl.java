/*
 * Fetches the personal center data for the signed-in user by posting only the login token, then
 * parses the reply into UserCenterBean. A code equal to NET_SUCCESS hands the bean to
 * onGetUserCenterInfoSuccess, and any other code goes to onGetUserCenterInfoError as a number. A
 * failed request reaches onNetError with the exception's text.
 */
package com.zendario.kaoxuebang.model.impl;

import android.content.Context;

import com.zendario.kaoxuebang.bean.UserCenterBean;
import com.zendario.kaoxuebang.model.UserCenterModel;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.NET_SUCCESS;

/**
 * @function : 个人中心页Model实现类
 */

public class UserCenterModelImpl implements UserCenterModel {
    @Override
    public void getUserCenterInfo(final Context context, final OnUserCenterListener onUserCenterListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/center")
                .addParams("token", LoginManager.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onUserCenterListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UserCenterBean userCenterBean = GsonUtils.parseJson(response, UserCenterBean.class);
                        if (NET_SUCCESS == userCenterBean.getCode()) {
                            onUserCenterListener.onGetUserCenterInfoSuccess(userCenterBean);
                        } else {
                            onUserCenterListener.onGetUserCenterInfoError(userCenterBean.getCode());
                        }
                        // The raw body is logged after the listener returns, whether or not the
                        // code was a success.
                        LogUtil.d(response);
                    }
                });
    }
}
