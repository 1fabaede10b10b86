/*
 * Loads the signed-in user's notices by posting the login token, then hands the parsed NoticeBean
 * back through OnNoticeInfoListener. The request is asynchronous, so getNoticeInfo returns before
 * any callback runs.
 */
package com.zendario.kaoxuebang.model.impl;

import android.content.Context;

import com.zendario.kaoxuebang.bean.NoticeBean;
import com.zendario.kaoxuebang.model.NoticeModel;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.NET_SUCCESS;

/**
 * @function : 通知中心Model实现类
 */

public class NoticeModelImpl implements NoticeModel {
    @Override
    public void getNoticeInfo(final Context context, final OnNoticeInfoListener onNoticeInfoListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/myNotice")
                .addParams("token", LoginManager.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onNoticeInfoListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed before the code check. NET_SUCCESS delivers the whole
                        // bean; any other code reaches onGetNoticeInfoError as the bare number.
                        // The raw text is logged only after the listener has been called.
                        NoticeBean noticeBean = GsonUtils.parseJson(response, NoticeBean.class);
                        if (NET_SUCCESS == noticeBean.getCode()) {
                            onNoticeInfoListener.onGetNoticeInfoSuccess(noticeBean);
                        } else {
                            onNoticeInfoListener.onGetNoticeInfoError(noticeBean.getCode());
                        }
                        LogUtil.e(response);
                    }
                });
    }
}
