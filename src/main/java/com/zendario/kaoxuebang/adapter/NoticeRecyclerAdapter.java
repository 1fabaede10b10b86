/*
 * Shows notification rows. convert copies the push type into the title view, the content into the
 * body view and the creation time into the time view, with no formatting or conditions.
 */
package com.zendario.kaoxuebang.adapter;

import android.content.Context;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.adapter.recyclerview.CommonAdapter;
import com.zendario.kaoxuebang.adapter.recyclerview.base.ViewHolder;
import com.zendario.kaoxuebang.bean.NoticeBean;

import java.util.List;

//消息通知适配器
public class NoticeRecyclerAdapter extends CommonAdapter<NoticeBean.ValuesBean.ListBean> {
    public NoticeRecyclerAdapter(Context context, int layoutId, List<NoticeBean.ValuesBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, NoticeBean.ValuesBean.ListBean listBean, int position) {
        // The push type string is shown unchanged as the row title.
        holder.setText(R.id.item_notice_title, listBean.getPush_type());
        holder.setText(R.id.item_notice_content, listBean.getContent());
        holder.setText(R.id.item_notice_time, listBean.getCreate_time());
    }
}
