/*
 * Declares the end-order call and the three callbacks it reports through: success with the parsed
 * reply, a server code that is not success, or a network failure.
 */
package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.BaseBean;

public interface EndOrderModel {
    interface OnEndOrderListener {
        void onEndOrderSuccess(BaseBean baseBean);

        void onEndOrderError(int errorCode);

        void onNetError(String msg);
    }

    /**
     * 结束订单并评价，score 为 1 到 5 星
     */
    void endOrder(Context context, String orderNum, int score, String comment, OnEndOrderListener onEndOrderListener);
}
