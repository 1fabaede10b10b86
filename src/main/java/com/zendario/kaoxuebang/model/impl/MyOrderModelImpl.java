/*
 * Fetches two order lists from the backend for the signed-in user, each from its own endpoint, by
 * posting the login token from LoginManager. Each method starts an asynchronous form POST and
 * returns at once, so the result reaches the caller only through the listener passed in. When the
 * parsed response code equals NET_SUCCESS, the whole OrderBean goes to the success callback. Any
 * other code goes to the error callback, and a failed request goes to onNetError with the
 * exception's text.
 */
package com.zendario.kaoxuebang.model.impl;

import android.content.Context;

import com.zendario.kaoxuebang.bean.OrderBean;
import com.zendario.kaoxuebang.model.MyOrderModel;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.NET_SUCCESS;

public class MyOrderModelImpl implements MyOrderModel {
    @Override
    public void getMyOrder(final Context context, final OnMyOrderListener onMyOrderListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/myAllOrder")
                .addParams("token", LoginManager.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onMyOrderListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        OrderBean orderBean = GsonUtils.parseJson(response, OrderBean.class);
                        // A server-side failure is reported by its numeric code through its own
                        // callback rather than through onNetError, so the listener can tell a
                        // rejected request from a request that never completed.
                        if (NET_SUCCESS == orderBean.getCode()) {
                            onMyOrderListener.onGetMyOrderSuccess(orderBean);
                        } else {
                            onMyOrderListener.onGetMyOrderError(orderBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }

    @Override
    public void getBrotherOrder(final Context context, final OnMyOrderListener onMyOrderListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/myTeacherAllOrder")
                .addParams("token", LoginManager.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onMyOrderListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        OrderBean orderBean = GsonUtils.parseJson(response, OrderBean.class);
                        if (NET_SUCCESS == orderBean.getCode()) {
                            // This uses the same success and error callbacks as getMyOrder, so a
                            // listener shared by both calls cannot tell from the callback which
                            // list arrived. The caller has to track which request it made.
                            onMyOrderListener.onGetMyOrderSuccess(orderBean);
                        } else {
                            onMyOrderListener.onGetMyOrderError(orderBean.getCode());
                        }
                        LogUtil.e(response);
                    }
                });
    }
}
