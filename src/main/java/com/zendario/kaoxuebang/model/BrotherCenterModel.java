/*
 * Declares a single request for brother-center info. It reports a BrotherCenterBean, an int error
 * code or a network error message to its listener.
 */
package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.BrotherCenterBean;

public interface BrotherCenterModel {
    interface OnBrotherCenterListener {
        void onGetBrotherCenterInfoSuccess( BrotherCenterBean brotherCenterBean);

        void onGetBrotherCenterInfoError(int errorCode);

        void onNetError(String msg);
    }

    void getBrotherCenterInfo(Context context, OnBrotherCenterListener onBrotherCenterListener);
}
