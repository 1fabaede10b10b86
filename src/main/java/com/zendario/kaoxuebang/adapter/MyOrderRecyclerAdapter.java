/*
 * Shows the user's orders with the teacher's name and portrait, the price, a time line that
 * depends on the order type, and a status label, color and action icon. The label, color and icon
 * come from the order status and the has_commented flag. Apart from using the teacher name, its
 * binding matches BrotherOrderRecyclerAdapter's.
 */
package com.zendario.kaoxuebang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.adapter.recyclerview.CommonAdapter;
import com.zendario.kaoxuebang.adapter.recyclerview.base.ViewHolder;
import com.zendario.kaoxuebang.bean.OrderBean;
import com.zendario.kaoxuebang.utils.GlideUtil;

import java.util.List;

//我的订单界面的适配器
public class MyOrderRecyclerAdapter extends CommonAdapter<OrderBean.ValuesBean.ListBean>{
    /**
     * Kept so GlideUtil.loadImage can be given a Context for the portrait.
     */
    Context context;
    public MyOrderRecyclerAdapter(Context context, int layoutId, List<OrderBean.ValuesBean.ListBean> datas) {
        super(context, layoutId, datas);
        this.context=context;
    }

    @Override
    protected void convert(ViewHolder holder, OrderBean.ValuesBean.ListBean listBean, int position) {
        holder.setText(R.id.item_myorder_name, listBean.getTeacher_name());
        holder.setText(R.id.item_myorder_price, listBean.getOrder_price()+"元");
        // equals is called on the order type, so the type must not be null. The "长期沟通" type shows
        // by itself; another type T with pay time P becomes "T  P 截止".
        if (listBean.getOrder_type().equals("长期沟通")){
            holder.setText(R.id.item_myorder_time, listBean.getOrder_type());
        }else {
            holder.setText(R.id.item_myorder_time, listBean.getOrder_type() + "  " + listBean.getPay_time() + " 截止");
        }
        GlideUtil.loadImage(context,listBean.getPortrait(),(ImageView)holder.getView(R.id.head_pic));
        // Status 1 gives "进行中" in textcolor6; any other value gives "已结束" in textcolor4.
        holder.setText(R.id.item_myorder_status,1==listBean.getOrder_status() ? "进行中" : "已结束");
        holder.setTextColorRes(R.id.item_myorder_status,1==listBean.getOrder_status()?R.color.textcolor6:R.color.textcolor4);
        // Status 1 shows to_chat regardless of comments. For any other status, has_commented 0
        // picks to_comment and anything else picks commented.
        if (1==listBean.getOrder_status()){
            holder.setBackgroundRes(R.id.item_myorder_comment_status,R.drawable.to_chat);
        }else if (0==listBean.getHas_commented()){
            holder.setBackgroundRes(R.id.item_myorder_comment_status,R.drawable.to_comment);
        }else {
            holder.setBackgroundRes(R.id.item_myorder_comment_status,R.drawable.commented);
        }
    }
}
