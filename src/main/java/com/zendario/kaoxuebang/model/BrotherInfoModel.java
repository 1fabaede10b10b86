/*
 * Declares one read request and three profile updates: head picture, name and brief. All four
 * report to one OnBrotherInfoListener, and each request has its own success and error callbacks.
 */
package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.BaseBean;
import com.zendario.kaoxuebang.bean.BrotherInfoBean;

public interface BrotherInfoModel {
    interface OnBrotherInfoListener {
        void onGetUserInfoSuccess(BrotherInfoBean brotherInfoBean);

        void onGetUserInfoError(int errorCode);

        void onNetError(String msg);

        /**
         * The updates succeed with a plain BaseBean and fail with only an int code. The separate
         * callbacks tell a caller which of the three updates finished.
         */
        void onUpdateHeadPicSuccess(BaseBean baseBean);

        void onUpdateHeadPicError(int errorCode);

        void onUpdateNameSuccess(BaseBean baseBean);

        void onUpdateNameError(int errorCode);

        void onUpdateBriefSuccess(BaseBean baseBean);

        void onUpdateBriefError(int errorCode);
    }

    void getUserInfo(Context context, OnBrotherInfoListener onBrotherInfoListener);

    /**
     * The new head picture is passed as a String, not as image data.
     */
    void updateHeadPic(Context context, String headPic, OnBrotherInfoListener onBrotherInfoListener);

    void updateName(Context context, String name, OnBrotherInfoListener onBrotherInfoListener);

    void updateBrief(Context context, String brief, OnBrotherInfoListener onBrotherInfoListener);


}
