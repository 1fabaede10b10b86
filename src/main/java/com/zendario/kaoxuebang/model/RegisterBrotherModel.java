package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.BaseBean;
import com.zendario.kaoxuebang.bean.SchoolYearBean;

/**
 * Registration also loads school years. Each step has its own success and error callbacks, and
 * network failure is shared.
 */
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
     * Every field is passed as a String, including sex and schoolYear, in exactly this order.
     */
    void registerBrother(Context context, String username, String sex, String school, String schoolYear, String major, String phone,String verifyCode, String password, String bottomDesc, OnRegisterBrotherListener onRegisterBrotherListener);
}
