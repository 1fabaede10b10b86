/*
 * Declares one request for historical coupons. It takes only a Context and answers with a
 * HistoryCouponBean, an error code or a network message.
 */
package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.HistoryCouponBean;

public interface HistoryCouponModel {
    interface OnHistoryCouponListener {
        void onGetHistoryCouponSuccess(HistoryCouponBean data);

        void onGetHistoryCouponError(int errorCode);

        void onNetError(String msg);
    }

    void getHistoryCoupon(Context context, OnHistoryCouponListener onHistoryCouponListener);
}
