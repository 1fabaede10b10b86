/*
 * Fetches the user's coupons in one unpaged request that carries only the login token. The reply
 * is parsed into MyCouponBean. A code equal to NET_SUCCESS sends the bean to the success callback,
 * any other code goes to the error callback, and a transport failure goes to onNetError.
 */
package com.zendario.kaoxuebang.model.impl;

import android.content.Context;

import com.zendario.kaoxuebang.bean.MyCouponBean;
import com.zendario.kaoxuebang.model.MyCouponModel;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.NET_SUCCESS;

public class MyCouponModelImpl implements MyCouponModel {
    @Override
    public void getMyCoupon(Context context, final OnMyCouponListener onMyCouponListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/myCoupon")
                .addParams("token", LoginManager.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onMyCouponListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The success check relies only on the code field; the rest of the bean is
                        // not inspected before it reaches the listener.
                        MyCouponBean myCouponBean = GsonUtils.parseJson(response, MyCouponBean.class);
                        if (NET_SUCCESS == myCouponBean.getCode()) {
                            onMyCouponListener.onGetMyCouponSuccess(myCouponBean);
                        } else {
                            onMyCouponListener.onGetMyCouponError(myCouponBean.getCode());
                        }
                        // Logging follows the listener call.
                        LogUtil.d(response);
                    }
                });
    }
}
