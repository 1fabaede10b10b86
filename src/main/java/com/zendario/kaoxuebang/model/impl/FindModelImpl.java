/*
 * Loads one page of the teacher list. It POSTs the login token and a page number, then parses the
 * reply into FindBrotherBean. The result goes to the listener's success or error method by
 * comparing the code with NET_SUCCESS, and request failures go to onNetError.
 */
package com.zendario.kaoxuebang.model.impl;

import android.content.Context;

import com.zendario.kaoxuebang.bean.FindBrotherBean;
import com.zendario.kaoxuebang.model.FindModel;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.NET_SUCCESS;

public class FindModelImpl implements FindModel {
    @Override
    public void getFindBrotherInfo(Context context, int pageNum, final OnFindListener onFindListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/teacherList")
                .addParams("token", LoginManager.getToken())
                .addParams("pageNum", pageNum + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onFindListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        FindBrotherBean findBrotherBean = GsonUtils.parseJson(response, FindBrotherBean.class);
                        if (NET_SUCCESS == findBrotherBean.getCode()) {
                            onFindListener.onGetFindBrotherInfoSuccess(findBrotherBean);
                        } else {
                            // The caller gets only the code, not the server's message.
                            onFindListener.onGetFindBrotherInfoError(findBrotherBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }
}
