/*
 * Declares a search request keyed by a text string. Results come back as the same FindBrotherBean
 * that FindModel returns.
 */
package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.FindBrotherBean;

public interface SearchResultModel {
    interface OnSearchListener{
        void onGetFindBrotherInfoSuccess(FindBrotherBean bean);

        void onGetFindBrotherInfoError(int errorCode);

        void onNetError(String msg);
    }
    void getSearchResultInfo(Context context, String search, OnSearchListener onSearchListener);
}
