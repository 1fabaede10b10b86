/*
 * Declares one request for the home screen's data. Its listener gets a HomeBean, an int error code
 * or a network error message.
 */
package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.HomeBean;

public interface HomeModel {
    interface OnHomeInfoListener {
        void onGetHomeInfoSuccess(HomeBean homeBean);

        void onGetHomeInfoError(int errorCode);

        void onNetError(String msg);
    }

    void getHomeInfo(Context context, OnHomeInfoListener onHomeInfoListener);
}
