/*
 * Reads the signed-in user's profile and updates one profile field per request. Every method posts
 * the login token to its own endpoint asynchronously and reports through one shared
 * OnUserInfoListener. That listener has a separate success and error callback for each operation
 * but a single onNetError. Reads parse into UserInfoBean, while updates parse into BaseBean, whose
 * code alone decides the outcome. Because an update returns no updated profile, a caller that
 * wants the new values must fetch them again, for example with getUserInfo.
 */
package com.zendario.kaoxuebang.model.impl;

import android.content.Context;

import com.zendario.kaoxuebang.bean.BaseBean;
import com.zendario.kaoxuebang.bean.UserInfoBean;
import com.zendario.kaoxuebang.model.UserInfoModel;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.NET_SUCCESS;

/**
 * @function : 用户信息页Model实现类
 */

public class UserInfoModelImpl implements UserInfoModel {
    /**
     * Posts only the token. When the code is NET_SUCCESS, the parsed UserInfoBean goes to the
     * success callback; otherwise only the code goes to the error callback.
     */
    @Override
    public void getUserInfo(final Context context, final OnUserInfoListener onUserInfoListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/customerInfo")
                .addParams("token", LoginManager.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onUserInfoListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UserInfoBean userInfoBean = GsonUtils.parseJson(response, UserInfoBean.class);
                        if (NET_SUCCESS == userInfoBean.getCode()) {
                            onUserInfoListener.onGetUserInfoSuccess(userInfoBean);
                        } else {
                            onUserInfoListener.onGetUserInfoError(userInfoBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }

    /**
     * The generic data argument is sent under the form name portrait. Each update method maps data
     * to a different field name, so swapping two of these calls would update the wrong field
     * without any error on the client side.
     */
    @Override
    public void updateHeadPic(final Context context, String data, final OnUserInfoListener onUserInfoListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/updatePortrait")
                .addParams("token", LoginManager.getToken())
                .addParams("portrait", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onUserInfoListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = GsonUtils.parseJson(response, BaseBean.class);
                        if (NET_SUCCESS == baseBean.getCode()) {
                            onUserInfoListener.onUpdateHeadPicSuccess(baseBean);
                        } else {
                            onUserInfoListener.onUpdateHeadPicError(baseBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });

    }

    /**
     * Here data becomes the customerName field, and the result goes to the name-specific success
     * and error callbacks.
     */
    @Override
    public void updateName(final Context context, String data, final OnUserInfoListener onUserInfoListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/updateCustomerName")
                .addParams("token", LoginManager.getToken())
                .addParams("customerName", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onUserInfoListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = GsonUtils.parseJson(response, BaseBean.class);
                        if (NET_SUCCESS == baseBean.getCode()) {
                            onUserInfoListener.onUpdateNameSuccess(baseBean);
                        } else {
                            onUserInfoListener.onUpdateNameError(baseBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }

    /**
     * data is sent as schoolId, so it must be the id the server uses for a school, not a display
     * name.
     */
    @Override
    public void updateSchool(final Context context, String data, final OnUserInfoListener onUserInfoListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/updateSchool")
                .addParams("token", LoginManager.getToken())
                .addParams("schoolId", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onUserInfoListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = GsonUtils.parseJson(response, BaseBean.class);
                        if (NET_SUCCESS == baseBean.getCode()) {
                            onUserInfoListener.onUpdateSchoolSuccess(baseBean);
                        } else {
                            onUserInfoListener.onUpdateSchoolError(baseBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }

    /**
     * The method is named updateProfession, but the form field is major, and the server sees only
     * the field name.
     */
    @Override
    public void updateProfession(final Context context, String data, final OnUserInfoListener onUserInfoListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/updateMajor")
                .addParams("token", LoginManager.getToken())
                .addParams("major", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onUserInfoListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = GsonUtils.parseJson(response, BaseBean.class);
                        // A non-success code arrives as a bare number. A transport failure from
                        // any of these five methods lands in the same onNetError, so only the
                        // per-operation callbacks say which request finished.
                        if (NET_SUCCESS == baseBean.getCode()) {
                            onUserInfoListener.onUpdateProfessionSuccess(baseBean);
                        } else {
                            onUserInfoListener.onUpdateProfessionError(baseBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }
}
