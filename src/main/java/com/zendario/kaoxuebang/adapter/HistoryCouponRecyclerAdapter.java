/*
 * Shows past coupons. convert writes the type, "有效期至" plus the valid time, "创建于" plus the creation
 * time, and "￥" plus the money. It recolors the type, date and amount views, shows the coupon
 * icon, and sets the icon's background from the coupon status.
 */
package com.zendario.kaoxuebang.adapter;

import android.content.Context;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.adapter.recyclerview.CommonAdapter;
import com.zendario.kaoxuebang.adapter.recyclerview.base.ViewHolder;
import com.zendario.kaoxuebang.bean.HistoryCouponBean;

import java.util.List;

public class HistoryCouponRecyclerAdapter extends CommonAdapter<HistoryCouponBean.ValuesBean.ListBean>{

    public HistoryCouponRecyclerAdapter(Context context, int layoutId, List<HistoryCouponBean.ValuesBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HistoryCouponBean.ValuesBean.ListBean listBean, int position) {
        holder.setText(R.id.coupon_type,listBean.getCoupon_type());
        // The type and expiry text are set to textcolor3 and the amount to devide_line, replacing
        // whatever colors the row had before.
        holder.setTextColorRes(R.id.coupon_type,R.color.textcolor3);
        holder.setText(R.id.coupon_date,"有效期至"+listBean.getValid_time());
        holder.setTextColorRes(R.id.coupon_date,R.color.textcolor3);
        holder.setText(R.id.coupon_get_date,"创建于"+listBean.getCreate_time());
        holder.setText(R.id.coupon_money_num,"￥"+listBean.getMoney());
        holder.setTextColorRes(R.id.coupon_money_num,R.color.devide_line);
        // The icon is made visible on each row bound here, before its background is chosen.
        holder.setVisible(R.id.coupon_icon,true);

        // Only status 2 gets coupon_used. Any other status, such as 1 or 3, falls through to
        // coupon_outdate.
        if (2==listBean.getStatus()){
            holder.setBackgroundRes(R.id.coupon_icon,R.drawable.coupon_used);
        }else {
            holder.setBackgroundRes(R.id.coupon_icon,R.drawable.coupon_outdate);
        }

    }



}
