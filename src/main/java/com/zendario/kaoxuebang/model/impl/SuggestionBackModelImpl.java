/*
 * Submits user feedback text together with an image reference to an endpoint the caller chooses,
 * then reports the outcome through OnSuggestionBackListener. Only the code in the parsed BaseBean
 * decides between the success and error callbacks. A transport failure goes to onNetError.
 */
package com.zendario.kaoxuebang.model.impl;

import android.content.Context;

import com.zendario.kaoxuebang.bean.BaseBean;
import com.zendario.kaoxuebang.model.SuggestionBackModel;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.NET_SUCCESS;

/**
 * @function : 意见反馈Model实现类
 */

public class SuggestionBackModelImpl implements SuggestionBackModel {
    @Override
    public void submitSuggestion(final String content, String imageUrl,String apiType, final Context context, final OnSuggestionBackListener onSuggestionBackListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/" + apiType)
                .addParams("token", LoginManager.getToken())
                .addParams("content",content)
                .addParams("imageUrl", imageUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onSuggestionBackListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = GsonUtils.parseJson(response, BaseBean.class);
                        if (NET_SUCCESS == baseBean.getCode()) {
                            onSuggestionBackListener.onSuggestionBackSuccess(baseBean);
                        } else {
                            onSuggestionBackListener.onSuggestionBackError(baseBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }
}
