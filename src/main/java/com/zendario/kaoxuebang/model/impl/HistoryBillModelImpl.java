/*
 * Fetches one page of the account's bill history. The login token and page number are POSTed and
 * the reply is parsed with Gson into BillHistoryBean. The listener gets the bean when its code
 * equals NET_SUCCESS, the code alone otherwise, or the exception text through onNetError.
 */
package com.zendario.kaoxuebang.model.impl;

import android.content.Context;

import com.zendario.kaoxuebang.bean.BillHistoryBean;
import com.zendario.kaoxuebang.model.HistoryBillModel;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.NET_SUCCESS;

public class HistoryBillModelImpl implements HistoryBillModel {

    @Override
    public void getHistoryBill(Context context, int pageNum, final OnHistoryBillListener onHistoryBillListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/teacherAccountDetail")
                .addParams("token", LoginManager.getToken())
                .addParams("pageNum", pageNum + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onHistoryBillListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BillHistoryBean billHistoryBean = GsonUtils.parseJson(response, BillHistoryBean.class);
                        if (NET_SUCCESS == billHistoryBean.getCode()) {
                            onHistoryBillListener.onGetHistoryBillSuccess(billHistoryBean);
                        } else {
                            onHistoryBillListener.onGetHistoryBillError(billHistoryBean.getCode());
                        }
                        // The reply is logged only after the listener has been called.
                        LogUtil.d(response);
                    }
                });
    }
}
