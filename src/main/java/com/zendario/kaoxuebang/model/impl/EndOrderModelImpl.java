/*
 * Posts the order number, score, comment and login token to the backend and maps the reply onto
 * the listener. A code equal to NET_SUCCESS gives onEndOrderSuccess, any other code gives
 * onEndOrderError, and a failed request gives onNetError with the exception text.
 */
package com.zendario.kaoxuebang.model.impl;

import android.content.Context;

import com.zendario.kaoxuebang.bean.BaseBean;
import com.zendario.kaoxuebang.model.EndOrderModel;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.NET_SUCCESS;

/**
 * @function : 结束订单Model实现类
 */

public class EndOrderModelImpl implements EndOrderModel {
    @Override
    public void endOrder(Context context, String orderNum, int score, String comment, final OnEndOrderListener onEndOrderListener) {
        // score is sent as its decimal text, so 4 becomes "4"; no range check is made here.
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/endOrder")
                .addParams("token", LoginManager.getToken())
                .addParams("orderNum", orderNum)
                .addParams("score", String.valueOf(score))
                .addParams("comment", comment)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // onNetError receives only the exception's toString, not the exception
                        // itself.
                        onEndOrderListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = GsonUtils.parseJson(response, BaseBean.class);
                        if (NET_SUCCESS == baseBean.getCode()) {
                            onEndOrderListener.onEndOrderSuccess(baseBean);
                        } else {
                            onEndOrderListener.onEndOrderError(baseBean.getCode());
                        }
                        // The raw reply is logged only after the listener has run.
                        LogUtil.d(response);
                    }
                });
    }
}
