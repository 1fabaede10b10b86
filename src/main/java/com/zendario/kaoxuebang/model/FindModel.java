package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.FindBrotherBean;

public interface FindModel {
    interface OnFindListener {
        void onGetFindBrotherInfoSuccess(FindBrotherBean findBrotherBean);

        void onGetFindBrotherInfoError(int errorCode);

        void onNetError(String msg);
    }

    /**
     * pageNum is sent as given. The result comes back on OnFindListener.
     */
    void getFindBrotherInfo(Context context, int pageNum, OnFindListener onFindListener);
}
