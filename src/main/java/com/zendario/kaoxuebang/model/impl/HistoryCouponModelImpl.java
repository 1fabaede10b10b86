/*
 * Fetches the coupon history in a single request that carries only the login token and no page
 * number. The reply is parsed into HistoryCouponBean. A code equal to NET_SUCCESS hands the bean
 * to the listener, any other code goes to the error method, and a failed request reaches
 * onNetError with the exception text.
 */
package com.zendario.kaoxuebang.model.impl;

import android.content.Context;

import com.zendario.kaoxuebang.bean.HistoryCouponBean;
import com.zendario.kaoxuebang.model.HistoryCouponModel;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.NET_SUCCESS;

public class HistoryCouponModelImpl implements HistoryCouponModel {

    @Override
    public void getHistoryCoupon(Context context, final OnHistoryCouponListener onHistoryCouponListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/myHistoryCoupon")
                .addParams("token", LoginManager.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onHistoryCouponListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Unlike the bill history, this list is requested without a page number,
                        // so whatever the server returns arrives in one bean.
                        HistoryCouponBean historyCouponBean = GsonUtils.parseJson(response, HistoryCouponBean.class);
                        if (NET_SUCCESS == historyCouponBean.getCode()) {
                            onHistoryCouponListener.onGetHistoryCouponSuccess(historyCouponBean);
                        } else {
                            onHistoryCouponListener.onGetHistoryCouponError(historyCouponBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }
}
