/*
 * Declares one request for the user's coupons. Its listener gets a MyCouponBean, an int error code
 * or a network message.
 */
package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.MyCouponBean;

public interface MyCouponModel {

    interface OnMyCouponListener  {
        void onGetMyCouponSuccess(MyCouponBean myCouponBean);

        void onGetMyCouponError(int errorCode);

        void onNetError(String msg);
    }

    void getMyCoupon(Context context, OnMyCouponListener onMyCouponListener);
}
