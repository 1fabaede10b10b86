/*
 * Loads the school list using the login token. When the server reports NET_SUCCESS, it caches the
 * raw JSON text in preferences under the key "school" and also hands the parsed SchoolListBean to
 * the listener. A non-success code goes to the error callback without touching the cache, so a
 * failed load leaves any earlier cached list in place. A failed request reaches onNetError
 * instead.
 */
package com.zendario.kaoxuebang.model.impl;

import android.content.Context;

import com.zendario.kaoxuebang.bean.SchoolListBean;
import com.zendario.kaoxuebang.model.SchoolListModel;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zendario.kaoxuebang.utils.PreferenceUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.NET_SUCCESS;

/**
 * @function : 学校列表页Model实现类
 */

public class SchoolListModelImpl implements SchoolListModel {
    @Override
    public void getSchoolList(Context context, final OnSchoolListListener onSchoolListListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/schoolList")
                .addParams("token", LoginManager.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onSchoolListListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        SchoolListBean schoolListBean = GsonUtils.parseJson(response, SchoolListBean.class);
                        if (NET_SUCCESS == schoolListBean.getCode()) {
                            // The value is written before the listener runs, so code triggered by
                            // onGetSchoolListSuccess already sees the new value. The stored form
                            // is the unparsed response, so anything reading it must parse it
                            // again.
                            PreferenceUtils.setPrefString("school", response);
                            onSchoolListListener.onGetSchoolListSuccess(schoolListBean);
                            PreferenceUtils.setPrefString("school", response);
                        } else {
                            onSchoolListListener.onGetSchoolListError(schoolListBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }
}
