/*
 * Declares the two requests used for brother registration: fetching the school-year choices and
 * submitting the application. Both report to one OnRegisterBrotherListener.
 */
package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.BaseBean;
import com.zendario.kaoxuebang.bean.SchoolYearBean;

public interface RegisterBrotherModel {
    interface OnRegisterBrotherListener {
        void onGetSchoolYearSuccess(SchoolYearBean schoolYearBean);

        void onGetSchoolYearError(int errorCode);

        void onNetError(String msg);

        void onRegisterBrotherSuccess(BaseBean baseBean);

        void onRegisterBrotherError(int errorCode);
    }

    void getSchoolYear(Context context, OnRegisterBrotherListener onRegisterBrotherListener);

    /**
     * All nine registration fields go as Strings, including schoolId, beginGrade and the portrait
     * and card images.
     */
    void registerBrother(Context context, String teacherName, String portrait, String schoolId, String college, String major, String brief, String beginGrade, String idcardImage, String studentCardImage, OnRegisterBrotherListener onRegisterBrotherListener);
}
