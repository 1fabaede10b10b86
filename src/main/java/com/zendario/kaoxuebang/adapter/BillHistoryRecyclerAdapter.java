/*
 * Shows bill history entries as list rows. convert writes the entry's type name and creation time,
 * then the money amount with a sign chosen from the detail type and a 元 suffix.
 */
package com.zendario.kaoxuebang.adapter;

import android.content.Context;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.adapter.recyclerview.CommonAdapter;
import com.zendario.kaoxuebang.adapter.recyclerview.base.ViewHolder;
import com.zendario.kaoxuebang.bean.BillHistoryBean;

import java.util.List;

public class BillHistoryRecyclerAdapter extends CommonAdapter<BillHistoryBean.ValuesBean.ListBean>{

    public BillHistoryRecyclerAdapter(Context context, int layoutId, List<BillHistoryBean.ValuesBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BillHistoryBean.ValuesBean.ListBean listBean, int position) {
        holder.setText(R.id.item_bill_type, listBean.getDetail_type_name());
        holder.setText(R.id.item_bill_time,listBean.getCreate_time());
        // Only a detail type of exactly 1 gets a plus sign. Any other value, including 0, gets a
        // minus, so money 30 shows as "+30元" or "-30元".
        if (1==listBean.getDetail_type()){
            holder.setText(R.id.item_myorder_price,  "+"+listBean.getMoney()+"元");
        }else {
            holder.setText(R.id.item_myorder_price,  "-"+listBean.getMoney()+"元");
        }
    }



}
