/*
 * Asks the server whether the current user may open a chat, in two variants that differ in
 * endpoint, in the form field that carries the chat token and in the reply bean. Each method posts
 * the app token from LoginManager together with the given chat token and parses the reply with
 * GsonUtils. It then calls onSuccess when the code is NET_SUCCESS (200), onError with the server's
 * message and code otherwise, or onNetError when the request itself fails. Nothing is stored
 * between calls, and each call gets its own listener.
 */
package com.zendario.kaoxuebang.utils;

import com.zendario.kaoxuebang.bean.CheckChatBean;
import com.zendario.kaoxuebang.bean.CheckTeacherChatBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.NET_SUCCESS;

public class CheckChatPermissionUtil {
    public static void checkChatPermission(String emToken,
                                           final OnCheckChatListener onCheckChatListener) {
        OkHttpUtils
                .post()
                .url("http://203.0.113.1:8080/v1/checkAccess")
                .addParams("token", LoginManager.getToken())
                .addParams("easemobTeacherToken", emToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onCheckChatListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CheckChatBean checkChatBean = GsonUtils.parseJson(response, CheckChatBean.class);
                        // A reply code of 200 means access is granted. Any other code, together
                        // with the server's message, goes to onError.
                        if (NET_SUCCESS == checkChatBean.getCode()) {
                            onCheckChatListener.onSuccess(checkChatBean);
                        } else {
                            onCheckChatListener.onError(checkChatBean.getMsg(),checkChatBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }

    public static void checkTeacherChatPermission(String emToken, final OnCheckTeacherChatListener onCheckTeacherChatListener) {
        OkHttpUtils
                .post()
                .url("http://203.0.113.1:8080/v1/checkCustomerAccess")
                .addParams("token", LoginManager.getToken())
                .addParams("easemobToken", emToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onCheckTeacherChatListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CheckTeacherChatBean checkTeacherChatBean = GsonUtils.parseJson(response, CheckTeacherChatBean.class);
                        if (NET_SUCCESS == checkTeacherChatBean.getCode()) {
                            onCheckTeacherChatListener.onSuccess(checkTeacherChatBean);
                        } else {
                            onCheckTeacherChatListener.onError(checkTeacherChatBean.getMsg(),checkTeacherChatBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }

    /**
     * Callbacks for checkChatPermission. onError receives the server's message and its non-200
     * code, and onNetError receives the text of the transport exception.
     */
    public interface OnCheckChatListener {
        void onSuccess(CheckChatBean checkChatBean);
        void onError(String error,int code);
        void onNetError(String error);
    }

    /**
     * Same three outcomes as OnCheckChatListener, but the success callback carries a
     * CheckTeacherChatBean.
     */
    public interface OnCheckTeacherChatListener {
        void onSuccess(CheckTeacherChatBean checkTeacherChatBean);
        void onError(String error,int code);
        void onNetError(String error);
    }
}
