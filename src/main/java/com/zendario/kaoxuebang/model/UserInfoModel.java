/*
 * Contract for loading a user's profile and updating four of its fields (head picture, school,
 * name, profession); each call takes a Context and a listener that receives the outcome.
 */
package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.BaseBean;
import com.zendario.kaoxuebang.bean.UserInfoBean;

public interface UserInfoModel {
    void getUserInfo(Context context, OnUserInfoListener onUserInfoListener);
    void updateHeadPic(Context context, String headPic, OnUserInfoListener onUserInfoListener);
    void updateSchool(Context context, String school, OnUserInfoListener onUserInfoListener);
    void updateName(Context context, String name, OnUserInfoListener onUserInfoListener);
    void updateProfession(Context context, String profession, OnUserInfoListener onUserInfoListener);
    /**
     * One listener serves every call, so each operation has its own success and error pair, but
     * onNetError is shared by all of them, so a caller running several calls at once cannot tell
     * from it which one failed.
     */
    interface OnUserInfoListener {
        void onNetError(String msg);
        void onGetUserInfoSuccess(UserInfoBean userInfoBean);
        void onGetUserInfoError(int errorNum);
        void onUpdateHeadPicSuccess(BaseBean baseBean);
        void onUpdateHeadPicError(int errorNum);
        void onUpdateSchoolSuccess(BaseBean baseBean);
        void onUpdateSchoolError(int errorNum);
        void onUpdateProfessionSuccess(BaseBean baseBean);
        void onUpdateProfessionError(int errorNum);
        void onUpdateNameSuccess(BaseBean baseBean);
        void onUpdateNameError(int errorNum);
    }
}
