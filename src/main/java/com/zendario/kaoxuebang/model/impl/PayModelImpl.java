/*
 * Wraps the payment endpoints: two calls fetch confirmation details for a teacher, one Single and
 * one All, and four ask the server to prepare a WeChat Pay or Alipay order for either variant.
 * Every call is an asynchronous form POST that carries the login token and teacherId, and the four
 * prepare calls also carry couponId. Results come back through one OnPayListener, which has a
 * separate success callback for each operation. The two info calls parse the reply and check its
 * code, while the four prepare calls pass the raw response text on unchecked.
 */
package com.zendario.kaoxuebang.model.impl;

import android.content.Context;

import com.zendario.kaoxuebang.bean.PayBean;
import com.zendario.kaoxuebang.model.PayModel;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.NET_SUCCESS;

public class PayModelImpl implements PayModel {
    /**
     * Requests the Single confirmation details for the given teacher. A NET_SUCCESS code delivers
     * the parsed PayBean; any other code delivers only that code.
     */
    @Override
    public void getPaySingleInfo(final Context context,String teacherId,final OnPayListener onPayListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/confirmPaySingle")
                .addParams("token", LoginManager.getToken())
                .addParams("teacherId",teacherId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onPayListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PayBean payBean = GsonUtils.parseJson(response,PayBean.class);
                        if (NET_SUCCESS == payBean.getCode()){
                            onPayListener.onGetPaySingleInfoSuccess(payBean);
                        }else {
                            onPayListener.onGetPaySingleInfoError(payBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }

    /**
     * Same flow as getPaySingleInfo against the All endpoint, but it reports through the
     * All-specific callbacks, so one listener can serve both requests without confusing them.
     */
    @Override
    public void getPayAllInfo(final Context context,String teacherId,final OnPayListener onPayListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/confirmPayAll")
                .addParams("token", LoginManager.getToken())
                .addParams("teacherId",teacherId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onPayListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PayBean payBean = GsonUtils.parseJson(response,PayBean.class);
                        if (NET_SUCCESS == payBean.getCode()){
                            onPayListener.onGetPayAllInfoSuccess(payBean);
                        }else {
                            onPayListener.onGetPayAllInfoError(payBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }

    /**
     * Sends teacherId and couponId so the server prepares a WeChat Pay order for the Single
     * variant.
     */
    @Override
    public void preparePaySingleWxInfo(final Context context,String teacherId,String couponId,final OnPayListener onPayListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/prepareSingleWechatPay")
                .addParams("token", LoginManager.getToken())
                .addParams("teacherId",teacherId)
                .addParams("couponId",couponId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onPayListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is handed over as plain text, with no parsing and no
                        // NET_SUCCESS check, so a server-side failure also arrives here. The
                        // listener must inspect the text itself before using it to start a
                        // payment.
                        onPayListener.onGetSingleWxPaySignSuccess(response);
                    }
                });
    }

    @Override
    public void preparePaySingleAliInfo(final Context context,String teacherId,String couponId,final OnPayListener onPayListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/prepareSingleAlipay")
                .addParams("token", LoginManager.getToken())
                .addParams("teacherId",teacherId)
                .addParams("couponId",couponId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onPayListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // As in the WeChat case, the unparsed body goes straight to the listener,
                        // which must detect a failure response on its own.
                        onPayListener.onGetSingleAliPaySignSuccess(response);
                    }
                });
    }

    @Override
    public void preparePayAllWxInfo(final Context context,String teacherId,String couponId,final OnPayListener onPayListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/prepareAllWechatPay")
                .addParams("token", LoginManager.getToken())
                .addParams("teacherId",teacherId)
                .addParams("couponId",couponId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onPayListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw body again goes unchecked, this time to the All-specific WeChat
                        // callback.
                        onPayListener.onGetAllWxPaySignSuccess(response);
                    }
                });
    }

    @Override
    public void preparePayAllAliInfo(final Context context,String teacherId,String couponId,final OnPayListener onPayListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/prepareAllAlipay")
                .addParams("token", LoginManager.getToken())
                .addParams("teacherId",teacherId)
                .addParams("couponId",couponId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onPayListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw body for the All Alipay request also goes unchecked. Network
                        // failures from all six methods share onNetError, so that callback alone
                        // does not say which request failed.
                        onPayListener.onGetAllAliPaySignSuccess(response);
                    }
                });
    }
}
