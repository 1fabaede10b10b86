/*
 * Talks to the account service for the balance screen: one call fetches the account summary and
 * the other submits a withdrawal request. Both POST form parameters with the current login token
 * and parse the reply with Gson into a bean. They then route the result to the caller's listener
 * by comparing the bean's code with NET_SUCCESS, while transport failures go to onNetError
 * instead.
 */
package com.zendario.kaoxuebang.model.impl;

import android.content.Context;

import com.zendario.kaoxuebang.bean.BalanceBean;
import com.zendario.kaoxuebang.bean.BaseBean;
import com.zendario.kaoxuebang.model.BalanceModel;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.NET_SUCCESS;

public class BalanceModelImpl implements BalanceModel {

    @Override
    public void getBalanceInfo(Context context, final OnBalanceListener onBalanceListener) {
        // The request runs asynchronously, so this method returns at once and the listener is
        // called later from the callback.
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/teacherAccount")
                .addParams("token", LoginManager.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the exception's text is handed on, so callers see a message, not
                        // the exception itself.
                        onBalanceListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BalanceBean balanceBean = GsonUtils.parseJson(response, BalanceBean.class);
                        // Any code other than NET_SUCCESS is treated as a failure and passed
                        // through unchanged for the caller to interpret.
                        if (NET_SUCCESS == balanceBean.getCode()) {
                            onBalanceListener.onGetBalanceInfoSuccess(balanceBean);
                        } else {
                            onBalanceListener.onGetBalanceInfoError(balanceBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }

    @Override
    public void withDraw(Context context, String money, String payType, String account, final OnBalanceListener onBalanceListener) {
        // money, payType and account are sent as given, with payType under the key withdrawType;
        // no checks on amount or format are made here.
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/applyWithdraw")
                .addParams("token", LoginManager.getToken())
                .addParams("money", money)
                .addParams("withdrawType", payType)
                .addParams("account", account)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onBalanceListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = GsonUtils.parseJson(response, BaseBean.class);
                        if (NET_SUCCESS == baseBean.getCode()) {
                            onBalanceListener.onWithDrawSuccess(baseBean);
                        } else {
                            onBalanceListener.onWithDrawError(baseBean.getCode());
                        }
                        // The raw reply is logged only after the listener has run.
                        LogUtil.d(response);
                    }
                });
    }
}
