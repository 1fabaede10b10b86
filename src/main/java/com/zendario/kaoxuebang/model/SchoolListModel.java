/*
 * Declares one request for the school list. It answers with a SchoolListBean, an int error code or
 * a network message.
 */
package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.SchoolListBean;

public interface SchoolListModel {
    interface OnSchoolListListener {
        void onGetSchoolListSuccess(SchoolListBean schoolListBean);

        void onGetSchoolListError(int errorCode);

        void onNetError(String msg);
    }

    void getSchoolList(Context context, OnSchoolListListener onSchoolListListener);
}
