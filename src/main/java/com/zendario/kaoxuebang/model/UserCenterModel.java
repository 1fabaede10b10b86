/*
 * Contract for fetching user-center data; the result comes back through the listener as a network
 * error message, a parsed bean, or a numeric error code.
 */
package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.UserCenterBean;

public interface UserCenterModel {
    void getUserCenterInfo(Context context, OnUserCenterListener onUserCenterListener);

    interface OnUserCenterListener {
        void onNetError(String msg);
        void onGetUserCenterInfoSuccess(UserCenterBean userCenterBean);
        void onGetUserCenterInfoError(int errorNum);
    }
}
