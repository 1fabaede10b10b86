/*
 * Fetches the teachers the user has collected. Only the login token is POSTed to the collect
 * endpoint, and the reply becomes a MyBrotherBean. The listener receives the bean when the code
 * equals NET_SUCCESS, only the code otherwise, or the exception text through onNetError if the
 * request fails.
 */
package com.zendario.kaoxuebang.model.impl;

import android.content.Context;

import com.zendario.kaoxuebang.bean.MyBrotherBean;
import com.zendario.kaoxuebang.model.MyBrotherModel;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.NET_SUCCESS;

public class MyBrotherModelImpl implements MyBrotherModel {
    @Override
    public void getMyBrother(Context context, final OnMyBrotherListener onMyBrotherListener) {
        // The call returns immediately and results arrive later through the listener, so callers
        // must not expect data when this method returns.
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/myCollect")
                .addParams("token", LoginManager.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onMyBrotherListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyBrotherBean myBrotherBean = GsonUtils.parseJson(response, MyBrotherBean.class);
                        if (NET_SUCCESS == myBrotherBean.getCode()) {
                            onMyBrotherListener.onGetMyBrotherSuccess(myBrotherBean);
                        } else {
                            onMyBrotherListener.onGetMyBrotherError(myBrotherBean.getCode());
                        }
                        // The raw reply is logged after dispatch.
                        LogUtil.d(response);
                    }
                });
    }
}
