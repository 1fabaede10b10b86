/*
 * Declares one request listing the user's brothers. Its listener gets a MyBrotherBean, an int
 * error code or a network message.
 */
package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.MyBrotherBean;

public interface MyBrotherModel {
    interface OnMyBrotherListener {
        void onGetMyBrotherSuccess(MyBrotherBean data);

        void onGetMyBrotherError(int errorCode);

        void onNetError(String msg);
    }

    void getMyBrother(Context context, OnMyBrotherListener onMyBrotherListener);
}
