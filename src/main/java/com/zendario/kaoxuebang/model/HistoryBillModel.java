package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.BillHistoryBean;

public interface HistoryBillModel {
    interface OnHistoryBillListener {
        void onGetHistoryBillSuccess(BillHistoryBean billHistoryBean);

        void onGetHistoryBillError(int errorCode);

        void onNetError(String msg);
    }

    /**
     * pageNum is sent as given. Errors carry only a code, and network failures carry a message.
     */
    void getHistoryBill(Context context, int pageNum, OnHistoryBillListener onHistoryBillListener);
}
