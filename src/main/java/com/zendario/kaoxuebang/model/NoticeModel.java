/*
 * Declares one request for notice info. Its listener receives a NoticeBean on success, an int code
 * on error, or a message when the network fails.
 */
package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.NoticeBean;

public interface NoticeModel {
    interface OnNoticeInfoListener {
        void onGetNoticeInfoSuccess(NoticeBean noticeBean);

        void onGetNoticeInfoError(int errorCode);

        void onNetError(String msg);
    }

    /**
     *
     * 公告
     */
    void getNoticeInfo(Context context, OnNoticeInfoListener onNoticeInfoListener);
}
