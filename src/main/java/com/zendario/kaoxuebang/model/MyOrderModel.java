/*
 * Declares two order listings, the user's own and the brother's. Both answer through the same
 * callbacks with an OrderBean, so a listener can't tell which request replied.
 */
package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.OrderBean;

public interface MyOrderModel {
    interface OnMyOrderListener {
        void onGetMyOrderSuccess(OrderBean data);

        void onGetMyOrderError(int errorCode);

        void onNetError(String msg);
    }

    void getMyOrder(Context context, OnMyOrderListener onMyOrderListener);

    void getBrotherOrder(Context context, OnMyOrderListener onMyOrderListener);
}
