/*
 * Shows a school list with one selected row. convert writes the school name and shows the selected
 * mark only on the row whose position equals the base adapter's pos. setList replaces the data in
 * place and redraws the list.
 */
package com.zendario.kaoxuebang.adapter;

import android.content.Context;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.adapter.recyclerview.CommonAdapter;
import com.zendario.kaoxuebang.adapter.recyclerview.base.ViewHolder;
import com.zendario.kaoxuebang.bean.SchoolListBean;

import java.util.List;

public class SchoolListRecyclerAdapter extends CommonAdapter<SchoolListBean.ValuesBean.ListBean> {
    public SchoolListRecyclerAdapter(Context context, int layoutId, List<SchoolListBean.ValuesBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void setList(List<SchoolListBean.ValuesBean.ListBean> datas) {
        // Clearing and refilling mDatas changes the list the base adapter already holds instead of
        // replacing it. notifyDataSetChanged then rebinds all rows.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, SchoolListBean.ValuesBean.ListBean listBean, int position) {
        // pos is the selected position held by the base adapter
        if (pos == position) {
            // Both branches set visibility, so a reused row that was marked earlier loses the
            // mark. With pos 2, only row 2 shows iv_school_selected.
            holder.setVisible(R.id.iv_school_selected, true);
        } else {
            holder.setVisible(R.id.iv_school_selected, false);
        }
        holder.setText(R.id.tv_school_name, listBean.getSchool_name());
    }
}
