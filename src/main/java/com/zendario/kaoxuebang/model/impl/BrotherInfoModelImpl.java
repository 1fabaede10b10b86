/*
 * Reads and edits the teacher profile of the logged-in user: one call loads the profile and three
 * others update the portrait, name and brief. Every call follows the same path: it POSTs the login
 * token plus at most one value and parses the reply with Gson. It then calls the matching success
 * or error method of the shared listener, depending on whether the code equals NET_SUCCESS.
 * Transport failures from any of the four calls arrive at the single onNetError, so the listener
 * cannot tell which request they came from.
 */
package com.zendario.kaoxuebang.model.impl;

import android.content.Context;

import com.zendario.kaoxuebang.bean.BaseBean;
import com.zendario.kaoxuebang.bean.BrotherInfoBean;
import com.zendario.kaoxuebang.model.BrotherInfoModel;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.NET_SUCCESS;

public class BrotherInfoModelImpl implements BrotherInfoModel {

    @Override
    public void getUserInfo(Context context, final OnBrotherInfoListener onBrotherInfoListener) {
        // Only the token is sent. The reply is parsed into BrotherInfoBean, whereas the three
        // update calls parse just BaseBean and hand only that status bean or its code on.
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/myTeacherInfo")
                .addParams("token", LoginManager.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only e.toString() is passed on, which keeps the exception class name and
                        // message but drops the stack trace.
                        onBrotherInfoListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BrotherInfoBean brotherInfoBean = GsonUtils.parseJson(response, BrotherInfoBean.class);
                        // On success the whole bean goes to the listener, so consumers read the
                        // profile fields from it directly.
                        if (NET_SUCCESS == brotherInfoBean.getCode()) {
                            onBrotherInfoListener.onGetUserInfoSuccess(brotherInfoBean);
                        } else {
                            onBrotherInfoListener.onGetUserInfoError(brotherInfoBean.getCode());
                        }
                        // Logging runs last, after the listener returns, so anything the listener
                        // logs appears before the raw reply.
                        LogUtil.d(response);
                    }
                });
    }

    @Override
    public void updateHeadPic(Context context, String headPic, final OnBrotherInfoListener onBrotherInfoListener) {
        // headPic is sent under the form key portrait exactly as passed in; this method neither
        // uploads nor checks it.
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/updateTeacherPortrait")
                .addParams("token", LoginManager.getToken())
                .addParams("portrait", headPic)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onBrotherInfoListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = GsonUtils.parseJson(response, BaseBean.class);
                        if (NET_SUCCESS == baseBean.getCode()) {
                            onBrotherInfoListener.onUpdateHeadPicSuccess(baseBean);
                        } else {
                            onBrotherInfoListener.onUpdateHeadPicError(baseBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }

    @Override
    public void updateName(Context context, String name, final OnBrotherInfoListener onBrotherInfoListener) {
        // The new name goes out under the key teacherName.
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/updateTeacherName")
                .addParams("token", LoginManager.getToken())
                .addParams("teacherName", name)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onBrotherInfoListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = GsonUtils.parseJson(response, BaseBean.class);
                        if (NET_SUCCESS == baseBean.getCode()) {
                            onBrotherInfoListener.onUpdateNameSuccess(baseBean);
                        } else {
                            onBrotherInfoListener.onUpdateNameError(baseBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }

    @Override
    public void updateBrief(Context context, String brief, final OnBrotherInfoListener onBrotherInfoListener) {
        // brief is posted as is, and an empty string is not rejected here.
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/updateTeacherBrief")
                .addParams("token", LoginManager.getToken())
                .addParams("brief", brief)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onBrotherInfoListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = GsonUtils.parseJson(response, BaseBean.class);
                        if (NET_SUCCESS == baseBean.getCode()) {
                            onBrotherInfoListener.onUpdateBriefSuccess(baseBean);
                        } else {
                            // The code is passed on unchanged, so the caller decides how to report
                            // it.
                            onBrotherInfoListener.onUpdateBriefError(baseBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }
}
