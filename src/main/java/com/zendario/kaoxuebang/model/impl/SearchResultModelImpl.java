/*
 * Searches teachers by keyword by posting the keyword and the login token to the search endpoint,
 * then parses the reply into FindBrotherBean. The call returns at once, and the outcome arrives
 * later through OnSearchListener. A failed request reaches onNetError with the exception's text.
 */
package com.zendario.kaoxuebang.model.impl;

import android.content.Context;

import com.zendario.kaoxuebang.bean.FindBrotherBean;
import com.zendario.kaoxuebang.model.SearchResultModel;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.NET_SUCCESS;

/**
 * @function : 搜索结果页Model实现类
 */

public class SearchResultModelImpl implements SearchResultModel {
    @Override
    public void getSearchResultInfo(final Context context, final String keyWord, final OnSearchListener onSearchListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/searchTeacherByKeyword")
                .addParams("token", LoginManager.getToken())
                .addParams("keyword", keyWord)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onSearchListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        FindBrotherBean findBrotherBean = GsonUtils.parseJson(response, FindBrotherBean.class);
                        // NET_SUCCESS delivers the whole bean to the find callback; any other code
                        // delivers only that code to the error callback.
                        if (NET_SUCCESS == findBrotherBean.getCode()) {
                            onSearchListener.onGetFindBrotherInfoSuccess(findBrotherBean);
                        } else {
                            onSearchListener.onGetFindBrotherInfoError(findBrotherBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }
}
