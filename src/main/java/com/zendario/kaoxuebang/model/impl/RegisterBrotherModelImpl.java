/*
 * Posts an application form (name, portrait, school, college, major, brief, beginning grade and
 * two card images) to the apply endpoint, and fetches the list of beginning grades. Both calls are
 * asynchronous POSTs that carry the login token and report back through one
 * OnRegisterBrotherListener. A parsed code of NET_SUCCESS goes to that operation's success
 * callback, any other code goes to its error callback, and a transport failure goes to onNetError.
 */
package com.zendario.kaoxuebang.model.impl;

import android.content.Context;

import com.zendario.kaoxuebang.bean.BaseBean;
import com.zendario.kaoxuebang.bean.SchoolYearBean;
import com.zendario.kaoxuebang.model.RegisterBrotherModel;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.NET_SUCCESS;

/**
 * @function : 申请成为学长Model实现类
 */

public class RegisterBrotherModelImpl implements RegisterBrotherModel {
    /**
     * Each argument is sent unchanged as a form field of the same name. The three image arguments
     * are added as ordinary text fields rather than file parts, so the request carries no image
     * bytes of its own.
     */
    @Override
    public void registerBrother(final Context context, String teacherName, String portrait, String schoolId, String college, String major, String brief, String beginGrade, String idcardImage, String studentCardImage, final OnRegisterBrotherListener onRegisterBrotherListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/applyTeacher")
                .addParams("token", LoginManager.getToken())
                .addParams("teacherName", teacherName)
                .addParams("portrait", portrait)
                .addParams("schoolId", schoolId)
                .addParams("college", college)
                .addParams("major", major)
                .addParams("brief", brief)
                .addParams("beginGrade", beginGrade)
                .addParams("idcardImage", idcardImage)
                .addParams("studentCardImage", studentCardImage)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onRegisterBrotherListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only the code in the BaseBean decides the outcome. The success callback
                        // still receives the whole bean, while the error callback receives just
                        // the code.
                        BaseBean baseBean = GsonUtils.parseJson(response, BaseBean.class);
                        if (NET_SUCCESS == baseBean.getCode()) {
                            onRegisterBrotherListener.onRegisterBrotherSuccess(baseBean);
                        } else {
                            onRegisterBrotherListener.onRegisterBrotherError(baseBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }

    @Override
    public void getSchoolYear(final Context context, final OnRegisterBrotherListener onRegisterBrotherListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/beginGradeList")
                .addParams("token", LoginManager.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onRegisterBrotherListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The grade list is parsed into SchoolYearBean and reported through its
                        // own callbacks, so a listener can tell it apart from the registration
                        // result even though both share onNetError.
                        SchoolYearBean schoolYearBean = GsonUtils.parseJson(response, SchoolYearBean.class);
                        if (NET_SUCCESS == schoolYearBean.getCode()) {
                            onRegisterBrotherListener.onGetSchoolYearSuccess(schoolYearBean);
                        } else {
                            onRegisterBrotherListener.onGetSchoolYearError(schoolYearBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }
}
