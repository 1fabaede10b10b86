/*
 * Fetches the teacher-center data for the logged-in user. It POSTs the login token and parses the
 * reply into a BrotherCenterBean with Gson. It then calls the listener's success method when the
 * bean's code equals NET_SUCCESS, the error method with that code otherwise, or onNetError when
 * the request itself fails.
 */
package com.zendario.kaoxuebang.model.impl;

import android.content.Context;

import com.zendario.kaoxuebang.bean.BrotherCenterBean;
import com.zendario.kaoxuebang.model.BrotherCenterModel;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.NET_SUCCESS;

public class BrotherCennterModelImpl implements BrotherCenterModel {
    @Override
    public void getBrotherCenterInfo(Context context, final OnBrotherCenterListener onBrotherCenterListener) {
        // The call is asynchronous: the method returns before the server answers, so the caller
        // learns the outcome only through the listener.
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/teacherCenter")
                .addParams("token", LoginManager.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onBrotherCenterListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BrotherCenterBean brotherCenterBean = GsonUtils.parseJson(response, BrotherCenterBean.class);
                        if (NET_SUCCESS == brotherCenterBean.getCode()) {
                            onBrotherCenterListener.onGetBrotherCenterInfoSuccess(brotherCenterBean);
                        } else {
                            onBrotherCenterListener.onGetBrotherCenterInfoError(brotherCenterBean.getCode());
                        }
                        // Logging happens after dispatch, so the raw reply is written to the debug
                        // log whichever branch ran.
                        LogUtil.d(response);
                    }
                });
    }
}
