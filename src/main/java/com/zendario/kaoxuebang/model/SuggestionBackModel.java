package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.BaseBean;

public interface SuggestionBackModel {
    interface OnSuggestionBackListener {
        void onSuggestionBackSuccess(BaseBean baseBean);

        void onSuggestionBackError(int errorCode);

        void onNetError(String msg);
    }

    /**
     * Context comes after content, imageUrl and apiType here, unlike most models, which take it
     * first.
     */
    void submitSuggestion(String content, String imageUrl, String apiType, Context context, OnSuggestionBackListener onSuggestionBackListener);

}
