/*
 * Loads the home-screen data. The login token is POSTed and the reply is parsed into HomeBean. The
 * listener's success or error method is picked by comparing the bean's code with NET_SUCCESS,
 * while a failed request is reported through onNetError.
 */
package com.zendario.kaoxuebang.model.impl;

import android.content.Context;

import com.zendario.kaoxuebang.bean.HomeBean;
import com.zendario.kaoxuebang.model.HomeModel;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.NET_SUCCESS;

public class HomeModelImpl implements HomeModel {
    @Override
    public void getHomeInfo(Context context, final OnHomeInfoListener onHomeInfoListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/home")
                .addParams("token", LoginManager.getToken())
                .build()
                .execute(new StringCallback() {
                    // The exception is reduced to its toString text.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onHomeInfoListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        HomeBean homeBean = GsonUtils.parseJson(response, HomeBean.class);
                        if (NET_SUCCESS == homeBean.getCode()) {
                            onHomeInfoListener.onGetHomeInfoSuccess(homeBean);
                        } else {
                            onHomeInfoListener.onGetHomeInfoError(homeBean.getCode());
                        }
                        // Unlike the sibling models, this reply is logged at error level through
                        // LogUtil.e, after the listener has already been called.
                        LogUtil.e(response);
                    }
                });
    }
}
