/*
 * Declares six payment requests for a teacher, each in an All or a Single form. The info requests
 * return a PayBean, and the prepare requests return a sign string for Alipay or WeChat Pay. Each
 * request has its own success and error pair on OnPayListener, while network failures from all of
 * them share onNetError.
 */
package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.PayBean;

public interface PayModel {
    interface OnPayListener {
        /**
         * Every error callback carries only an int code, with no message. Only onNetError reports
         * text.
         */
        void onGetPayAllInfoSuccess(PayBean payBean);

        void onGetPayAllInfoError(int errorCode);

        void onGetPaySingleInfoSuccess(PayBean payBean);

        void onGetPaySingleInfoError(int errorCode);

        void onNetError(String msg);

        /**
         * Sign results arrive as raw Strings rather than beans, for both Alipay and WeChat Pay.
         */
        void onGetAllAliPaySignSuccess(String signString);

        void onGetAllAliPaySignError(int errorCode);

        void onGetSingleAliPaySignSuccess(String signString);

        void onGetSingleAliPaySignError(int errorCode);

        void onGetAllWxPaySignSuccess(String signString);

        void onGetAllWxPaySignError(int errorCode);

        void onGetSingleWxPaySignSuccess(String signString);

        void onGetSingleWxPaySignError(int errorCode);

    }

    /**
     * The info requests take only teacherId; a coupon id first appears in the prepare calls.
     */
    void getPaySingleInfo(Context context, String teacherId, OnPayListener onPayListener);

    void getPayAllInfo(Context context, String teacherId, OnPayListener onPayListener);

    /**
     * The sign requests return a sign string for Alipay or WeChat Pay. couponId selects the
     * coupon applied to the order.
     */
    void preparePayAllAliInfo(Context context, String teacherId, String couponId, OnPayListener onPayListener);

    void preparePaySingleAliInfo(Context context, String teacherId, String couponId, OnPayListener onPayListener);

    void preparePayAllWxInfo(Context context, String teacherId, String couponId, OnPayListener onPayListener);

    void preparePaySingleWxInfo(Context context, String teacherId, String couponId, OnPayListener onPayListener);

}
