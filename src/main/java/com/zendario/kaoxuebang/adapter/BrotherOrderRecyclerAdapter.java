/*
 * Shows order entries with the customer's name and portrait, the price, a time line that depends
 * on the order type, and a status label, color and action icon. The label, color and icon come
 * from the order status and whether the order has a comment. Apart from using the customer name,
 * its binding matches MyOrderRecyclerAdapter's.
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

public class BrotherOrderRecyclerAdapter extends CommonAdapter<OrderBean.ValuesBean.ListBean>{
    /**
     * Kept so GlideUtil.loadImage has a Context when it loads the portrait.
     */
    Context context;
    public BrotherOrderRecyclerAdapter(Context context, int layoutId, List<OrderBean.ValuesBean.ListBean> datas) {
        super(context, layoutId, datas);
        this.context=context;
    }

    @Override
    protected void convert(ViewHolder holder, OrderBean.ValuesBean.ListBean listBean, int position) {
        holder.setText(R.id.item_myorder_name, listBean.getCustomer_name());
        holder.setText(R.id.item_myorder_price, listBean.getOrder_price()+"元");
        // The order type must be non-null, because equals is called on it. The "长期沟通" type shows
        // alone; another type T with pay time P shows "T  P 截止".
        if (listBean.getOrder_type().equals("长期沟通")){
            holder.setText(R.id.item_myorder_time, listBean.getOrder_type());
        }else {
            holder.setText(R.id.item_myorder_time, listBean.getOrder_type() + "  " + listBean.getPay_time() + " 截止");
        }
        GlideUtil.loadImage(context,listBean.getPortrait(),(ImageView)holder.getView(R.id.head_pic));
        // A status of 1 gives "进行中" in textcolor6; any other status gives "已结束" in textcolor4.
        holder.setText(R.id.item_myorder_status,1==listBean.getOrder_status() ? "进行中" : "已结束");
        holder.setTextColorRes(R.id.item_myorder_status,1==listBean.getOrder_status()?R.color.textcolor6:R.color.textcolor4);
        // Status 1 shows to_chat even if a comment exists. Otherwise, has_commented 0 picks
        // to_comment and any other value picks commented.
        if (1==listBean.getOrder_status()){
            holder.setBackgroundRes(R.id.item_myorder_comment_status,R.drawable.to_chat);
        }else if (0==listBean.getHas_commented()){
            holder.setBackgroundRes(R.id.item_myorder_comment_status,R.drawable.to_comment);
        }else {
            holder.setBackgroundRes(R.id.item_myorder_comment_status,R.drawable.commented);
        }
    }
}
