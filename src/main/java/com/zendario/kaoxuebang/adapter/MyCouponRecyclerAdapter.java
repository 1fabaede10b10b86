/*
 * Shows the user's coupons as rows with the coupon type, "有效期至" plus the valid time, "创建于" plus
 * the creation time, and "￥" plus the money. Unlike HistoryCouponRecyclerAdapter, it sets no
 * colors and does not touch any status icon.
 */
package com.zendario.kaoxuebang.adapter;

import android.content.Context;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.adapter.recyclerview.CommonAdapter;
import com.zendario.kaoxuebang.adapter.recyclerview.base.ViewHolder;
import com.zendario.kaoxuebang.bean.MyCouponBean;

import java.util.List;

public class MyCouponRecyclerAdapter extends CommonAdapter<MyCouponBean.ValuesBean.ListBean> {
    public MyCouponRecyclerAdapter(Context context, int layoutId, List<MyCouponBean.ValuesBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyCouponBean.ValuesBean.ListBean listBean, int position) {
        holder.setText(R.id.coupon_type,listBean.getCoupon_type());
        holder.setText(R.id.coupon_date,"有效期至"+listBean.getValid_time());
        holder.setText(R.id.coupon_get_date,"创建于"+listBean.getCreate_time());
        holder.setText(R.id.coupon_money_num,"￥"+listBean.getMoney());
    }
}
