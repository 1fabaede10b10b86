/*
 * Declares the balance requests: fetching balance info and withdrawing money. Both report to one
 * OnBalanceListener, which gives a bean on success, an int code on error and a message on network
 * failure.
 */
package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.BalanceBean;
import com.zendario.kaoxuebang.bean.BaseBean;

public interface BalanceModel {
    interface OnBalanceListener {
        void onGetBalanceInfoSuccess(BalanceBean balanceBean);

        void onGetBalanceInfoError(int errorCode);

        void onNetError(String msg);

        /**
         * Because one listener serves both requests, an implementer must handle both withdrawal
         * results and balance results.
         */
        void onWithDrawSuccess(BaseBean baseBean);

        void onWithDrawError(int errorCode);
    }

    void getBalanceInfo(Context context, OnBalanceListener onBalanceListener);

    /**
     * money is passed as a String, along with the withdrawal type and the account.
     */
    void withDraw(Context context, String money, String payType, String account, OnBalanceListener onBalanceListener);
}
